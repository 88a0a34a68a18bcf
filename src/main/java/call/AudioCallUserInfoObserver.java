/*
 * Forwards live-data updates to an audio call's user info view. The kind fixed at construction
 * decides how each value is cast and which static view method receives it.
 */
package call;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single.AudioCallUserInfoView;

import com.trtc.tuikit.common.livedata.Observer;

public final class AudioCallUserInfoObserver
    implements Observer {
  public final int kind;
  public final AudioCallUserInfoView userInfoView;

  public AudioCallUserInfoObserver(AudioCallUserInfoView view, int i) {
    kind = i;
    userInfoView = view;
  }

  @Override
  public void onChanged(Object obj) {
    // Kind 0 expects a call status, and any other kind treats the value as a user name string. A
    // value of the wrong type throws ClassCastException at the cast.
    switch (kind) {
      case 0:
        TUICallDefine.Status status = (TUICallDefine.Status) obj;
        AudioCallUserInfoView.a(userInfoView, status);
        break;
      default:
        String userName = (String) obj;
        AudioCallUserInfoView.b(userInfoView, userName);
        break;
    }
  }
}
