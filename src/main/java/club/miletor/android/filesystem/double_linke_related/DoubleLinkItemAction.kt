package club.miletor.android.filesystem.double_linke_related

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter

/**
 * A button of one linked card row: built with the fragment first it opens the link's details,
 * built with the adapter first it removes the link. The row's list tells the link's direction.
 */
class DoubleLinkItemAction private constructor(
    private val fragment: DoubleLinkDialogFragment,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val delete: Boolean,
) : (View) -> Unit {
    constructor(fragment: DoubleLinkDialogFragment, adapter: BindingAdapter, holder: BindingAdapter.BindingViewHolder) :
        this(fragment, adapter, holder, false)

    constructor(adapter: BindingAdapter, fragment: DoubleLinkDialogFragment, holder: BindingAdapter.BindingViewHolder) :
        this(fragment, adapter, holder, true)

    override fun invoke(view: View) {
        val cardId = adapter.getModel<CardBuildData>(holder.modelPosition).cardId
        val cid = fragment.args.cardId
        // Rows of the "to" list are links from this card; rows of the other list link to it.
        val isToList = adapter === fragment.binding?.toLinkList?.bindingAdapter
        val fromId = if (isToList) cid else cardId
        val toId = if (isToList) cardId else cid
        if (delete) {
            fragment.deleteDoubleLink(fromId, toId)
        } else {
            fragment.findNavController().navigate(
                R.id.cardDoubleLinkDetailsDialog,
                bundleOf("fromCardId" to fromId, "toCardId" to toId)
            )
        }
    }
}
