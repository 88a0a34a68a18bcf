/*
 * Retrofit converter factory that builds request and response converters from one shared Gson
 * instance. Request bodies are serialized with the adapter Gson picks for the declared parameter
 * type. Every response goes to ApiGsonResponseConverter, which unwraps the ApiResponse envelope.
 */
package com.zennovo.velnolix.common.net.response

import okhttp3.RequestBody
import okhttp3.ResponseBody
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Gson 转换器
 */
class ApiGsonConverterFactory
private constructor(private val gson: Gson) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // The unchecked cast lets one generic converter class serve any parameter type.
        return ApiGsonRequestConverter(gson, adapter as TypeAdapter<Any>)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The raw declared type is passed so the converter can wrap it in ApiResponse itself,
        // which means every endpoint using this factory must answer with that envelope.
        return ApiGsonResponseConverter<Any>(gson, type)
    }

    companion object {

        @JvmStatic
        fun create(): ApiGsonConverterFactory {
            val gson = GsonBuilder()
                //使用@Expose的字段 才加入解析   否则不加入
                .excludeFieldsWithoutExposeAnnotation()
                .create()
            return create(gson)
        }

        @JvmStatic
        fun create(gson: Gson): ApiGsonConverterFactory {
            return ApiGsonConverterFactory(gson)
        }
    }

}
