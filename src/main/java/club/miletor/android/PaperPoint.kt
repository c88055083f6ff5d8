/*
 * Enumerates three positions: AUTO, BOTTOM and RIGHT.
 */
package club.miletor.android

enum class PaperPoint {
    AUTO,
    BOTTOM,
    RIGHT,
}
