// Stand-in for com.tencent.qcloud.tuikit.tuicallkit.utils.ImageLoader of TUICallKit (not served): loads
// an image URL into a view with Glide, showing the placeholder until then and on failure.
package com.tencent.qcloud.tuikit.tuicallkit.utils;

import android.content.Context;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void loadImage(Context context, ImageView imageView, Object url, int placeholderResId) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(imageView);
    }
}
