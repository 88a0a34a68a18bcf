/*
 * Pairs a setting's title and subtitle with the action its openNext lambda runs.
 */
package com.zennovo.velnolix.data

data class SettingItem(
    val title: String?,
    val subTitle: String?,
    val openNext: () -> Unit,
)
