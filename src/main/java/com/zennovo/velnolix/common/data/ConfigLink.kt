/*
 * Describes one configured link with its title, address, type and ordering value.
 */
package com.zennovo.velnolix.common.data

data class ConfigLink(
    val id: String? = null,
    val title: String? = null,
    val link: String? = null,
    val order: Int? = null,
    val type: String? = null
)
