package club.miletor.android.filesystem.user

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char

// 图表选中记录的时间显示格式
internal val TimeFormatBlock: DateTimeFormatBuilder.WithDateTime.() -> Unit = {
    year(); char('-'); monthNumber(); char('-'); dayOfMonth()
}
