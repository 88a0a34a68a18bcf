/*
 * Converts and compares calendar dates for display, using the device's default time zone and
 * locale. String inputs are parsed as yyyy-MM-dd into a Date at local midnight. Each parsed date
 * is then compared field by field against a Calendar for now, or against today's midnight. Every
 * parsing method catches exceptions and falls back to a fixed answer instead of throwing: the
 * original text, false, or CURRENT_MONTH.
 */
package com.zennovo.velnolix.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * 根据生日计算年龄
     * @param birthdayStr 生日，格式为YYYYMMDD的数字
     * @return 计算得到的年龄，如果计算失败则返回原始字符串
     **/
    fun getBirthdayAge(birthdayStr: Long): String {
        return try {
            // 将输入转换为字符串并校验格式
            val birthday = birthdayStr.toString()
            // Any input that is not exactly eight digits long is returned unchanged as text.
            if (birthday.length != 8) return birthday.toString()

            // 解析年月日（YYYYMMDD）
            val birthYear = birthday.substring(0, 4).toInt()
            val birthMonth = birthday.substring(4, 6).toInt()
            val birthDay = birthday.substring(6, 8).toInt()

            // 获取当前日期
            val now = Calendar.getInstance(TimeZone.getDefault())
            val currentYear = now.get(Calendar.YEAR)
            val currentMonth = now.get(Calendar.MONTH) + 1  // Calendar月份从0开始
            val currentDay = now.get(Calendar.DAY_OF_MONTH)

            // 计算年龄逻辑
            var age = currentYear - birthYear
            // 如果当前月份小于生日月份，或月份相同但当前天数小于生日天数，年龄减1
            if (currentMonth < birthMonth || (currentMonth == birthMonth && currentDay < birthDay)) {
                // If the birthday is in month 6 on day 15 and today is month 6 day 10, the
                // birthday has not come yet, so the year difference drops by one.
                age--
            }

            // 返回年龄（若结果为负数，表示未出生，返回原始字符串）
            if (age in 0..150) {  // 排除异常年龄（如200岁）
                age.toString()
            } else {
                birthday
            }

        } catch (e: Exception) {
            // 捕获所有解析错误（如格式错误、非数字等），返回原始值
            birthdayStr.toString()
        }
    }



    /**
     * 清除时间部分，只保留日期
     */
    private fun clearTimeOfDay(date: Date): Date {
        // The result is local midnight of the same day, in the default time zone.
        val calendar = Calendar.getInstance().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.time
    }

    fun formatDateToShort(date: Date): String {
        // This uses the same output pattern as the string overload but skips parsing.
        val format = SimpleDateFormat("M.dd", Locale.getDefault())
        return format.format(date)
    }

    /**
     * 日期显示接口
     */
    fun formatDateToShort(dateStr: String): String {
        return try {
            // 解析输入的 yyyy-MM-dd 格式字符串
            val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // 输出格式：M.dd（如 6.08, 6.10）
            val outputFormat = SimpleDateFormat("M.dd", Locale.getDefault())

            // 解析日期并格式化
            val date = inputFormat.parse(dateStr)
            date?.let { outputFormat.format(it) } ?: dateStr  // 解析失败返回原字符串
        } catch (e: Exception) {
            dateStr  // 异常情况返回原字符串
        }
    }
    // 获取时间戳
    fun getTime(): String = System.currentTimeMillis().toString()

    /**
     * 判断日期是否为今天
     */
    fun isToday(date: Date): Boolean {
        // Compares year, month and day of month in the default time zone, so the time of day is
        // ignored.
        val calendar = Calendar.getInstance()
        calendar.time = date

        val today = Calendar.getInstance()

        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 根据字符串格式的日期判断是否为今天
     * @param dateStr 日期字符串，格式为 "yyyy-MM-dd"
     * @return 如果是今天返回 true，否则返回 false
     */
    fun isToday(dateStr: String): Boolean {
        return try {
            // Parsing is lenient by default: out-of-range fields roll over instead of failing, so
            // month 13 becomes January of the next year, and any text after the date is ignored.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.parse(dateStr) ?: return false

            // 直接使用 isToday(date: Date) 方法进行判断
            isToday(date)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断日期是否在当前月份中并且早于今天
     * @param dateStr 日期字符串，格式为 "yyyy-MM-dd"
     * @return 如果在当前月份中且早于今天返回 true，否则返回 false
     */
    fun isCurrentMonthBeforeToday(dateStr: String): Boolean  {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.parse(dateStr) ?: return false

            val calendar = Calendar.getInstance()
            calendar.time = date

            val today = Calendar.getInstance()

            // 判断是否为同一年同一月
            val isSameYearAndMonth = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)

            // 判断日期是否早于今天
            val isBeforeToday = date.before(clearTimeOfDay(today.time))
            // The parsed date is local midnight, so a strict before excludes today and counts only
            // earlier days of this month.
            isSameYearAndMonth && isBeforeToday
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断日期是否在当前月份中并且不是未来日期
     * @param dateStr 日期字符串，格式为 "yyyy-MM-dd"
     * @return 如果在当前月份中且不是未来日期返回 true，否则返回 false
     */
    fun isCurrentMonthToday(dateStr: String): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.parse(dateStr) ?: return false

            val calendar = Calendar.getInstance()
            calendar.time = date

            val today = Calendar.getInstance()

            // 判断是否为同一年同一月
            val isSameYearAndMonth = calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)

            // 判断日期是否为不是未来日期
            val isBeforeOrEqualToday = !date.after(clearTimeOfDay(today.time))

            // Today parses to exactly today's midnight, which is not after it, so today counts as
            // true while later days this month are false.
            isSameYearAndMonth && isBeforeOrEqualToday
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Says where a date falls relative to the month that contains today.
     */
    enum class MonthType {
        PREVIOUS_MONTH,
        CURRENT_MONTH,
        NEXT_MONTH
    }

    fun getMonthTypeDate(dateStr: String): MonthType {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // Both a null parse result and any exception yield CURRENT_MONTH.
            val date = dateFormat.parse(dateStr) ?: return MonthType.CURRENT_MONTH

            val calendarDate = Calendar.getInstance().apply { time = date }
            val calendarToday = Calendar.getInstance()

            val dateYear = calendarDate.get(Calendar.YEAR)
            val dateMonth = calendarDate.get(Calendar.MONTH)
            val todayYear = calendarToday.get(Calendar.YEAR)
            val todayMonth = calendarToday.get(Calendar.MONTH)

            // Months are ordered rather than checked for adjacency: a date three months back in
            // the same year is still PREVIOUS_MONTH.
            when {
                dateYear == todayYear -> {
                    when {
                        dateMonth < todayMonth -> MonthType.PREVIOUS_MONTH
                        dateMonth > todayMonth -> MonthType.NEXT_MONTH
                        else -> MonthType.CURRENT_MONTH
                    }
                }
                // Every date in an earlier year is PREVIOUS_MONTH and every date in a later year
                // is NEXT_MONTH, however far apart the months are.
                dateYear < todayYear -> {
                    // 处理跨年情况，如果日期月份是 12 月且今天是 1 月
                    if (dateMonth == Calendar.DECEMBER && todayMonth == Calendar.JANUARY) {
                        MonthType.PREVIOUS_MONTH
                    } else {
                        MonthType.PREVIOUS_MONTH
                    }
                }
                else -> {
                    // 处理跨年情况，如果日期月份是 1 月且今天是 12 月
                    if (dateMonth == Calendar.JANUARY && todayMonth == Calendar.DECEMBER) {
                        MonthType.NEXT_MONTH
                    } else {
                        MonthType.NEXT_MONTH
                    }
                }
            }
        } catch (e: Exception) {
            MonthType.CURRENT_MONTH
        }

    }

    // 使用 SimpleDateFormat 判断大于不包括等于
    // 如果大于当前日期返回 true，否则返回 false
    fun isAfterToday(dateStr: String): Boolean {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.parse(dateStr) ?: return false

            val today = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)  // 设置为当天开始时间
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Both values are local midnight, so today returns false and only tomorrow or later
            // returns true.
            date.after(today.time)  // 如果目标日期在今天之后，返回 true，否则返回 false
        } catch (e: Exception) {
            false  // 格式错误或解析失败，返回 false
        }
    }
}
