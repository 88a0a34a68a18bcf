/*
 * Carries a dynamic's URL and text; toQueryMap turns them into a two-entry map keyed by property
 * name.
 */
package com.zennovo.velnolix.data

data class DynamicPublishBody(
    val dynamicUrl: String,
    val dynamicContent: String,
) {
    fun toQueryMap(): Map<String, String> = mapOf(
        "dynamicUrl" to dynamicUrl,
        "dynamicContent" to dynamicContent
    )
}
