/*
 * Implements one function object whose behavior is picked by caseId, with the four constructor
 * values cast to the types each case needs. Cases 2, 4, 5 and the default branch show the front or
 * back of a list item's card, using a boolean stored in a Bundle under a given key. Case 0 updates
 * a background-style state flow, case 3 navigates, and case 1 runs a hierarchy query on an SQLite
 * connection and returns a list. Only case 1 returns a meaningful value; every other case returns
 * Unit.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.filesystem.grouping.GroupCardViewHolder
import club.miletor.android.filesystem.grouping.GroupingRVAdapter
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid
import club.miletor.android.filesystem.rapidaccess.RapidAccessAdapter
import club.miletor.android.filesystem.review_day.ReviewCardVIewHolder
import club.miletor.android.filesystem.review_day.ReviewDayAdapter
import club.miletor.android.filesystem.tag.TagCardAdapter
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.LifecycleViewHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

class CaseDispatchLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseId: Byte
) : (Any?) -> Any? {
    /**
     * Each cast throws ClassCastException when the constructor values do not match the chosen
     * case, so the objects must be passed in the order and types that caseId expects.
     */
    override fun invoke(p1: Any?): Any? =
        when (caseId.toInt()) {
            0 -> {
                (p1 as View)
                val ref = first as Ref.BooleanRef
                val data = second as MutableStateFlow<Triple<Any?, Int?, Pair<Any?, Any?>>>
                val pair = third as Pair<*, *>
                val view = fourth as View
                // Marks, through the shared Ref object, that this handler ran.
                ref.element = true
                val newStyle = pair.first

                // Identity comparison against NOME: choosing it clears the color in the triple's
                // second slot and stores the style, while any other style keeps an existing color.
                if (newStyle === BlockBackGroundStyle.NOME) {
                    data.value = data.value.copy(
                        second = null, third = data.value.third.copy(
                            first = newStyle,
                        )
                    )
                } else {
                    // A non-NOME style needs a color, so when none is set yet the one
                    // getColorValue gives for R.color.fontColor1 on this view is filled in. For
                    // example, switching from NOME (second is null) to another style stores both
                    // that color and the style in a single assignment, so the flow emits one new
                    // value.
                    data.value = if (data.value.second == null) {
                        (data.value).copy(
                            second = getColorValue(R.color.fontColor1, view),
                            third = data.value.third.copy(
                                first = newStyle,
                            )
                        )
                    } else {
                        (data.value).copy(
                            third = (data.value.third).copy(
                                first = newStyle,
                            )
                        )
                    }
                }
                Unit
            }

            1 -> {
                val dao = first as FmSystemDao_Impl
                val collects = second as Type
                val photos = third as Type
                val operation = fourth as Type
                val conn = p1 as SQLiteConnection
                // Walks three levels of docManagement_table: c is a top row, p a child of c and g
                // a child of p, each filtered by its own category argument. Each row is a
                // grandchild id with a slash-joined path, so names A, B and C give the title
                // A/B/C. Rows are ordered by management_order at each level in turn.
                val _sql: String = """
    SELECT 
        g.management_id AS management_id,
        c.management_name || '/' || p.management_name || '/' || g.management_name AS management_name
    FROM docManagement_table AS c
    INNER JOIN docManagement_table AS p ON p.management_parent_id = c.management_id
    INNER JOIN docManagement_table AS g ON g.management_parent_id = p.management_id
    WHERE c.management_category = ? 
      AND p.management_category = ? 
      AND g.management_category = ?
    ORDER BY c.management_order ASC, p.management_order ASC, g.management_order ASC
"""
                val _stmt: SQLiteStatement = conn.prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    // Each Type is turned into an int by the dao's converters before binding.
                    // Placeholders 1 to 3 match the c, p and g conditions in the WHERE clause.
                    val _tmp: Int = dao.converters.typeToInt(collects)
                    _stmt.bindLong(_argIndex, _tmp.toLong())
                    _argIndex = 2
                    val _tmp_1: Int = dao.converters.typeToInt(photos)
                    _stmt.bindLong(_argIndex, _tmp_1.toLong())
                    _argIndex = 3
                    val _tmp_2: Int = dao.converters.typeToInt(operation)
                    _stmt.bindLong(_argIndex, _tmp_2.toLong())
                    // These indices follow the SELECT list: column 0 is management_id and column 1
                    // is the joined name.
                    val _cursorIndexOfManagementId: Int = 0
                    val _cursorIndexOfManagementName: Int = 1
                    val _result: MutableList<ViewData> = mutableListOf()
                    // Each step yields one row. When nothing matches, the loop never runs and an
                    // empty list is returned.
                    while (_stmt.step()) {
                        val _item: ViewData
                        val _tmpManagementId: Long
                        _tmpManagementId = _stmt.getLong(_cursorIndexOfManagementId)
                        val _tmpManagementName: String
                        _tmpManagementName = _stmt.getText(_cursorIndexOfManagementName)
                        _item = ViewData(managementId = _tmpManagementId, title = _tmpManagementName)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Closing in finally releases the prepared statement even when binding or
                    // stepping throws.
                    _stmt.close()
                }
            }

            2 -> {
                (p1 as View?)
                val holder = first as GroupCardViewHolder
                val adapter = second as GroupingRVAdapter
                val determineMap = third as Bundle
                val determineName = fourth as String

                val itemView = holder.itemView
                // NO_POSITION means the holder is not bound to an adapter item at this moment, so
                // the click does nothing rather than use an invalid index.
                val position = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                if (position != null) {
                    (adapter.C(position) as GroupingRVAdapter.GroupCardData?)?.let {
                        // Bundle.getBoolean returns false for a missing key, so a card with no
                        // entry under determineName is shown with isFront set to false.
                        CardViewBuild.showCardSide(
                            itemView = itemView,
                            cardData = it.cardData,
                            isFront = determineMap.getBoolean(determineName)
                        )
                    }
                }
                Unit
            }

            3 -> {
                (p1 as NavBackStackEntry)
                val interceptedFlag = first as Ref.BooleanRef
                val navController = second as NavController
                val destinationId = third as NavDestination
                val mergedArgs = fourth as Bundle

                // The flag is set before navigating. The incoming back stack entry is cast but not
                // otherwise used, and the target is the destination's id with mergedArgs.
                interceptedFlag.element = true
                navController.navigate(destinationId.id, mergedArgs)
                Unit
            }

            4 -> {
                (p1 as View?)
                val holder = first as LifecycleViewHolder
                val adapter = second as RapidAccessAdapter
                val determineMap = third as Bundle
                val determineName = fourth as String

                (adapter.C(holder.bindingAdapterPosition) as InterfaceRapid?)?.getData()
                    .let {
                        // getData may return something other than CardBuildData. Only a
                        // CardBuildData reaches showCardSide; anything else, or a null item,
                        // leaves the view unchanged.
                        if (it is CardBuildData) {
                            it
                        } else {
                            null
                        }
                    }?.let {
                        CardViewBuild.showCardSide(
                            itemView = holder.itemView,
                            cardData = it,
                            isFront = determineMap.getBoolean(determineName)
                        )
                    }
                Unit
            }

            5 -> {
                (p1 as View?)
                val holder = first as ReviewCardVIewHolder
                val adapter = second as ReviewDayAdapter<*, *>
                val determineMap = third as Bundle
                val determineName = fourth as String

                ((adapter.C(holder.bindingAdapterPosition)) as CardBuildData?)?.let {
                    // The item for the holder's position is cast directly to CardBuildData, and a
                    // null result skips showCardSide.
                    CardViewBuild.showCardSide(
                        itemView = holder.itemView,
                        cardData = it,
                        isFront = determineMap.getBoolean(determineName)
                    )
                }
                Unit
            }

            else -> {
                // Handles every caseId outside 0 to 5 with a tag card adapter and a
                // GroupCardViewHolder, using the same flip logic as case 5.
                p1 as View?
                val holder = first as GroupCardViewHolder
                val adapter = second as TagCardAdapter<*, *>
                val determineMap = third as Bundle
                val determineName = fourth as String

                ((adapter.C(holder.bindingAdapterPosition)) as CardBuildData?)?.let {
                    CardViewBuild.showCardSide(
                        itemView = holder.itemView,
                        cardData = it,
                        isFront = determineMap.getBoolean(determineName)
                    )
                }
                Unit
            }
        }
}
