package unnamed

import club.miletor.android.blocks.view_holder.showblock.UneditedImageViewHolder
import club.miletor.android.filesystem.recycle.RecycleBinFragment

/**
 * The action that runs once a dialog or guide of the owner closes; kind picks the owner's step.
 */
class OwnerStoreProducer(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The recycle bin's "delete for good" alert: the selected cards are deleted.
            7 -> (owner as RecycleBinFragment).viewModel.deleteCards(null, true)
            // The image blur guide: the mask layer is laid over the image, as a long press does.
            16 -> (owner as UneditedImageViewHolder).addMaskLayer(false)
        }
    }
}
