/*
 * Pairs one Industry string with a list of Occupations strings, and both are required.
 */
package com.zennovo.velnolix.data

data class WorkData(
    val Industry:String,
    val Occupations:List<String>
)
