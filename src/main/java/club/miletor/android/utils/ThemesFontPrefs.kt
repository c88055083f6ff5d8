/*
 * Chooses the activity's theme resource from two stored preferences and the current night mode.
 * getFontStyle suspends once to take the first DataStore snapshot. It reads a font setting and a
 * colour-theme setting from it, then maps the pair and the dark flag to one of the light or dark
 * style resources.
 */
package club.miletor.android.utils

import androidx.appcompat.app.AppCompatActivity
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.doodle.Utils
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

object ThemesFontPrefs {
    /**
     * 获取字体和主题样式
     */
    suspend fun AppCompatActivity.getFontStyle(): Int {
        // first() suspends until DataStore emits a snapshot and reads it once. Later preference
        // changes are not observed here.
        val preferences = getDataStore2().data.first()
        val fontStyleKey = getString(R.string.font_style_key)
        // A missing or null value falls back to 0. The as Int? cast throws ClassCastException if a
        // non-null value of another type is stored.
        val currentFStyle =
            TextUtils2.getPreference(fontStyleKey, fontStyleKey, preferences) as Int? ?: 0
        val themesStyleKey = getString(R.string.themes_style_key)
        // A missing colour theme falls back to 3.
        val currentCStyle =
            TextUtils2.getPreference(themesStyleKey, themesStyleKey, preferences) as Int? ?: 3
        val isDarkMode = Utils.isNightMode(this)
        // Themes 1 to 5 pick numbered styles; any other value uses the unnumbered ones. A font
        // value of -1 selects the SystemDefault variant, and every other value selects the plain
        // one. Example: theme 2, font -1, dark mode gives AppDark_2_ThemeSystemDefault; theme 9,
        // font 0, light mode gives AppLightTheme.
        return when (currentCStyle) {
            1 -> if (currentFStyle == -1) {
                if (isDarkMode) R.style.AppDark_1_ThemeSystemDefault else R.style.AppLight_1_ThemeSystemDefault
            } else {
                if (isDarkMode) R.style.AppDark_1_Theme else R.style.AppLight_1_Theme
            }

            2 -> if (currentFStyle == -1) {
                if (isDarkMode) R.style.AppDark_2_ThemeSystemDefault else R.style.AppLight_2_ThemeSystemDefault
            } else {
                if (isDarkMode) R.style.AppDark_2_Theme else R.style.AppLight_2_Theme
            }

            3 -> if (currentFStyle == -1) {
                if (isDarkMode) R.style.AppDark_3_ThemeSystemDefault else R.style.AppLight_3_ThemeSystemDefault
            } else {
                if (isDarkMode) R.style.AppDark_3_Theme else R.style.AppLight_3_Theme
            }

            4 -> if (currentFStyle == -1) {
                if (isDarkMode) R.style.AppDark_4_ThemeSystemDefault else R.style.AppLight_4_ThemeSystemDefault
            } else {
                if (isDarkMode) R.style.AppDark_4_Theme else R.style.AppLight_4_Theme
            }

            5 -> if (currentFStyle == -1) {
                if (isDarkMode) R.style.AppDark_5_ThemeSystemDefault else R.style.AppLight_5_ThemeSystemDefault
            } else {
                if (isDarkMode) R.style.AppDark_5_Theme else R.style.AppLight_5_Theme
            }

            else -> if (currentFStyle == -1) {
                if (isDarkMode) R.style.AppDarkThemeSystemDefault else R.style.AppLightThemeSystemDefault
            } else {
                if (isDarkMode) R.style.AppDarkTheme else R.style.AppLightTheme
            }
        }
    }
}
