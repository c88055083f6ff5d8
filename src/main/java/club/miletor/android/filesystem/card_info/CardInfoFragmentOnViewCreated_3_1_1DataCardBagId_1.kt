/*
 * Returns the card id held in this fragment's navigation arguments.
 */
package club.miletor.android.filesystem.card_info

internal fun CardInfoFragment.cardInfoFragmentOnViewCreated_3_1_1DataCardBagId_1() = args.cardId
