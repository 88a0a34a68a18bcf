/*
 * Holds three required integer values; equality compares all three.
 */
package com.zennovo.velnolix.data

data class PointsData(
    val jb:Int,
    val jf:Int,
    val jfIng:Int
)
