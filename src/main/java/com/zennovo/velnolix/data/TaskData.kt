/*
 * Carries raw task fields as nullable strings, all defaulting to null.
 */
package com.zennovo.velnolix.data

data class TaskData(
    val taskId: String? = null,
    val points: String? = null,
    val name: String? = null,
    val type: String? = null,
    val state: String? = null,
)
