// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.view.common.RoundCornerImageView of TUICallKit
// (not served): an image view (the corner rounding is not drawn).
package com.tencent.qcloud.tuikit.tuicallkit.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {
    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
