/*
 * Pages through a list of card ids, creating one CardItemFragment per id. Each fragment gets the
 * id, the open type's ordinal and the keyword as bundle arguments. The list lives in the inherited
 * differ, so getItemId, containsItem and createFragment all read the same current list, and the
 * card id doubles as the stable item id.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import club.miletor.android.utils.DiffFragmentStateAdapter
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class BrowCardPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    val openType: OpenType,
    val keyWord: String?
) :
    DiffFragmentStateAdapter<Long>(fm, lifecycle, CardDiffCallback) {
    val pagerFragmentItemCallback = object : FragmentStateAdapter.FragmentTransactionCallback() {
    }

    init {
        registerFragmentTransactionCallback(pagerFragmentItemCallback)
    }

    override fun getItemId(position: Int) = differ.currentList[position]

    /**
     * Answers from the current list, so an id removed by a diff update is reported absent.
     */
    override fun containsItem(itemId: Long) = itemId in differ.currentList

    override fun createFragment(position: Int): Fragment {
        val cardId = differ.currentList[position]
        val browseType = openType.ordinal
        // keyWord must be set before any page is created; a null value throws here.
        val word = keyWord!!
        return CardItemFragment().apply {
            arguments = Bundle().apply {
                putLong("cardId", cardId)
                putInt("browseType", browseType)
                putString("keyWord", word)
            }
        }
    }

    companion object {
        // Items are card ids, so identity and content are both plain id equality.
        val CardDiffCallback = object : DiffUtil.ItemCallback<Long>() {
            override fun areItemsTheSame(oldItem: Long, newItem: Long) = oldItem == newItem

            override fun areContentsTheSame(oldItem: Long, newItem: Long) = oldItem == newItem
        }
    }
}
