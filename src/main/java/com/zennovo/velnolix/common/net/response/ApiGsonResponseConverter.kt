/*
 * Parses a response body as an ApiResponse wrapping the requested type and returns only its data
 * field. A non-success envelope is turned into an ApiException.
 */
package com.zennovo.velnolix.common.net.response

import okhttp3.ResponseBody
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zennovo.velnolix.common.net.model.Empty
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Converter

/**
 * 接口使用的 json 转换
 */
internal class ApiGsonResponseConverter<T>(private val gson: Gson, private val type: Type) :
    Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // use closes the body even when parsing fails or an ApiException leaves the block early.
        return value.use {
            val json = value.string()
            val apiResponseType = TypeToken.getParameterized(ApiResponse::class.java, type).type
            val apiResponse: ApiResponse<T>? =
                    gson.fromJson(json, apiResponseType)

            if (apiResponse == null) {
                throw  JsonParseException("ApiResponse is null!")
            } else if ("200" != apiResponse.code) {
                // With no error object in the envelope, the error is built from code and msg; for
                // example, code "500" with msg "x" gives ApiError("500", "x").
                if (apiResponse.error == null) {
                    throw ApiException(
                            ApiError(apiResponse.code ?: "", apiResponse.msg)
                    )
                } else {
                    throw ApiException(apiResponse.error ?: ApiError("", "未知异常"))
                }
            } else {
                // Null data is replaced by Empty.EMPTY when the data type can hold it; otherwise null is returned.
                return (apiResponse.data ?: if ((type as? Class<*>)?.isAssignableFrom(Empty::class.java) == true) Empty.EMPTY else null) as T
            }
        }
    }
}
