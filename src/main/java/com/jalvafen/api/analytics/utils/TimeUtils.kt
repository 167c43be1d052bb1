/*
 * Millisecond clock helpers that give the span between two timestamps and the average milliseconds
 * per key over that span.
 */
package com.jalvafen.api.analytics.utils

internal object TimeUtils {
    val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * @return ms per character
     */
    fun getMsPerCharacter(startTime: Long, endTime: Long, noOfKeys: Int): Float {
        var speed = 0f
        try {
            val timeDiffs = getTimeDiff(startTime, endTime)
            // Int division happens before toFloat: 1000 ms over 3 keys gives 333.0, and 0 keys
            // throws ArithmeticException, which is logged and leaves 0.
            speed = (timeDiffs / noOfKeys).toFloat()
        } catch (e: ArithmeticException) {
            Utils.logException("TimeUtils", e)
        }
        return speed
    }

    fun getTimeDiff(startTime:Long?, endTime:Long?):Int {
        val timeDiffs = endTime!! - startTime!!
        return timeDiffs.toInt()
    }
}
