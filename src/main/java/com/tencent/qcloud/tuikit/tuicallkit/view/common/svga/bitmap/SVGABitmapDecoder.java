/*
 * Decodes a bitmap in RGB_565 from a source of type T, with subclasses doing the actual decode.
 * When a positive size is given it decodes twice: bounds only first, then with a sample size
 * computed for that size.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class SVGABitmapDecoder<T> {
    public abstract Bitmap onDecode(T source, BitmapFactory.Options options);

    public final Bitmap decodeBitmapFrom(T source, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // If either size is zero or negative, one full decode is done with no downsampling.
        options.inJustDecodeBounds = reqWidth > 0 && reqHeight > 0;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap onDecode = onDecode(source, options);
        if (!options.inJustDecodeBounds) {
            return onDecode;
        }
        BitmapSampleSizeCalculator bitmapSampleSizeCalculator = BitmapSampleSizeCalculator.INSTANCE;
        options.inSampleSize = bitmapSampleSizeCalculator.calculate(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return onDecode(source, options);
    }
}
