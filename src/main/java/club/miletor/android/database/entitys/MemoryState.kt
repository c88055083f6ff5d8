/*
 * Pairs each review outcome with a boolean: REMEMBER is true and FORGET is false.
 */
package club.miletor.android.database.entitys

enum class MemoryState(val state: Boolean) {
    REMEMBER(true),
    FORGET(false)
}
