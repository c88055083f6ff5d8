/*
 * Pairs a language tag with the name shown for it.
 */
package club.miletor.android.utils

data class LanguageItem(val tag: String, val displayName: String)
