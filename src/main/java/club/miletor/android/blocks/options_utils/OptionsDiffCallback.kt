package club.miletor.android.blocks.options_utils

import android.os.Bundle
import com.drake.brv.listener.ItemDifferCallback

/**
 * Compares option rows. A row whose only change is its correct mark or its check gets a payload
 * Bundle with that key ("isTrue", "isChecked"), so the bind can update it in place.
 */
class OptionsDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val old = oldItem as OptionsData
        val new = newItem as OptionsData
        return old.type == new.type && old.text == new.text && old.imageName == new.imageName
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val old = oldItem as OptionsData
        val new = newItem as OptionsData
        val bundle = Bundle()
        if (old.isTrue != new.isTrue) bundle.putBoolean("isTrue", new.isTrue)
        if (old.isChecked != new.isChecked) bundle.putBoolean("isChecked", new.isChecked)
        return bundle
    }
}
