/*
 * Returns the card id from the navigation arguments; its caller passes it to getDataBagInfo.
 */
package club.miletor.android.filesystem.card_info

internal fun CardInfoFragment.cardInfoFragmentOnViewCreated_2_1_1_1CardBag_1() = args.cardId
