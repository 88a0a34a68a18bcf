package com.zennovo.velnolix.data

/**
 * Answer of /api/remind/urgent: whether an urgent notice is shown, with its link and text.
 */
data class UrgentBean(
    val show: Boolean? = null,
    val url: String? = null,
    val content: String? = null
)
