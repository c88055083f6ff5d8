/*
 * Groups an interval and a rest time with optional start and pause timestamps.
 */
package club.miletor.android

data class TestTimeInfo(
    val interval: Int,
    val restTime: Int,
    val testStartTime: Long?,
    val testPauseTime: Long?
)
