/*
 * Passes each call to the matching ServiceApi endpoint fetched from SimpleRepository.getService,
 * handing the caller's Continuation straight through, so every method acts as a Kotlin suspend
 * function seen from Java. The only extra work is in createOrder, which flattens its params into a
 * query map, and setCallSetting, which reaches an endpoint of a different name.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message;

import com.zennovo.velnolix.common.data.ChatInfoData;
import com.zennovo.velnolix.common.data.CosCertificateData;
import com.zennovo.velnolix.common.data.CreateOrderParams;
import com.zennovo.velnolix.common.data.CreateOrderResp;
import com.zennovo.velnolix.common.data.DetectionConfig;
import com.zennovo.velnolix.common.data.GiftItem;
import com.zennovo.velnolix.common.data.MyInfoData;
import com.zennovo.velnolix.common.data.SendCallData;
import com.zennovo.velnolix.common.data.SendChatData;
import com.zennovo.velnolix.common.net.ServiceApi;
import com.zennovo.velnolix.common.net.SimpleRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class CallRepository extends SimpleRepository {
    /**
     * As compiled suspend functions do, this returns either the result or the coroutine-suspended
     * marker, so callers must treat the Object that way.
     */
    public final Object getMyInfo(Continuation<? super MyInfoData> continuation) {
        // The service is looked up through getService on every call; this class keeps no service
        // instance of its own.
        return getService(ServiceApi.class).getMyInfo(continuation);
    }

    public final Object getChatInfo(Map<String, String> map, Continuation<? super ChatInfoData> continuation) {
        return getService(ServiceApi.class).getChatInfo(map, continuation);
    }

    public final Object sendChat(Map<String, String> map, Continuation<? super SendChatData> continuation) {
        return getService(ServiceApi.class).sendChat(map, continuation);
    }

    public final Object giftList(Continuation<? super List<GiftItem>> continuation) {
        return getService(ServiceApi.class).giftList(continuation);
    }

    /**
     * Takes a HashMap and an untyped Continuation, so the result type is left to the caller, as in
     * pushTradeConfig.
     */
    public final Object aliPay(HashMap<String, String> map, Continuation<Object> continuation) {
        return getService(ServiceApi.class).aliPay(map, continuation);
    }

    public final Object pushTradeConfig(HashMap<String, String> map, Continuation<Object> continuation) {
        return getService(ServiceApi.class).pushTradeConfig(map, continuation);
    }

    /**
     * Named setCallSetting here but sends the map to the service's callSetting endpoint.
     */
    public final Object setCallSetting(Map<String, String> map, Continuation<Object> continuation) {
        return getService(ServiceApi.class).callSetting(map, continuation);
    }

    public final Object getCallDetails(Map<String, String> map, Continuation<? super SendCallData> continuation) {
        return getService(ServiceApi.class).getCallDetails(map, continuation);
    }

    /**
     * Converts the params with toQueryMap and sends them to rechargeMoney; this repository never
     * reads the order fields itself.
     */
    public final Object createOrder(CreateOrderParams createOrderParams, Continuation<? super CreateOrderResp> continuation) {
        return getService(ServiceApi.class).rechargeMoney(createOrderParams.toQueryMap(), continuation);
    }

    public final Object getDetectionConfig(Continuation<? super DetectionConfig> continuation) {
        return getService(ServiceApi.class).getDetectionConfig(continuation);
    }

    /**
     * Completes with a Boolean from the service.
     */
    public final Object onPushDetectionRecord(Map<String, String> map, Continuation<? super Boolean> continuation) {
        return getService(ServiceApi.class).onPushDetectionRecord(map, continuation);
    }

    public final Object getCosCertificate(Continuation<? super CosCertificateData> continuation) {
        return getService(ServiceApi.class).getCosCertificate(continuation);
    }
}
