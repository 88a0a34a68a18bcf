/*
 * Describes one row: title, subtitle, optional MapData, and an openNext callback.
 */
package com.zennovo.velnolix.data

data class EditInfoItem(
    val title: String?,
    val subTitle: String?,
    val data: MapData? = null,
    val openNext: ()->Unit,
)
