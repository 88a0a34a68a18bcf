package com.zennovo.velnolix.common.net

import b7.B
import b7.C
import b7.x_2

import com.google.gson.GsonBuilder
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.common.net.response.ApiGsonConverterFactory
import com.zennovo.velnolix.common.utils.ApiSignUtils
import com.zennovo.velnolix.common.utils.DateUtils
import com.tencent.imsdk.v2.V2TIMManager

import g7.f_2

import u7.T_2
import u7.e_2
import u7.l_2

import java.util.Objects
import java.util.concurrent.TimeUnit

class RetrofitManager {
    /**
     * Stays null until initInner has run.
     */
    var retrofit: T_2? = null

    private fun initInner() {

        val logInterceptor = o7.b_2()
        logInterceptor.b = 1

        // 拦截请求，追加签名参数与请求头
        val interceptor = x_2 { chain ->
            val realChain = chain as f_2
            val request = realChain.e
            val oldHttpUrl = request.a
            // Read once so the signed timestamp and the sent parameter are the same value.
            val timestamp = DateUtils.getTime()
            var userId = V2TIMManager.getInstance().getLoginUser()
            // Without a logged-in user, iUserId is signed and sent as an empty value.
            if (null == userId) userId = ""
            var encodedQuery = oldHttpUrl.h()
            // The signed text is the existing query plus three fields in this fixed order, e.g.
            // "a=1" becomes "a=1&timestamp=T&iVersion=android1&iUserId=U"; an empty query drops
            // the leading "&".
            encodedQuery = "${if (!encodedQuery.isNullOrEmpty()) oldHttpUrl.h() + "&" else ""}timestamp=$timestamp&iVersion=android1&iUserId=$userId"

            //sign计算
            val sign = ApiSignUtils.sign(encodedQuery)
            // The values added here must equal those in the signed string, or sign no longer
            // matches them.
            val urlBuilder = oldHttpUrl.f()
            urlBuilder.b("iVersion", "android1")
            urlBuilder.b("iUserId", userId)
            urlBuilder.b("timestamp", timestamp)
            urlBuilder.b("sign", sign)
            val httpUrl = urlBuilder.c()
            val requestBuilder = request.b()
            val token = Singleton.getInstance().getUserToken()
            // A missing token still sends Authorization, with an empty value.
            requestBuilder.a("Authorization", token ?: "")
            requestBuilder.a("platform", "android")
            requestBuilder.a("app_version", "1")
            requestBuilder.a = httpUrl
            realChain.b(requestBuilder.b())
        }

        val gson = GsonBuilder().create()
        val factory = ApiGsonConverterFactory.create(gson)
        retrofit = RetrofitBuilder()
            .baseUrl(BASE_URL)
            .connectTimeout(60000)
            .readTimeout(60000)
            .convert(factory)
            .interceptor(interceptor)
            .interceptor(logInterceptor)
            .build()
    }

    class RetrofitBuilder() {
        private val callAdapters = mutableListOf<e_2>()
        private val converters = mutableListOf<l_2>()
        private var baseUrl: String? = null
        private var connectTimeout: Long? = null
        private var readTimeout: Long? = null
        private val interceptors = mutableListOf<x_2>()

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

        fun interceptor(interceptor: x_2): RetrofitBuilder {
            interceptors.add(interceptor)
            return this
        }

        fun adapter(factory: e_2): RetrofitBuilder {
            callAdapters.add(factory)
            return this
        }

        fun convert(factory: l_2): RetrofitBuilder {
            converters.add(factory)
            return this
        }

        fun build(): T_2 {
            val okHttpBuilder = B()
            // Unset timeouts fall back to 60 * 1000 ms, which is 60 seconds.
            okHttpBuilder.u = c7.b_2.b(connectTimeout ?: 60 * 1000, TimeUnit.MILLISECONDS)
            okHttpBuilder.v = c7.b_2.b(readTimeout ?: 60 * 1000, TimeUnit.MILLISECONDS)
            interceptors.forEach {
                okHttpBuilder.a(it)
            }
            val builder = q4.b_2(21)
            builder.b = C(okHttpBuilder)
            builder.u(baseUrl.toString())
            callAdapters.forEach {
                (builder.e as ArrayList<Any>).add(Objects.requireNonNull(it, "factory == null"))
            }
            converters.forEach {
                (builder.d as ArrayList<Any>).add(Objects.requireNonNull(it, "factory == null"))
            }
            return builder.v()
        }
    }

    companion object {
        private var instance: RetrofitManager? = null

        /**
         * Read once when the companion initialises; later changes to baseUrlType do not alter
         * BASE_URL.
         */
        val baseUrlType = Singleton.getInstance().baseUrlType

        /**
         * Types outside 1–5 use the same host as type 1.
         */
        val BASE_URL: String = when (baseUrlType) {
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

        @Synchronized
        fun init() {
            // Rechecked under the lock, so concurrent first calls create only one instance.
            if (instance == null) {
                instance = RetrofitManager()
                instance?.initInner()
            }
        }

        fun getRetrofitManager(): RetrofitManager? {
            if (instance == null) {
                init()
            }
            return instance
        }
    }
}
