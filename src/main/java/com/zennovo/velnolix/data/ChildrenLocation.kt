/*
 * Groups numbered child entries under a parent code and name.
 */
package com.zennovo.velnolix.data

data class ChildrenLocation(
    val code: Int,
    val name: String,
    val children: List<Children>
)
