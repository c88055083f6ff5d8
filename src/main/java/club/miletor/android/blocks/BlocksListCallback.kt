package club.miletor.android.blocks

import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder
import club.miletor.android.utils.PathRectIntersection
import club.miletor.android.vibrate2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Each kind selects one action. Kinds 0–3 and 14–21 require self to be a BlocksListFragment, and any other
 * value requires a FloatingBallService. A mismatched self or p1 type throws ClassCastException.
 */
class BlocksListCallback(val self: Any, val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind){
            0.toByte() -> {
                val self = self as BlocksListFragment
                val chars = p1 as String
                // An empty string does nothing, and no tip is shown.
                if (chars != "") {
                    self.run {
                        // The tip is set on the calling thread before the IO work is started.
                        baseViewModel.tipsState.value = getString(R.string.multiple_select_add_chars_tips)
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) { self.addCharsTipsAction(chars) }
                    }
                }
                // Only kinds 0–3 return true; every other kind returns Unit.
                return true
            }
            1.toByte() -> {
                val self = self as BlocksListFragment
                val chars = p1 as String
                if (chars != "") {
                    self.run {
                        baseViewModel.tipsState.value = getString(R.string.multiple_select_add_chars_tips)
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) { self.addCharsTipsAction2(chars) }
                    }
                }
                return true
            }
            2.toByte() -> {
                val self = self as BlocksListFragment
                val name = p1 as String
                // Unlike kinds 0, 1 and 3, an empty name shows an error message instead of being
                // ignored.
                if (name.isNotEmpty()) {
                    self.blockViewModel.viewModelScope.launch {
                        self.renameTemplateAction(name)
                    }
                } else {
                    self.showStringRes(R.string.rename_template_empty)
                }
                return true
            }
            3.toByte() -> {
                val self = self as BlocksListFragment
                val name = p1 as String
                if (name != "") {
                    self.run {
                        baseViewModel.tipsState.value = getString(R.string.hold_on_a_second_tips)
                        blockViewModel.viewModelScope.launch(Dispatchers.IO) { self.holdOnAction(name) }
                    }
                }
                return true
            }
            14.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        multicolorUnderlineAction1(position)
                    }
                }
            }
            15.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        multicolorUnderlineAction2(position)
                    }
                }
            }
            16.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        fontSizeAction2(position)
                    }
                }
            }
            17.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        fontColorAction1(position)
                    }
                }
            }
            18.toByte() -> {
                val self = self as BlocksListFragment
                val position = p1 as Int
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        maskAction1(position)
                    }
                }
            }
            19.toByte() -> {
                val self = self as BlocksListFragment
                val updateList = p1 as List<InterfaceBlockType>
                // Outside edit mode the update list is ignored.
                if (self.blockViewModel.contextualFlow.value.isEditMode) {
                    self.submitBlocks(updateList, self.blocksAdapter.editingPosition)
                    self.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main){
                        self.saveArticleEntity()
                    }
                }
            }
            20.toByte() -> {
                val self = self as BlocksListFragment
                val updateList = p1 as List<InterfaceBlockType>
                // An empty list ends editing at the current editing position instead of updating.
                if (updateList.isEmpty()) {
                    self.finishImport(self.blocksAdapter.editingPosition)
                } else
                    self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                        self.run {
                            withContext(Dispatchers.Main) { submitBlocks(updateList, blocksAdapter.editingPosition) }
                        }
                    }
            }
            21.toByte() -> {
                val self = self as BlocksListFragment
                val list = p1 as List<InterfaceBlockType>
                self.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
                    self.run {
                        withContext(Dispatchers.Main) { submitBlocks(list, null) }
                    }
                }
            }
            else -> {
                val self = self as FloatingBallService
                val moveEvent = p1 as View
                // Nothing is launched while there is no floating view.
                if (self.floatingView != null) {
                    self.lifecycleScope.launch {
                        FloatingBallService.showFloatingBallAction()
                    }
                }
            }
        }
        return Unit
    }
}
