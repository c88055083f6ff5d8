/*
 * A closed set of orderings for picking new cards to learn. Each ordering resolves to a localized
 * display name taken from the app's string resources.
 */
package club.miletor.android.database.entitys

import club.miletor.android.App
import club.miletor.android.R

sealed class NewCardLearningMode {

    data object NewCardCardCreate : NewCardLearningMode()

    /**
     * Each De variant maps to the descending string of its plain counterpart.
     */
    data object NewCardCardCreateDe : NewCardLearningMode()

    data object NewCardCardBagList : NewCardLearningMode()

    data object NewCardCardBagListDe : NewCardLearningMode()

    data object NewCardRandom : NewCardLearningMode()

    data object NewCardOptional : NewCardLearningMode()

    /**
     * Looks the name up through the application context, so no Activity is needed. The when is
     * exhaustive over the sealed class, so a new mode will not compile until it is given a string
     * here.
     */
    fun getModeName(): String = with(App.appContext) {
        getString(
            when (this@NewCardLearningMode) {
                is NewCardCardCreate -> R.string.mode_card_create_asc
                is NewCardCardCreateDe -> R.string.mode_card_create_desc
                is NewCardCardBagList -> R.string.mode_card_bag_list_asc
                is NewCardCardBagListDe -> R.string.mode_card_bag_list_desc
                is NewCardRandom -> R.string.mode_random
                is NewCardOptional -> R.string.mode_optional
            }
        )
    }
}
