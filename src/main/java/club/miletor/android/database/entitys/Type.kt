/*
 * A closed set of four singleton kinds, allowing exhaustive when checks.
 */
package club.miletor.android.database.entitys

sealed class Type {
    data object Label : Type()

    data object Category : Type()

    data object Group : Type()

    data object Pocket : Type()
}
