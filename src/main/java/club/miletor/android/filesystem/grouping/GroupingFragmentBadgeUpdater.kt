/*
 * Refreshes the grouping screen's header for one search keyword, multi-select flag and group
 * selection. A non-empty keyword puts a themed badge on the search button, and an empty one
 * removes it. The badge is kept in the button's tag, so the next call can find it and detach it.
 * The method then swaps which controls are shown, sets the group title and binds the throttled
 * group-filter click. Call it from a main-thread coroutine: it changes views both before and after
 * its IO switch.
 */
package club.miletor.android.filesystem.grouping

import android.graphics.Rect
import android.view.View
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.badge.BadgeDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope

class GroupingFragmentBadgeUpdater(
    private val fragment: GroupingFragment,
    private val visible: Boolean,
    private val selectData: GroupViewModel.GroupingSelectData,
    private val keyword: String
) {
    suspend fun update() {

        fragment.binding.run {
            val searchButton = searchButton

            // An empty keyword only removes the badge stored in the tag; if there is none, nothing
            // happens.
            if (keyword.isEmpty()) {
                if (searchButton.tag is BadgeDrawable) {
                    val oldDrawable = searchButton.tag as BadgeDrawable
                    // Detach along the same path used to attach: the foreground of customBadgeParent when
                    // present, otherwise the button overlay.
                    if (oldDrawable.customBadgeParent != null) {
                        oldDrawable.customBadgeParent?.foreground = null
                    } else {
                        searchButton.overlay.remove(oldDrawable)
                    }
                    searchButton.tag = null
                }
            } else {
                // The badge is 16dp converted to pixels, used as both the horizontal and the
                // vertical offset.
                val badgeSize = SizeUtils.dp2px(16f)
                // Any earlier badge is detached first, so repeated calls with non-empty keywords
                // never stack badges on the button.
                if (searchButton.tag is BadgeDrawable) {
                    val oldDrawable = searchButton.tag as BadgeDrawable
                    if (oldDrawable.customBadgeParent != null) {
                        oldDrawable.customBadgeParent?.foreground = null
                    } else {
                        searchButton.overlay.remove(oldDrawable)
                    }
                    searchButton.tag = null
                }
                val badgeDrawable = BadgeDrawable.create(searchButton.context).apply {
                    val color = searchButton.context.getThemeColor(R.attr.colorPrimaryContainer)
                    backgroundColor = color
                    horizontalOffset = badgeSize
                    verticalOffset = badgeSize
                }
                // Bounds come from the button's drawing rect, and coordinates are computed against
                // the button with a null custom parent.
                val rect = Rect()
                searchButton.getDrawingRect(rect)
                badgeDrawable.bounds = rect
                badgeDrawable.updateBadgeCoordinates(searchButton, null)

                if (badgeDrawable.customBadgeParent != null) {
                    badgeDrawable.customBadgeParent?.foreground = badgeDrawable
                } else {
                    searchButton.overlay.add(badgeDrawable)
                }
                // Storing the badge in the tag is what lets the next update detach it.
                searchButton.tag = badgeDrawable
            }

            val hoverViewList = arrayListOf(
                multiSelectFinishButton, multiSelectInverseButton, multipleSelectTool
            )
            val displayViewList = arrayListOf(
                addArticleButton, filterButton, setViews, auxiliaryButton
            )
            // When true, the multi-select tools are shown and the regular controls become
            // INVISIBLE, which keeps their layout space. startMemoryButton becomes GONE, and the
            // false branch never restores it.
            if (visible) {
                for (v in hoverViewList) v.visibility = View.VISIBLE
                for (v in displayViewList) v.visibility = View.INVISIBLE
                startMemoryButton.visibility = View.GONE
            } else {
                for (v in hoverViewList) v.visibility = View.INVISIBLE
                for (v in displayViewList) v.visibility = View.VISIBLE
            }

            // A null group id shows the all-groups string. Otherwise the name is read from the
            // database on IO and can be null when no record matches.
            groupName.text = if (null == selectData.selectGroupId) {
                fragment.getString(R.string.group_all_group)
            } else withContext(Dispatchers.IO) {
                GroupingFragmentGroupNameLoader(fragment, selectData).load()
            }

            // 分组筛选按钮
            Util.setThrottledClickWithInterval(groupButton, fragment.lifecycleScope, 500L, GroupingFragmentFilterClick(fragment))
        }
    }
}
