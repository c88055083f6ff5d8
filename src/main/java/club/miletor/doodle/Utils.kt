/*
 * Colour and path helpers. adaptColor and adaptColorInverse translate between the day and night
 * colour of each pair in colorPairs. Outside night mode they return the input unchanged. In night
 * mode an unlisted colour falls back to the first pair.
 */
package club.miletor.doodle

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Path

object Utils {
    fun isNightMode(context: Context): Boolean {
        // 获取 Configuration 对象
        val configuration = context.resources.configuration

        // 检查配置中的 uiMode 是否是夜晚模式
        return (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES) ==
                Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Each pair is the day colour first and the night colour second. Lookups compare exact ARGB
     * ints, so a colour with a different alpha matches no pair.
     */
    val colorPairs = listOf(
        Color.parseColor("#1C1C14") to Color.parseColor("#E6E3D5"),
        Color.parseColor("#ea594c") to Color.parseColor("#FFB4AB"),
        Color.parseColor("#F7CE46") to Color.parseColor("#D5B45C"),
        Color.parseColor("#9faa5c") to Color.parseColor("#CBCB77"),
        Color.parseColor("#6ea8bc") to Color.parseColor("#B4EBFF"),
        Color.parseColor("#E18A3B") to Color.parseColor("#F5BE48")
    )

    fun adaptColor(context: Context, primary: Int): Int {
        return if (isNightMode(context)) {
            // For example, in night mode the day colour of the second pair maps to its night
            // colour.
            val tuple = colorPairs.find { it.first == primary }
            tuple?.second ?: colorPairs[0].second
        } else {
            primary
        }
    }

    fun adaptColorInverse(context: Context, secondary: Int): Int {
        return if (isNightMode(context)) {
            val tuple = colorPairs.find { it.second == secondary }
            tuple?.first ?: colorPairs[0].first
        } else {
            secondary
        }
    }


    /**
     * Every case returns a new Path, so the caller's paths stay unchanged. An empty list gives an
     * empty path, one path gives a copy, and more paths are unioned in list order into a copy of
     * the first.
     */
    fun mergePaths(paths: ArrayList<Path>): Path {
        if (paths.isEmpty()) return Path()
        if (paths.size == 1) return Path(paths[0])
        return Path(paths[0]).apply {
            for (i in 1 until paths.size)
                op(paths[i], Path.Op.UNION)
        }
    }
}
