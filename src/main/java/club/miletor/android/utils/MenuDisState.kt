/*
 * Three constants, SHOW, CR and HIDE, with no fields or behavior.
 */
package club.miletor.android.utils

enum class MenuDisState {
    SHOW,CR,HIDE
}
