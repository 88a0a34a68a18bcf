// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper of the carrier one-click login SDK (not
// served). There is no login page or loading view to hide. getLoginToken answers through the listener,
// on the main thread as the SDK does: with the token of the carrier the phone is on (setCarrier; the
// backend stand-in issues one for the SIM's number), or, with no carrier (the default), that the carrier
// could not be reached, and the app goes on to its other ways of logging in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mobile.auth.gatewayauth.model.TokenRet;
import java.util.concurrent.Callable;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private static volatile Callable<String> carrier;

    private TokenResultListener listener;
    private AuthUIConfig authUIConfig;

    private PhoneNumberAuthHelper() {}

    /** The one helper of the process; the listener given last receives the answers. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    /** The carrier network the phone is on: it hands out a login token for the SIM's number. Null: none. */
    public static void setCarrier(Callable<String> network) {
        carrier = network;
    }

    /** Asks the carrier for a login token; with no carrier, or when it gives none, the answer is a failure. */
    public void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener target = listener;
        if (target == null) return;
        String token = null;
        try {
            if (carrier != null) token = carrier.call();
        } catch (Exception e) {
            token = null;
        }
        final boolean success = token != null;
        final String result = success
                ? new TokenRet(ResultCode.CODE_SUCCESS, "", token).toJsonString()
                : new TokenRet(ResultCode.CODE_ERROR_NO_CARRIER, "no carrier network", null).toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) target.onTokenSuccess(result); else target.onTokenFailed(result);
        });
    }

    public void hideLoginLoading() {}

    public void quitLoginPage() {}
}
