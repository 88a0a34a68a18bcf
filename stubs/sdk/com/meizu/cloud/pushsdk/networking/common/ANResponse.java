// Stand-in for com.meizu.cloud.pushsdk.networking.common.ANResponse of the Meizu push SDK's
// networking part (not served): the result of a request, or its error.
package com.meizu.cloud.pushsdk.networking.common;

import com.meizu.cloud.pushsdk.networking.error.ANError;

public class ANResponse<T> {
    public final T result;
    public final ANError error;

    public ANResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public ANResponse(ANError error) {
        this.result = null;
        this.error = error;
    }
}
