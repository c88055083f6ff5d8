/*
 * Runs the fragment's mergeCardBagWithCard again, with arguments 0 and false.
 */
package club.miletor.android.filesystem.card_bag

private suspend fun mergeCardBagWithCardResume(fragment: PackageManagePagerFragment) {
    fragment.mergeCardBagWithCard(0, false)
}
