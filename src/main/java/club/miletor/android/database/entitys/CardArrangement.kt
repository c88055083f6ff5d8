/*
 * Closed set of five card arrangements, each a singleton data object, so a when over them can be
 * exhaustive.
 */
package club.miletor.android.database.entitys

sealed class CardArrangement {
    data object CardArrCreate : CardArrangement()

    data object CardArrCreateFB : CardArrangement()

    data object CardArrAlphabetic : CardArrangement()

    data object CardArrAlphabeticFB : CardArrangement()

    data object CardArrCustom : CardArrangement()
}
