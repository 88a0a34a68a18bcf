/*
 * Wraps a single required clear flag in a value-compared data class.
 */
package com.zennovo.velnolix.data

data class NotificationOtherData(
    val clear:Boolean
)
