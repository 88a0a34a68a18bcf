// Stand-in for com.meizu.cloud.pushsdk.networking.error.ANError of the Meizu push SDK's networking
// part (not served): the error of a request, with the response it came from (an okhttp3 Response
// here), the error code and the error body.
package com.meizu.cloud.pushsdk.networking.error;

import okhttp3.Response;

public class ANError extends Exception {
    public final Response response;
    public int errorCode;
    public String errorBody;

    public ANError(Response response) {
        this.response = response;
    }
}
