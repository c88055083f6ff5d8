/*
 * Names languages for a language picker and applies the chosen one app-wide.
 * getLanguageDisplayName compares tags case-insensitively and uses fixed names for simplified
 * Chinese, traditional Chinese and English. For any other tag it asks Locale for the language's
 * name in that language itself. setLanguage persists the choice and hands it to AppCompatDelegate.
 */
package club.miletor.android.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import club.miletor.android.R
import java.util.Locale

object AppLanguageManager {
    fun getLanguageDisplayName(languageStr: String, currentLanguageStr: String, currentLanguageName: String): String {
        // The current language is shown with the caller's own name for it, so "EN" against a
        // current tag of "en" returns currentLanguageName.
        return if (languageStr.lowercase(Locale.ROOT) == currentLanguageStr.lowercase(Locale.ROOT)) {
            currentLanguageName
        } else if (languageStr.lowercase(Locale.ROOT) in listOf("zh-cn", "zh-hans")) {
            "简体中文"
        } else if (languageStr.lowercase(Locale.ROOT) in listOf("zh-tw", "zh-hk", "zh-hant")) {
            "繁體中文"
        } else if (languageStr.lowercase(Locale.ROOT) == "en") {
            "English"
        } else {
            // For "fr" this yields "français", which the step below turns into "Français". An
            // empty display name is returned unchanged.
            val locale = Locale.forLanguageTag(languageStr)
            val languageName = locale.getDisplayName(locale)

            // 首字母大写处理
            if (languageName.isNotEmpty()) {
                languageName[0].let { firstChar ->
                    if (firstChar.isLowerCase()) {
                        // 按该语言的规则将首字母转为标题大小写
                        val capitalized = firstChar.titlecase(locale)
                        capitalized + languageName.substring(1)
                    } else {
                        languageName
                    }
                }
            } else {
                languageName
            }
        }
    }

    /**
     * Stores the chosen language tag where the language dialog reads it and applies it to the app;
     * the system tag stores nothing and goes back to the system's languages.
     */
    fun setLanguage(context: Context, tag: String) {
        val isSystem = tag == context.getString(R.string.system_language_tag)
        // apply() writes to disk asynchronously, so the locale change below does not wait for the
        // write.
        context.getSharedPreferences("app_language_prefs", Context.MODE_PRIVATE).edit()
            .putString("key_selected_language", if (isSystem) "" else tag).apply()
        // AppCompat applies the new locales to running activities as well, not only to ones
        // started later.
        AppCompatDelegate.setApplicationLocales(
            if (isSystem) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(tag)
        )
    }
}
