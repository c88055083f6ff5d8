package club.miletor.android.filesystem

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemDrag

/**
 * Drag callback for BindingAdapter lists: a row may be dragged in the directions its ItemDrag
 * model allows, and only onto rows of the same view type that may be dragged too. Each step moves
 * the adapter's model and reports the positions to [onItemMoved]; when the row is dropped,
 * [onDrag] gets the dragged model and the model that stood where it landed.
 */
open class DefaultItemTouchCallback : ItemTouchHelper.Callback() {
    private var startPosition = -1
    private var startModels: List<Any?>? = null
    private var draggedHolder: RecyclerView.ViewHolder? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val drag = (modelOf(recyclerView, viewHolder) as? ItemDrag)?.itemOrientationDrag ?: 0
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? BindingAdapter ?: return false
        val from = source.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from < 0 || to < 0 || from == to || source.itemViewType != target.itemViewType) return false
        if (((adapter.mutable.getOrNull(to) as? ItemDrag)?.itemOrientationDrag ?: 0) == 0) return false
        if (startModels == null) {
            startPosition = from
            startModels = ArrayList(adapter.mutable)
        }
        draggedHolder = source
        adapter.mutable.add(to, adapter.mutable.removeAt(from))
        adapter.notifyItemMoved(from, to)
        onItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) return
        val models = startModels
        val end = draggedHolder?.bindingAdapterPosition ?: -1
        val from = models?.getOrNull(startPosition)
        val to = models?.getOrNull(end)
        startModels = null
        startPosition = -1
        draggedHolder = null
        if (from != null && to != null && end != -1 && from !== to) onDrag(from, to)
    }

    /** Called once per drop, with the dragged model and the one it took the place of. */
    open fun onDrag(from: Any, to: Any) {}

    /** Called for each step of a drag, after the adapter's models moved. */
    open fun onItemMoved(fromPosition: Int, toPosition: Int) {}

    private fun modelOf(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder): Any? {
        val adapter = recyclerView.adapter as? BindingAdapter ?: return null
        return adapter.mutable.getOrNull(holder.bindingAdapterPosition)
    }
}
