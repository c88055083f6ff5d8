/*
 * Declares three enum constants with no attached data or behavior.
 */
package club.miletor.android

enum class MarkSelectModel {
    MARK_SELECT_ALL,
    MARK_SELECT_RANDOM,
    MARK_SELECT_ORDER;
}
