package club.miletor.android.widget.packWidget

import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.filesystem.card_bag.CardBagViewData
import com.drake.brv.BindingAdapter
import kotlinx.coroutines.launch

/**
 * The card bag list of the widget's configuration screen: each row shows a bag, and a tap makes it
 * the bag the widget shows.
 */
internal class MemorizationRecyclerSetup(
	private val activity: MemorizationWidgetActivity,
) : (BindingAdapter, RecyclerView) -> Unit {
	override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
		adapter.addType<CardBagViewData>(R.layout.rapid_access_card_bag_item)
		adapter.onBind {
			val bag = getModel<CardBagViewData>()
			itemView.findViewById<TextView>(R.id.cardBagName).text = bag.cardBagName
			itemView.findViewById<TextView>(R.id.cardBagDetails).text = bag.memoryName
			itemView.findViewById<TextView>(R.id.waitingCardNextTime).text = bag.lastStudyTimeStr
		}
		adapter.onClick(R.id.card_view) {
			activity.lifecycleScope.launch { activity.updateWidgetPocket(this@onClick) }
		}
	}
}
