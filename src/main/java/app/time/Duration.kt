/*
 * Holds two sentinel constants and getTimeout. getTimeout reads a raw value whose lowest bit picks
 * its unit, maps the two sentinels to Long.MAX_VALUE and Long.MIN_VALUE, and converts other values
 * to milliseconds.
 */
package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

abstract class Duration : Comparable<Duration> {
    companion object {
        @JvmField
        val MAX_TIME: Long = Long.MAX_VALUE

        @JvmField
        val INFINITE_TIME: Long = -9223372036854775805L

        @JvmStatic
        fun getTimeout(): Long {
            var result = 0L
            val rawValue = 0L
            // Bit 0 means the raw value is in nanoseconds; bit 1 means it is in milliseconds.
            val unitBit = rawValue.toInt() and 1
            val negativeInfinite = INFINITE_TIME
            val infinite = MAX_TIME
            // A finite value stored in milliseconds is used as is; anything else is converted
            if (unitBit != 1 || rawValue == infinite || rawValue == negativeInfinite) {
                val unit = DurationUnit.MILLISECONDS
                if (rawValue == infinite) {
                    result = Long.MAX_VALUE
                } else if (rawValue == negativeInfinite) {
                    result = Long.MIN_VALUE
                } else {
                    val sourceUnit = if (unitBit == 0) DurationUnit.NANOSECONDS else unit
                    // The raw value is fixed at 0 with bit 0, so 0 ns converts to 0 ms and the
                    // method returns 0.
                    result = unit.toTimeUnit().convert(rawValue, sourceUnit.toTimeUnit())
                }
            }
            return result
        }
    }
}
