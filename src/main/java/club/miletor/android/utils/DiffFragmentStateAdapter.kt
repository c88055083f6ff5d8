/*
 * A ViewPager2 fragment adapter whose page list is kept by an AsyncListDiffer. Subclasses submit
 * lists through differ, and the diff results are passed to this adapter as item changes. The page
 * count always reads the differ's current list.
 */
package club.miletor.android.utils

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class DiffFragmentStateAdapter<T : Any>(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    diffCallback: DiffUtil.ItemCallback<T>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * AdapterListUpdateCallback turns each insert, remove, move and change found by the diff into
     * the matching notify call on this adapter.
     */
    val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    override fun getItemCount(): Int = differ.currentList.size
}
