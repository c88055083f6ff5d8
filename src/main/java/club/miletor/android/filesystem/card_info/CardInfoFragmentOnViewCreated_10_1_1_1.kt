/*
 * Returns the card id taken from the fragment's navigation arguments.
 */
package club.miletor.android.filesystem.card_info

internal fun CardInfoFragment.cardInfoFragmentOnViewCreated_10_1_1_1() = args.cardId
