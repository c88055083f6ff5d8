/*
 * Names three window size levels; declaration order fixes each ordinal.
 */
package club.miletor.android

/**
 * 窗口尺寸分级
 */
enum class WindowSizeClass {
    COMPACT, MEDIUM, EXPANDED
}
