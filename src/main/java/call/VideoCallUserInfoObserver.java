/*
 * Forwards live-data updates to a video call's user info view. The kind fixed at construction
 * decides how each value is cast and which static view method receives it, so one instance serves
 * one observed value.
 */
package call;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single.VideoCallUserInfoView;

import com.trtc.tuikit.common.livedata.Observer;

public final class VideoCallUserInfoObserver
    implements Observer {
  public final int kind;
  public final VideoCallUserInfoView userInfoView;

  public VideoCallUserInfoObserver(VideoCallUserInfoView view, int i) {
    kind = i;
    userInfoView = view;
  }

  @Override
  public void onChanged(Object obj) {
    // Kind 0 expects a call status, kind 1 a media type, and every other kind a user name string.
    // A value of the wrong type throws ClassCastException at the cast.
    switch (kind) {
      case 0:
        TUICallDefine.Status status = (TUICallDefine.Status) obj;
        VideoCallUserInfoView.b(userInfoView, status);
        break;
      case 1:
        TUICallDefine.MediaType mediaType = (TUICallDefine.MediaType) obj;
        VideoCallUserInfoView.c(userInfoView, mediaType);
        break;
      default:
        String userName = (String) obj;
        VideoCallUserInfoView.a(userInfoView, userName);
        break;
    }
  }
}
