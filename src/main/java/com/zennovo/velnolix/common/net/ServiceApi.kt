/*
 * Declares suspend HTTP endpoints whose replies are decoded by whatever converter the Retrofit
 * instance has registered. Every path begins with "/", so Retrofit resolves it from the base URL's
 * host root and drops any path the base URL has. POST calls also send their parameters as query
 * strings through QueryMap. Those parameters are therefore part of the URL that a query-signing
 * interceptor sees. Each map defaults to empty, so callers can omit it.
 */
package com.zennovo.velnolix.common.net

import com.zennovo.velnolix.common.data.ChatInfoData
import com.zennovo.velnolix.common.data.CosCertificateData
import com.zennovo.velnolix.common.data.CreateOrderResp
import com.zennovo.velnolix.common.data.DetectionConfig
import com.zennovo.velnolix.common.data.GiftItem
import com.zennovo.velnolix.common.data.MyInfoData
import com.zennovo.velnolix.common.data.SendCallData
import com.zennovo.velnolix.common.data.SendChatData

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ServiceApi {

    @GET("/api/qcloud/certificate")
    suspend fun getCosCertificate(): CosCertificateData

    @GET("/api/detectionRecord/conf")
    suspend fun getDetectionConfig(): DetectionConfig

    @GET("/api/avCall/getToken")
    suspend fun getCallDetails(@QueryMap params: Map<String, String> = mapOf()): SendCallData

    @GET("/api/user/getMyInfo")
    suspend fun getMyInfo(): MyInfoData

    @GET("/api/giftManage/list")
    suspend fun giftList(): List<GiftItem>

    @GET("/api/chat/getChatInfo")
    suspend fun getChatInfo(@QueryMap params: Map<String, String> = mapOf()): ChatInfoData

    /**
     * Any leaves the reply's shape to the converter, so callers must cast the result themselves.
     */
    @GET("/api/pay/aliPay")
    suspend fun aliPay(@QueryMap params: Map<String, String> = mapOf()): Any

    @POST("/api/price/set")
    suspend fun callSetting(@QueryMap params: Map<String, String> = mapOf()): Any

    @POST("/api/chat/sendChat")
    suspend fun sendChat(@QueryMap params: Map<String, String> = mapOf()): SendChatData

    @POST("/api/pay/initCashIn")
    suspend fun rechargeMoney(@QueryMap params: Map<String, String> = mapOf()): CreateOrderResp

    @POST("/api/detectionRecord/check")
    suspend fun onPushDetectionRecord(@QueryMap params: Map<String, String> = mapOf()): Boolean

    @POST("/api/detail/check")
    suspend fun pushTradeConfig(@QueryMap params: Map<String, String> = mapOf()): Any

}
