/*
 * Turns timestamps, durations and minute counts into display strings, and computes the bounds of a
 * local calendar day as epoch milliseconds. The current time comes from the kotlinx Clock, and
 * calendar fields are read in the system default time zone, through java.time copies where year or
 * day values are needed. Unit names and relative phrases come from the string resources of
 * App.appContext, so that context must be set before toElapsedUnit or formatRelativeTime is
 * called. padTwoDigits is the zero-padding helper that every clock-style formatter uses. The
 * object keeps no mutable state.
 */
package club.miletor.android.utils

import android.content.Context
import club.miletor.android.App
import club.miletor.android.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 时间相关的工具
 */
@ExperimentalSerializationApi
object TimeUtil {
    /**
     * 根据毫秒时间戳返回日期时间(格式为 yyyy-MM-dd HH:mm)
     * @param timestamp 毫秒时间戳，为null时取当前时间
     */
    fun formatDateTime(timestamp: Long?): String {
        // A new pattern is built on each call, and a null timestamp falls back to
        // currentTimeMillis; HH gives 24-hour, two-digit hours in the default time zone.
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            .format(Date(timestamp ?: currentTimeMillis()))
    }

    /**
     * 根据传入的分钟数返回差异时间和单位
     * @param diff 分钟数
     */
    fun toElapsedUnit(diff: Long): Pair<Long, String> {
        // 仅读取该属性，结果未使用
        val json = App.jsonLazy
        // Unit labels are read from this context at call time.
        val context = App.appContext
        // Every unit is counted in minutes because diff is in minutes; a month is a fixed 30 days
        // and a year a fixed 365 days.
        val minute = 1L // 1分钟
        val hour = 60 * minute // 1小时
        val day = 24 * hour // 1天
        val month = 30 * day // 1月
        val year = 365 * day // 1年
        // Picks the largest unit whose truncated quotient is non-zero, testing year, month, day
        // and hour in turn; e.g. 1500 gives 0 years and 0 months, then 1500/1440 = 1, so the
        // result is (1, "1" + the day label).
        val diffYear = diff / year
        if (diffYear == 0L) {
            val diffMonth = diff / month
            if (diffMonth == 0L) {
                val diffDay = diff / day
                if (diffDay == 0L) {
                    val diffHour = diff / hour
                    if (diffHour == 0L) {
                        // Any value from 0 to 59 lands here unchanged, and the number in the pair
                        // always matches the number in the text.
                        return Pair(diff, "$diff" + context.getString(R.string.time_unit_minute))
                    }
                    return Pair(diffHour, "$diffHour" + context.getString(R.string.time_unit_hour))
                }
                return Pair(diffDay, "$diffDay" + context.getString(R.string.time_unit_day))
            }
            return Pair(diffMonth, "$diffMonth" + context.getString(R.string.time_unit_month))
        }
        return Pair(diffYear, "$diffYear" + context.getString(R.string.time_unit_year))
    }

    /**
     * 返回当天开始与结束的时间戳
     * @param daysOffset 与今天的相对天数
     */
    fun getDayRange(daysOffset: Int): Pair<Long, Long> {
        // 指定时区
        val tz = TimeZone.currentSystemDefault()

        val now = Clock.System.now().toLocalDateTime(tz)
        val javaNow = now.toJavaLocalDateTime()
        // Rebuilds the same local date at 00:00:00 and 23:59:59.
        val startDateTime = LocalDateTime(javaNow.year, now.month, javaNow.dayOfMonth, 0, 0, 0)
        val endDateTime = LocalDateTime(javaNow.year, now.month, javaNow.dayOfMonth, 23, 59, 59)
        // The offset is added in calendar days in tz, so the start stays at local midnight across
        // daylight-saving shifts; -1 gives yesterday and 1 gives tomorrow.
        val startTime = startDateTime.toInstant(tz).plus(daysOffset, DateTimeUnit.DAY, tz)
        val endTime = endDateTime.toInstant(tz).plus(daysOffset, DateTimeUnit.DAY, tz)

        return Pair(startTime.toEpochMilliseconds(), endTime.toEpochMilliseconds())
    }

    /**
     * 返回当前的毫秒时间戳
     */
    @JvmStatic
    fun currentTimeMillis(): Long {
        // JvmStatic lets Java callers use this as a plain static method.
        return Clock.System.now().toEpochMilliseconds()
    }

    /**
     * 返回指定时间戳当天开始与结束的时间戳
     * @param timestamp 毫秒时间戳
     */
    fun getDayRangeOf(timestamp: Long): Pair<Long, Long> {
        // 指定时区
        val tz = TimeZone.currentSystemDefault()

        // Same steps as getDayRange with no offset, but the day comes from the given timestamp
        // rather than from now.
        val now = Instant.fromEpochMilliseconds(timestamp).toLocalDateTime(tz)
        val javaNow = now.toJavaLocalDateTime()
        val startDateTime = LocalDateTime(javaNow.year, now.month, javaNow.dayOfMonth, 0, 0, 0)
        val endDateTime = LocalDateTime(javaNow.year, now.month, javaNow.dayOfMonth, 23, 59, 59)
        val startTime = startDateTime.toInstant(tz)
        val endTime = endDateTime.toInstant(tz)

        return Pair(startTime.toEpochMilliseconds(), endTime.toEpochMilliseconds())
    }

    /** 补零，如5 -> 05 */
    fun padTwoDigits(number: Int): String {
        // Pads only 0 to 9: 5 gives "05", 12 gives "12", -3 gives "-3".
        return if (number in 0..9) "0$number" else "$number"
    }

    /**
     * 将一天中的分钟数(0-1439)格式化为"小时:分钟"(hh:mm)
     */
    fun formatMinuteOfDay(minuteOfDay: Int): String {
        // Wraps into a single day first: 1500 becomes 60, which gives "01:00".
        val m = minuteOfDay % 1440
        val hours = m / 60
        val mins = m % 60
        return padTwoDigits(hours) + ":" + padTwoDigits(mins)
    }

    /**
     * 将毫秒格式化为"分钟:秒"(mm:ss)
     */
    fun formatMinutesSeconds(millis: Long): String {
        // Leftover milliseconds are dropped and minutes are not capped: 125000 gives "02:05" and
        // 6000000 gives "100:00".
        val minutes = (millis / 60000).toInt()
        val seconds = ((millis % 60000) / 1000).toInt()
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds)
    }

    /**
     * 比较本地时间，返回相对字符串的描述时间
     * @param timestamp 毫秒时间戳
     * @param displayFlags 标志：2 已过去的时间显示为"刚刚"，4 使用12小时制并在当天时间前加时段
     */
    fun formatRelativeTime(timestamp: Long?, displayFlags: Int): String {
        // Only bits 2 and 4 are read, each on its own.
        val showAllTimes: Boolean = (displayFlags and 2) != 0
        val useEnglishAmPm: Boolean = (displayFlags and 4) != 0
        // 仅读取该属性，结果未使用
        val json = App.jsonLazy
        val context = App.appContext
        // 返回未设置
        if (timestamp == null) {
            // A null timestamp returns this text before any flag or clock check.
            return context.getString(R.string.memory_not_scheduled)
        }
        // 获取当前本地的毫秒时间戳
        val nowTimestamp = Clock.System.now().toEpochMilliseconds()
        // 时间已过去
        if (timestamp <= nowTimestamp && showAllTimes) {
            // With bit 2 set, any time at or before now stops here and never reaches the date
            // branches.
            return context.getString(R.string.time_just_now)
        }
        // Both instants use the same zone, so the field comparisons below are made on the same
        // calendar.
        val datetimeTz = TimeZone.currentSystemDefault()
        val dateTime = Instant.fromEpochMilliseconds(timestamp)
            .toLocalDateTime(datetimeTz).toJavaLocalDateTime()
        val nowDateTime = Instant.fromEpochMilliseconds(nowTimestamp)
            .toLocalDateTime(datetimeTz).toJavaLocalDateTime()
        val hoursInt = if (useEnglishAmPm) {
            // With bit 4, 15 becomes 3 and 12 stays 12.
            if (dateTime.hour == 12) 12 else dateTime.hour.rem(12)
        } else dateTime.hour
        val hours = padTwoDigits(hoursInt)
        val minutes = padTwoDigits(dateTime.minute)

        // Branches are tried in order: same day, day number one higher, day number two higher
        // (both within the same year and month), and otherwise the full date.
        return when {
            nowDateTime.year == dateTime.year
                    && nowDateTime.monthValue == dateTime.monthValue
                    && nowDateTime.dayOfMonth == dateTime.dayOfMonth -> {
                var newStr = ""
                if (useEnglishAmPm) {
                    // The period label is chosen from the 24-hour value; hours 22 to 1 fall to
                    // night. With bit 4, hour 8 at minute 30 gives the morning label, a space and
                    // "08:30".
                    newStr += when (dateTime.hour) {
                        in 2..3 -> {
                            context.getString(R.string.time_period_dawn)
                        }
                        in 4..6 -> {
                            context.getString(R.string.time_period_early_morning)
                        }
                        in 7..9 -> {
                            context.getString(R.string.time_period_morning)
                        }
                        in 10..13 -> {
                            context.getString(R.string.time_period_noon)
                        }
                        in 14..19 -> {
                            context.getString(R.string.time_period_afternoon)
                        }
                        in 20..21 -> {
                            context.getString(R.string.time_period_evening)
                        }
                        else -> {
                            context.getString(R.string.time_period_night)
                        }
                    } + " "
                }
                "$newStr$hours:$minutes"
            }
            // 当作明天
            nowDateTime.year == dateTime.year
                    && nowDateTime.monthValue == dateTime.monthValue
                    && (dateTime.dayOfMonth - nowDateTime.dayOfMonth) == 1 -> {
                // The padded hours and minutes are filled into the resource's format arguments.
                context.getString(R.string.date_tomorrow_format, hours.toString(), minutes.toString())
            }
            // 当作后天
            nowDateTime.year == dateTime.year
                    && nowDateTime.monthValue == dateTime.monthValue
                    && (dateTime.dayOfMonth - nowDateTime.dayOfMonth) == 2 -> {
                context.getString(R.string.date_after_tomorrow_format, hours.toString(), minutes.toString())
            }
            else -> {
                // Builds yyyy-MM-dd HH:mm with padded month and day; hours follow the 12-hour
                // mapping when bit 4 is set.
                StringBuilder()
                    .append(dateTime.year)
                    .append("-")
                    .append(padTwoDigits(dateTime.monthValue))
                    .append("-")
                    .append(padTwoDigits(dateTime.dayOfMonth))
                    .append(" ").append(hours).append(":").append(minutes).toString()
            }
        }
    }

    /**
     * 将以seconds为单位的时长转为"分钟:秒"(mm:ss)
     */
    fun formatCountdown(seconds: Int): String {
        // Input is capped at 3600, so the longest output is "60:00"; 125 gives "02:05".
        val sec = if (seconds > 3600) 3600 else seconds
        val minutes = sec / 60
        val remainingSeconds = sec % 60
        return "${padTwoDigits(minutes)}:${padTwoDigits(remainingSeconds)}"
    }
}
