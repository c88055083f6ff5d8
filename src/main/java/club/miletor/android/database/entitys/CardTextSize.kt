/*
 * Fixed card text sizes, each with a size value; the database stores a separate index code, not
 * this size.
 */
package club.miletor.android.database.entitys

enum class CardTextSize(val size: Int) {
    MIN(10),
    NORMAL(12),
    MEDIUM(14),
    LARGE(16),
    EXTRA_LARGE(18),
}
