// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper of the carrier one-click login SDK (not
// served). No carrier sign-in exists here, so there is never a login page or a loading view to hide and
// no token is handed out: the two called members have nothing to do.
package com.mobile.auth.gatewayauth;

public class PhoneNumberAuthHelper {
    public void hideLoginLoading() {}

    public void quitLoginPage() {}
}
