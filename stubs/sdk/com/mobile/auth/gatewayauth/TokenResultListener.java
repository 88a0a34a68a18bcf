// Stand-in for com.mobile.auth.gatewayauth.TokenResultListener of the carrier one-click login SDK (not
// served): receives the JSON answers (see model.TokenRet) of PhoneNumberAuthHelper.getLoginToken.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
