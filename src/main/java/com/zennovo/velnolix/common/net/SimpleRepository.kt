/*
 * Caches service instances per interface class in one HashMap shared by every repository; the
 * first request for a class creates it through Services.getService.
 */
package com.zennovo.velnolix.common.net

import com.zennovo.velnolix.common.net.service.Services

open class SimpleRepository {

    fun <T : Any> getService(clz: Class<T>): T {
        return services[clz] as T? ?: run {
            val service = Services.getService(clz)
            services[clz] = service
            service as T
        }
    }

    companion object {
        private val services = HashMap<Class<*>, Any?>()
    }
}
