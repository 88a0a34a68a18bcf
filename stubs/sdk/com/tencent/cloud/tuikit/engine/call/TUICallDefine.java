// Stand-in for com.tencent.cloud.tuikit.engine.call.TUICallDefine of TUICallEngine (not served): call
// media types, statuses, roles and call parameters.
package com.tencent.cloud.tuikit.engine.call;

public class TUICallDefine {
    public enum MediaType { Unknown, Audio, Video }

    public enum Status { None, Waiting, Accept }

    public enum Role { None, Caller, Called }

    public static class CallParams {
        /** Seconds the callee has to answer. */
        public int timeout = 30;
        /** Extra data handed to the callee with the invitation. */
        public String userData;
    }
}
