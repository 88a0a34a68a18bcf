/*
 * Bundles a title, optional icon, isUsed flag and click callback.
 */
package com.zennovo.velnolix.data

data class ChatTextIconItem(val title: String, val icon: Int?, val isUsed: Boolean = true, val click: () -> Unit = {  })
