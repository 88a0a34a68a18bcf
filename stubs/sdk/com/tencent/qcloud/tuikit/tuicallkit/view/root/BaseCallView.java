// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.root.BaseCallView of TUICallKit (not served):
// the base of the call screen's views; clear() lets a view stop observing the call state.
package com.tencent.qcloud.tuikit.tuicallkit.view.root;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseCallView extends RelativeLayout {
    public BaseCallView(Context context) {
        super(context);
    }

    public abstract void clear();
}
