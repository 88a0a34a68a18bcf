/*
 * Builds one process-wide Retrofit client whose OkHttp chain signs each request's query and adds
 * auth headers. The companion resolves BASE_URL once from Singleton, and init or
 * getRetrofitManager lazily creates the single manager. initInner gives RetrofitBuilder a signing
 * interceptor and a basic logger. RetrofitBuilder turns the collected timeouts, interceptors and
 * factories into an OkHttpClient and a Retrofit instance. Callers read retrofit after
 * getRetrofitManager returns.
 */
package com.zennovo.velnolix.common.net

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import com.google.gson.GsonBuilder
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.net.response.ApiGsonConverterFactory
import com.zennovo.velnolix.common.utils.ApiSignUtils
import com.zennovo.velnolix.common.utils.DateUtils
import com.tencent.imsdk.v2.V2TIMManager

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

import java.util.Objects
import java.util.concurrent.TimeUnit

class RetrofitManager {
    /**
     * Null until initInner finishes.
     */
    var retrofit: Retrofit? = null

    /**
     * OkHttp runs interceptors in the order they were added, so the signing interceptor changes
     * the request before the logger sees it, and the logged URL carries the added parameters.
     */
    private fun initInner() {

        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // 拦截请求，追加签名参数与请求头
        val interceptor = Interceptor { chain ->
            val request = chain.request()
            val oldHttpUrl = request.url
            val timestamp = DateUtils.getTime()
            // With no logged-in user, iUserId is empty, so requests are still signed before login.
            var userId = V2TIMManager.getInstance().getLoginUser()
            if (null == userId) userId = ""
            var encodedQuery = oldHttpUrl.encodedQuery
            // The signed text is the existing query plus three fields in this fixed order, e.g.
            // "a=1" becomes "a=1&timestamp=T&iVersion=android1&iUserId=U"; an empty query drops
            // the leading "&".
            encodedQuery = "${if (!encodedQuery.isNullOrEmpty()) oldHttpUrl.encodedQuery + "&" else ""}timestamp=$timestamp&iVersion=android1&iUserId=$userId"

            //sign计算
            val sign = ApiSignUtils.sign(encodedQuery)
            // The three signed fields are appended after the existing parameters, followed by sign
            // computed over them.
            val urlBuilder = oldHttpUrl.newBuilder()
            urlBuilder.addQueryParameter("iVersion", "android1")
            urlBuilder.addQueryParameter("iUserId", userId)
            urlBuilder.addQueryParameter("timestamp", timestamp)
            urlBuilder.addQueryParameter("sign", sign)
            val httpUrl = urlBuilder.build()
            val requestBuilder = request.newBuilder()
            // A null token sends an empty Authorization header instead of leaving the header out.
            val token = Singleton.getInstance().userToken
            requestBuilder.addHeader("Authorization", token ?: "")
            requestBuilder.addHeader("platform", "android")
            requestBuilder.addHeader("app_version", "1")
            requestBuilder.url(httpUrl)
            chain.proceed(requestBuilder.build())
        }

        val gson = GsonBuilder().create()
        val factory = ApiGsonConverterFactory.create(gson)
        // Both timeouts are 60000 ms, the same as the builder's defaults.
        retrofit = RetrofitBuilder()
            .baseUrl(BASE_URL)
            .connectTimeout(60000)
            .readTimeout(60000)
            .convert(factory)
            .interceptor(interceptor)
            .interceptor(logInterceptor)
            .build()
    }

    /**
     * Each call to interceptor, adapter or convert appends to a list, so registering the same
     * factory twice adds it twice. build applies the lists in insertion order.
     */
    class RetrofitBuilder() {
        private val callAdapters = mutableListOf<CallAdapter.Factory>()
        private val converters = mutableListOf<Converter.Factory>()
        private var baseUrl: String? = null
        private var connectTimeout: Long? = null
        private var readTimeout: Long? = null
        private val interceptors = mutableListOf<Interceptor>()

        fun baseUrl(baseUrl: String): RetrofitBuilder {
            this.baseUrl = baseUrl
            return this
        }

        fun connectTimeout(connectTimeout: Long): RetrofitBuilder {
            this.connectTimeout = connectTimeout
            return this
        }


        fun readTimeout(readTimeout: Long): RetrofitBuilder {
            this.readTimeout = readTimeout
            return this
        }

        fun interceptor(interceptor: Interceptor): RetrofitBuilder {
            interceptors.add(interceptor)
            return this
        }

        fun adapter(factory: CallAdapter.Factory): RetrofitBuilder {
            callAdapters.add(factory)
            return this
        }

        fun convert(factory: Converter.Factory): RetrofitBuilder {
            converters.add(factory)
            return this
        }

        /**
         * An unset timeout falls back to 60 s. An unset baseUrl becomes the text "null" through
         * toString(), which Retrofit.Builder rejects as an invalid URL.
         */
        fun build(): Retrofit {
            val okHttpBuilder = OkHttpClient.Builder()
            okHttpBuilder.connectTimeout(connectTimeout ?: 60 * 1000, TimeUnit.MILLISECONDS)
            okHttpBuilder.readTimeout(readTimeout ?: 60 * 1000, TimeUnit.MILLISECONDS)
            interceptors.forEach {
                okHttpBuilder.addInterceptor(it)
            }
            val builder = Retrofit.Builder()
            builder.client(okHttpBuilder.build())
            builder.baseUrl(baseUrl.toString())
            callAdapters.forEach {
                builder.addCallAdapterFactory(Objects.requireNonNull(it, "factory == null"))
            }
            // Retrofit tries converter factories in registration order and uses the first that
            // handles a type.
            converters.forEach {
                builder.addConverterFactory(Objects.requireNonNull(it, "factory == null"))
            }
            return builder.build()
        }
    }

    companion object {
        @Volatile
        private var instance: RetrofitManager? = null

        /**
         * Read once, when the companion is first initialized, so later changes to Singleton's
         * values do not change BASE_URL.
         */
        val baseUrlType = Singleton.getInstance().baseUrlType

        /**
         * Singleton.baseUrl when set; else by baseUrlType, where types outside 1–5 use the same
         * host as type 1.
         */
        val BASE_URL: String = Singleton.getInstance().baseUrl ?: when (baseUrlType) {
            1 -> {
                "https://dev.api.example/"
            }

            2 -> {
                "http://192.168.5.171:8982/"
            }

            3 -> {
                "http://192.168.5.191:8982/"
            }

            4 -> {
                "http://192.168.5.103:8982/"
            }

            5 -> {
                " "
            }

            else -> {
                "https://dev.api.example/"
            }
        }

        /**
         * The lock, together with the volatile instance field, lets concurrent first calls build
         * only one manager. instance is assigned only after initInner completes, so other threads
         * never see a manager whose retrofit is still null.
         */
        @Synchronized
        fun init() {
            if (instance == null) {
                val manager = RetrofitManager()
                manager.initInner()
                instance = manager
            }
        }

        /**
         * The unsynchronized null check is a fast path, and init checks again under the lock. The
         * result is non-null unless initInner throws.
         */
        fun getRetrofitManager(): RetrofitManager? {
            if (instance == null) {
                init()
            }
            return instance
        }
    }
}
