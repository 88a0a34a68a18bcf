// Stand-in for com.tencent.cloud.tuikit.engine.common.TUICommonDefine of TUICallEngine (not served).
package com.tencent.cloud.tuikit.engine.common;

/**
 * Callback reports success or error code.
 */
public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public static class RoomId {
        public int intRoomId;
        public String strRoomId = "";
    }
}
