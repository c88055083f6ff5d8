package unnamed

import android.view.View
import androidx.constraintlayout.widget.Group
import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Draws the card's content once a flip has shown the new face. Kind 0 (binding) lets the data
 * choose the face; kind 1 (a swipe) draws the face that the flip left visible.
 */
@ExperimentalSerializationApi
class BindDataCallback(private val data: CardBuildData, private val kind: Int) : (View) -> Unit {
    override fun invoke(cardView: View) {
        val front = when (kind) {
            0 -> null
            else -> cardView.findViewById<Group>(R.id.cardContentSurface).visibility == View.VISIBLE
        }
        CardViewBuild.showCardSide(cardView, data, front)
    }
}
