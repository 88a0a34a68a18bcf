/*
 * Visitor record pairing an avatar with two user IDs, all nullable.
 */
package com.zennovo.velnolix.data

data class UserVisitor(
    val avatar: String? = null,
    val userId: String? = null,
    val toUserId: String? = null,
)
