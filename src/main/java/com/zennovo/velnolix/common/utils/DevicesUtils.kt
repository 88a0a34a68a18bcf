/*
 * Reads the display size and converts between dp and px using the display density.
 */
package com.zennovo.velnolix.common.utils

import android.content.Context
import android.content.res.Resources

object DevicesUtils {
    //获取屏幕宽
    fun getScreenWidth(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.widthPixels
    }

    //获取屏幕高
    fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    //dp转px
    fun Float.dp2px(): Int {
        // Density comes from the system resources, not from a context. Adding 0.5 before
        // truncating rounds positive values to the nearest integer: 10f at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        val resources = Resources.getSystem()
        val density = resources.displayMetrics.density
        return (this * density + 0.5f).toInt()
    }

    //px转dp
    fun Float.px2dp(): Int {
        val resources = Resources.getSystem()
        val density = resources.displayMetrics.density
        return (this / density + 0.5f).toInt()
    }


}
