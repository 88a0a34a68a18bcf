/*
 * Holds a versioned call payload with optional business ID and nested details.
 */
package com.zennovo.velnolix.data

data class Data1(
    val version: Int,
    val call_type: Int,
    val businessID: String?,
    val data: Data2?
)
