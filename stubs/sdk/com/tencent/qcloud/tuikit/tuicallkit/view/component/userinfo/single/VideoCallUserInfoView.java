// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single.VideoCallUserInfoView
// of TUICallKit (not served): the partner's name on a 1:1 video call, shown until the call is accepted
// as a video call (then the video takes the screen). The kit's observers
// (call.VideoCallUserInfoObserver) feed it.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.state.TUICallState;
import com.tencent.qcloud.tuikit.tuicallkit.view.root.BaseCallView;

public class VideoCallUserInfoView extends BaseCallView {
    final TextView textUserName;

    public VideoCallUserInfoView(Context context) {
        super(context);
        textUserName = new TextView(context);
        addView(textUserName);
    }

    private void refresh(TUICallDefine.Status status, TUICallDefine.MediaType mediaType) {
        boolean videoRunning = status == TUICallDefine.Status.Accept && mediaType == TUICallDefine.MediaType.Video;
        setVisibility(videoRunning ? View.GONE : View.VISIBLE);
    }

    /** The user name observer. */
    public static void a(VideoCallUserInfoView view, String userName) {
        view.textUserName.setText(userName);
    }

    /** The call status observer. */
    public static void b(VideoCallUserInfoView view, TUICallDefine.Status status) {
        view.refresh(status, TUICallState.instance.mediaType.get());
    }

    /** The media type observer. */
    public static void c(VideoCallUserInfoView view, TUICallDefine.MediaType mediaType) {
        view.refresh(TUICallState.instance.selfUser.get().callStatus.get(), mediaType);
    }

    @Override
    public void clear() {
    }
}
