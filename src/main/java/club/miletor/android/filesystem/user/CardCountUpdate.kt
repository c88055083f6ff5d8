/*
 * Writes a card count into the fragment's cardCount text field.
 */
package club.miletor.android.filesystem.user

class CardCountUpdate(
    private val fragment: UserMgmtFragment,
    private val count: Int,
) {

    operator fun invoke() {
        fragment.binding.cardCount.setText(count.toString())
    }

}
