/*
 * Carries two required boolean flags, with no defaults, compared by value.
 */
package com.zennovo.velnolix.data

data class MessageOtherData(
    val clearAll:Boolean,
    val openSystemNotification:Boolean
)
