/*
 * Holds one numbered entry: a code paired with its name.
 */
package com.zennovo.velnolix.data

data class Children(
    val code: Int,
    val name: String
)
