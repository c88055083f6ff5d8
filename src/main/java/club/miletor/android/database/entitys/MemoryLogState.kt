/*
 * Three memory log states, whose declaration order fixes each ordinal.
 */
package club.miletor.android.database.entitys

enum class MemoryLogState {
    OTHER, REMEMBER, FORGET
}
