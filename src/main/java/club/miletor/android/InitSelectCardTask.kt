/*
 * Asks the view model's multipleCardRepository to clear its cards.
 */
package club.miletor.android

class InitSelectCardTask(private val viewModel: BaseViewModel) {
    fun run() {
        viewModel.multipleCardRepository.clearCards()
    }
}
