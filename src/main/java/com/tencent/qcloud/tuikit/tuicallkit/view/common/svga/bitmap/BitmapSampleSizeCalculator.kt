package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga.bitmap

import android.graphics.BitmapFactory

/**
 * The sample size for decoding a bitmap no smaller than the requested size: the largest power of
 * two that keeps both halved sides at least the requested ones (1 when a requested side is not
 * positive or the image is already small enough).
 */
object BitmapSampleSizeCalculator {
    fun calculate(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        var inSampleSize = 1
        if (reqWidth <= 0 || reqHeight <= 0) return inSampleSize
        val height = options.outHeight
        val width = options.outWidth
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
