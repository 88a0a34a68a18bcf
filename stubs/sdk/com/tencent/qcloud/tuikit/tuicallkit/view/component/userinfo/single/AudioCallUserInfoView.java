// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single.AudioCallUserInfoView
// of TUICallKit (not served): the partner's name on a 1:1 voice call, with a waiting hint until the
// call is accepted. The kit's observers (call.AudioCallUserInfoObserver) feed it.
package com.tencent.qcloud.tuikit.tuicallkit.view.component.userinfo.single;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.view.root.BaseCallView;

public class AudioCallUserInfoView extends BaseCallView {
    final TextView textUserName;
    final TextView textWaitHint;

    public AudioCallUserInfoView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        textUserName = new TextView(context);
        textWaitHint = new TextView(context);
        textWaitHint.setText("等待对方接受邀请");
        column.addView(textUserName);
        column.addView(textWaitHint);
        addView(column);
    }

    /** The call status observer: the waiting hint shows only while the call waits. */
    public static void a(AudioCallUserInfoView view, TUICallDefine.Status status) {
        view.textWaitHint.setVisibility(status == TUICallDefine.Status.Waiting ? View.VISIBLE : View.GONE);
    }

    /** The user name observer. */
    public static void b(AudioCallUserInfoView view, String userName) {
        view.textUserName.setText(userName);
    }

    @Override
    public void clear() {
    }
}
