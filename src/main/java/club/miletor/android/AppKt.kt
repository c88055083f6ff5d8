/*
 * Derives grid column and row counts and a size class from the window width in dp, reads theme
 * colors, and vibrates only while App.vibrationalState is set.
 */
@file:JvmName("AppKt")

package club.miletor.android

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.window.layout.WindowMetricsCalculator
import unnamed.ApiCompat

/**
 * The name is read via App.appContext when this file's class initializes, so that must be set
 * first.
 */
val Context.dataStore by preferencesDataStore(name = App.appContext.getString(R.string.user_preferences))

fun Context.getDataStore2(): DataStore<Preferences> = dataStore

fun getColumnCount(context: Context): Int {
  val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
  val widthInDp = metrics.bounds.width() / context.resources.displayMetrics.density
  // Ranges are inclusive and checked in order, so 210dp gives 1; above 600dp it is one column per
  // 200dp, plus one when the remainder exceeds 160: 1170dp gives 6, the cap.
  return when {
    widthInDp in 0f..210f -> 1  // 小屏
    widthInDp in 210f..600f -> 2 // 中屏
    else -> (widthInDp / 200).toInt() + if ((widthInDp % 200) > 160) 1 else 0// 宽屏
  }.takeIf { it <= 6 } ?: 6
}

fun getThemeColor(context: Context, attribute: Int): Int {
  val attributeArray = context.obtainStyledAttributes(intArrayOf(attribute))
  val color: Int = attributeArray.getColor(0, Color.BLACK)
  // Recycled after reading; black when the attribute has no color.
  attributeArray.recycle()

  return color
}

@JvmName("getThemeColorOf")
fun Context.getThemeColor(attribute: Int): Int = getThemeColor(this, attribute)

fun getRowCount(context: Context): Int {
  val columnCount = getColumnCount(context)
  val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
  val width = metrics.bounds.width()
  val height = metrics.bounds.height()
  val imgWidth = width / columnCount // 计算图片的宽度

  // 计算每行图片的高度，按比例缩放
  val imgHeight = imgWidth * 16 / 9 // 例如，假设图片的高宽比为 16:9

  // 计算可显示的行数，使用屏幕高度除以每行图片的高度
  val rowCount = height / imgHeight *columnCount
  // Whole rows times columns, so it counts cells: 1080x2340px with 2 columns gives 960px images, 2
  // rows, 4.
  return rowCount
}

@JvmOverloads
fun vibrate2(context: Context, duration: Long = 60,amplitude: Int = 20 ){
  val vibrator: Vibrator = (context.applicationContext as App).vibrator
  if (App.vibrationalState) {
    // From API 29 a predefined effect is used and duration and amplitude are ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      vibrator.vibrate(ApiCompat.createPredefinedVibration())
    } else {
      vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
    }
  }
}

@JvmName("vibrate2On")
fun Context.vibrate2(milliseconds: Long = 60, amplitude: Int = 20) = vibrate2(this, milliseconds, amplitude)

fun getWindowSizeClass(context: Context): WindowSizeClass {
  val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
  val widthDp = metrics.bounds.width() / context.resources.displayMetrics.density
  return when {
    // Cut-offs are exclusive upper bounds: 599dp is COMPACT, 600dp MEDIUM, 840dp EXPANDED.
    widthDp < 600f -> WindowSizeClass.COMPACT // 小屏
    widthDp < 840f -> WindowSizeClass.MEDIUM // 中屏
    else -> WindowSizeClass.EXPANDED // 宽屏
  }
}
