// Stand-in for com.mobile.auth.gatewayauth.ResultCode of the carrier one-click login SDK (not served):
// the answer codes that TokenRet carries.
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    /** The token was issued. */
    public static final String CODE_SUCCESS = "600000";
    /** No carrier network to ask for a token. */
    public static final String CODE_ERROR_NO_CARRIER = "600008";

    private ResultCode() {}
}
