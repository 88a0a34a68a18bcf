/*
 * Holds query parameters for a home list with defaults and turns them into a string map.
 */
package com.zennovo.velnolix.data

data class HomeBody(
    val size: Int = 20,
    val current: Int = 0,
    val feeling: String = "",
    val onlineTime: String = "",
    val attestationStatus: String = "",
    val searchCount:Boolean=false
) {
    /**
     * All six keys are always present; the defaults give size 20, current 0 and searchCount false.
     */
    fun toQueryMap(): Map<String,String> = mapOf<String, String>(
        "size" to size.toString(),
        "feeling" to feeling,
        "onlineTime" to onlineTime,
        "attestationStatus" to attestationStatus,
        "current" to current.toString(),
        "searchCount" to searchCount.toString()
    )
}
