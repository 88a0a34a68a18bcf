package app.remote;

import b7.E_2;
import b7.F;
import b7.L_2;
import b7.u_2;
import b7.v_2;
import b7.w_2;
import b7.x_2;

import com.velnolix.common.basic.Singleton;
import com.zennovo.velnolix.common.util.SystemUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import g7.f_2;

/**
 * Adds signed query parameters and auth headers to every request passing through.
 */
public final class TokenHeaderInterceptor implements x_2 {

    public static final TokenHeaderInterceptor instance = new TokenHeaderInterceptor();

    @Override
    public final L_2 intercept(w_2 chain) {
        f_2 r = (f_2) chain;
        F originReq = r.e;

        v_2 urlParams = originReq.a;
        SystemUtils systemUtils = SystemUtils.INSTANCE;
        String timespan = systemUtils.getTime();
        String accountId = V2TIMManager.getInstance().getLoginUser();
        // With no logged-in user, an empty id goes into both the signed string and the URL.
        accountId = accountId == null ? "" : accountId;

        StringBuilder stringBuilder = new StringBuilder();
        String headParamStr = urlParams.h();
        // The existing query gets a trailing '&' only when non-empty. For example, "a=1" yields
        // "a=1&timestamp=T&iVersion=android1&iUserId=U".
        headParamStr = (headParamStr != null && headParamStr.length()>0)? urlParams.h()+"&":"";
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
        // The signed values must match the added parameters. "android" + "1" equals the "android1"
        // set below.
        String sign = systemUtils.sign(toBeSigned);

        //url
        u_2 newParamsBuilder =  urlParams.f();
        newParamsBuilder.b("iVersion","android1");
        newParamsBuilder.b("iUserId",accountId);
        newParamsBuilder.b("timestamp",timespan);
        newParamsBuilder.b("sign",sign);
        v_2 newParams = newParamsBuilder.c();

        E_2 newReqBuilder = originReq.b();
        String userToken = Singleton.Companion.getInstance().getUserToken();
        // A missing token sends an empty Authorization header rather than omitting it.
        userToken = userToken == null ? "":userToken;
        newReqBuilder.a("Authorization", userToken);
        newReqBuilder.a("platform", "android");
        newReqBuilder.a("version_code", "1");
        // Swaps in the URL carrying the signed parameters.
        newReqBuilder.a = newParams;
        F newReq = newReqBuilder.b();


        return r.b(newReq);
    }
}
