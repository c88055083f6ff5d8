/*
 * Shows fifteen text-format tools as a vertical list whose order can be changed by dragging, and
 * stores that order as a comma-separated tag string in a DataStore preference. onViewCreated sets
 * up the list with a touch callback, then collects the preference while the view is started.
 * createFormatData turns each saved tag into a row, and the built-in order is used when the saved
 * string does not give fifteen distinct tags. onDestroyView reads the tags back off the list
 * models and writes them under the same key.
 */
package club.miletor.android.filesystem.user

import android.os.Bundle
import android.view.View
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.R
import club.miletor.android.databinding.FragmentEditFormatSortBinding
import club.miletor.android.getDataStore2
import club.miletor.android.utils.DefineRuntimeException
import com.drake.brv.item.ItemDrag
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditFormatSortFragment : BaseFragment<FragmentEditFormatSortBinding>() {
    /**
     * One row of the list: tag is the persisted key, while name and icon are the resolved string
     * and drawable. itemOrientationDrag 3 combines ItemTouchHelper.UP (1) and DOWN (2), so rows
     * can only be dragged vertically.
     */
    data class EditFormatData(
        val tag: String,
        val name: String,
        val icon: Int,
        override var itemOrientationDrag: Int = 3
    ) : ItemDrag

    /**
     * Maps a stored tag to its label and icon. Matching is case-sensitive, so "bold" or any name
     * outside the fifteen listed throws instead of producing a row.
     */
    fun createFormatData(tag: String): EditFormatData {
        val pair = when (tag) {
            "FontSize" -> getString(R.string.edit_format_font_size_name) to R.drawable.fontsize_icon
            "Bold" -> getString(R.string.edit_format_bold_name) to R.drawable.bold_icon
            "Italic" -> getString(R.string.edit_format_italic_name) to R.drawable.italic_icon
            "Strikethrough" -> getString(R.string.edit_format_strike_through_name) to R.drawable.strikethrough_icon
            "FixedPoint" -> getString(R.string.edit_format_fixed_point_name) to R.drawable.fixed_point_icon
            "MulticolorUnderline" -> getString(R.string.edit_format_under_line_name) to R.drawable.underline_icon
            "AreSuperscript" -> getString(R.string.edit_format_superscript_name) to R.drawable.superscript_icon
            "AreSubscript" -> getString(R.string.edit_format_subscript_name) to R.drawable.subscript_icon
            "AlignmentCenter" -> getString(R.string.edit_format_alignment_center_name) to R.drawable.aligncenter_icon
            "AlignmentRight" -> getString(R.string.edit_format_alignment_right_name) to R.drawable.alignright_icon
            "toDoList" -> getString(R.string.edit_format_list_todo_name) to R.drawable.todo_list_icon
            "listNumber" -> getString(R.string.edit_format_list_number_name) to R.drawable.numbered_list_icon
            "listBullet" -> getString(R.string.edit_format_list_bullet_name) to R.drawable.bullet_list_icon
            "ForegroundColor" -> getString(R.string.edit_format_font_color_name) to R.drawable.foregroundcolor_icon
            "Mask" -> getString(R.string.edit_format_mask_name) to R.drawable.hollow_icon
            else -> throw DefineRuntimeException(App.appContext.getString(R.string.err_format_error))
        }
        return EditFormatData(
            tag, pair.first, pair.second
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.editFormatRecyclerView.run {
            linear()
            setup {
                addType<EditFormatData>(R.layout.edit_format_item)
                onBind { EditFormatItemBinder(1).invoke(this) }
                // The callback gets this fragment so it can reach a Context for vibration while a
                // row is being dragged.
                itemTouchHelper = ItemTouchHelper(EditFormatTouchCallback(this@EditFormatSortFragment))
            }
        }
        val getEditFormatSqushed = App.appContext.getDataStore2().data
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection stops when the view drops below STARTED and restarts on the next start,
            // so each return re-reads the saved order and rebuilds the list.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                getEditFormatSqushed.collect { preferences ->
                    val pref0: String? = preferences[stringPreferencesKey(getString(R.string.edit_format_sort))]
                    // A missing preference falls back to the default order. Splitting and
                    // converting to a set keeps first-occurrence order but drops empty pieces and
                    // repeats, so a string such as "Bold,Bold,..." shrinks below fifteen tags.
                    val tagSet = (pref0
                        ?: "Bold,FontSize,ForegroundColor,MulticolorUnderline,Strikethrough,Italic,Mask,FixedPoint,AreSubscript,AreSuperscript,AlignmentCenter,AlignmentRight,listNumber,listBullet,toDoList")
                        .split(",").filter { it.isNotEmpty() }.toSet()
                    // Building rows calls getString, and assigning models touches the
                    // RecyclerView, so this part moves from the IO dispatcher to the main thread.
                    withContext(Dispatchers.Main) {
                        val tempList = ArrayList<EditFormatData>()
                        // Fall back to the default order when the saved one is incomplete or invalid
                        try {
                            // For example, a saved string with fourteen tags gives a size of 14,
                            // so the default list replaces it rather than showing a partial list.
                            if (tagSet.size != 15) {
                                throw Exception()
                            }
                            for (tag in tagSet) {
                                tempList.add(createFormatData(tag))
                            }
                        } catch (e: Exception) {
                            // Removes any rows already built from the saved string before the
                            // default fifteen are added, so no row appears twice.
                            tempList.clear()
                            for (tag in "Bold,FontSize,ForegroundColor,MulticolorUnderline,Strikethrough,Italic,Mask,FixedPoint,AreSubscript,AreSuperscript,AlignmentCenter,AlignmentRight,listNumber,listBullet,toDoList"
                                .split(",").toSet()) {
                                tempList.add(createFormatData(tag))
                            }
                        }
                        binding.editFormatRecyclerView.models = tempList
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The models hold the order left by dragging. Only a full list of fifteen is saved;
        // otherwise the default string is written, which resets the preference.
        val newOrder = if (binding.editFormatRecyclerView.models.run {
                this != null && isNotEmpty() && size == 15
            }) binding.editFormatRecyclerView.models!!.joinToString(",") {
            (it as EditFormatData).tag
        } else "Bold,FontSize,ForegroundColor,MulticolorUnderline,Strikethrough,Italic,Mask,FixedPoint,AreSubscript,AreSuperscript,AlignmentCenter,AlignmentRight,listNumber,listBullet,toDoList"
        // The write runs in the view model's scope rather than the view's lifecycle scope, so
        // tearing down the view does not cancel it. The tag string is computed above, before
        // super.onDestroyView runs.
        baseViewModel.viewModelScope.launch(Dispatchers.Main) {
            App.appContext.getDataStore2().edit {
                it[stringPreferencesKey(App.appContext.getString(R.string.edit_format_sort))] = newOrder
            }
        }
        super.onDestroyView()
    }
}
