/*
 * Creates a Retrofit service proxy, or returns null when either the manager or its retrofit is
 * null.
 */
package com.zennovo.velnolix.common.net.service

import com.zennovo.velnolix.common.net.RetrofitManager

object Services {

    fun <T> getService(clz: Class<T>) : T? {
        return RetrofitManager.getRetrofitManager()?.run {
            retrofit?.create(clz)
        }
    }
}
