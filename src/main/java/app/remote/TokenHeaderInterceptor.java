/*
 * Adds signing data to every outgoing OkHttp request. intercept builds a string from the existing
 * encoded query plus timestamp, version and the logged-in IM user id, and signs it. It then
 * appends those values and the signature as query parameters and adds authorization, platform and
 * version headers. Finally it passes the rebuilt request down the chain. The single shared
 * instance keeps no state, so one object can serve every call.
 */
package app.remote;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.velnolix.common.basic.Singleton;
import com.zennovo.velnolix.common.utils.ApiSignUtils;
import com.zennovo.velnolix.common.utils.DateUtils;
import com.tencent.imsdk.v2.V2TIMManager;

public final class TokenHeaderInterceptor implements Interceptor {

    public static final TokenHeaderInterceptor instance = new TokenHeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Request originReq = chain.request();

        HttpUrl urlParams = originReq.url();
        // Read once, so the signed string and the timestamp query parameter carry the same value.
        String timespan = DateUtils.INSTANCE.getTime();
        String accountId = V2TIMManager.getInstance().getLoginUser();
        // With no logged-in user, iUserId is empty both in the signed string and in the URL.
        accountId = accountId == null ? "" : accountId;

        StringBuilder stringBuilder = new StringBuilder();
        String headParamStr = urlParams.encodedQuery();
        // The existing query gets a trailing '&' only when non-empty. For example, "a=1" yields
        // "a=1&timestamp=T&iVersion=android1&iUserId=U".
        headParamStr = (headParamStr != null && headParamStr.length()>0)? urlParams.encodedQuery()+"&":"";
        String toBeSigned = stringBuilder.append(headParamStr)
                .append("timestamp=")
                .append(timespan)
                .append("&")
                .append("iVersion=")
                .append("android")
                .append("1")
                .append("&iUserId=")
                .append(accountId)
                .toString();
        // The signature covers the original query followed by timestamp, iVersion and iUserId in
        // that order; that order is fixed by the builder above, not by the order the parameters
        // are added to the URL below.
        String sign = ApiSignUtils.INSTANCE.sign(toBeSigned);

        //url
        HttpUrl.Builder newParamsBuilder =  urlParams.newBuilder();
        newParamsBuilder.addQueryParameter("iVersion","android1");
        newParamsBuilder.addQueryParameter("iUserId",accountId);
        newParamsBuilder.addQueryParameter("timestamp",timespan);
        newParamsBuilder.addQueryParameter("sign",sign);
        HttpUrl newParams = newParamsBuilder.build();

        Request.Builder newReqBuilder = originReq.newBuilder();
        String userToken = Singleton.Companion.getInstance().getUserToken();
        userToken = userToken == null ? "":userToken;
        // addHeader appends rather than replaces, so an Authorization header already on the
        // request stays next to this one; a missing token sends an empty value.
        newReqBuilder.addHeader("Authorization", userToken);
        newReqBuilder.addHeader("platform", "android");
        newReqBuilder.addHeader("version_code", "1");
        newReqBuilder.url(newParams);
        Request newReq = newReqBuilder.build();


        return chain.proceed(newReq);
    }
}
