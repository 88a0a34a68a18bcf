// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper of the carrier one-click login SDK (not
// served). No carrier sign-in exists here, so there is never a login page or a loading view to hide and
// no token is handed out: getLoginToken answers through the listener, on the main thread as the SDK
// does, that the carrier could not be reached, and the app goes on to its other ways of logging in.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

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

    /** Asks the carrier for a login token; there is no carrier here, so the answer is always a failure. */
    public void getLoginToken(Context context, int timeoutMillis) {
        final TokenResultListener target = listener;
        if (target == null) return;
        final String result = new TokenRet(ResultCode.CODE_ERROR_NO_CARRIER, "no carrier network", null).toJsonString();
        new Handler(Looper.getMainLooper()).post(() -> target.onTokenFailed(result));
    }

    public void hideLoginLoading() {}

    public void quitLoginPage() {}
}
