/*
 * Shows a borderless search box at the top of the screen that edits the group search term held in
 * the activity-scoped GroupViewModel. Once the view is laid out, onViewCreated fills the field
 * with the current state value, focuses it and asks for the soft keyboard 200 ms later. A
 * coroutine tied to the view lifecycle then writes each text change back into the mutable group
 * state. The binding exists only between onCreateView and onDestroyView.
 */
package club.miletor.android.filesystem.grouping

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.databinding.DialogGroupSearchBinding
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.launch
import unnamed.SystemUiHelper

class GroupSearchDialogFragment : DialogFragment(){

    /**
     * Scoped to the activity, so the state written here outlives this dialog.
     */
    private val viewModel: GroupViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; the delayed keyboard callback reads it
     * with ?. and returns if it is gone.
     */
    private var binding:DialogGroupSearchBinding?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val searchBinding=DialogGroupSearchBinding.inflate(layoutInflater,container,false)

        binding=searchBinding

        return searchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view reference so the binding does not hold the destroyed view.
        binding=null
    }

    override fun onStart() {
        super.onStart()
        // Styles the window on each start: transparent background, pinned to the top, full width,
        // no dim, 16 dp padding on the sides and top and none at the bottom.
        dialog?.window?.also {
            // SystemUiHelper.fitSystemWindows is applied only on API 30 (R) and above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                SystemUiHelper.fitSystemWindows(it)

            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.TOP)
            it.attributes.windowAnimations=R.style.GroupSearchDialogAnimation
            it.attributes.dimAmount=0f
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
            it.decorView.setPadding(SizeUtils.dp2px(16F), SizeUtils.dp2px(16F),SizeUtils.dp2px(16F), SizeUtils.dp2px(0F))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //布局完成后填入当前搜索词并延时弹出软键盘
        if(view.isLaidOut&&!view.isLayoutRequested)
        {
            // Fills the field with the state value when it is a String, otherwise with an empty
            // string, and puts the cursor at its end; for example, "abc" gives selection 3.
            binding!!.searchManager.setText((viewModel.getGroupStateFlow().value as? String ?: ""));binding!!.searchManager.setSelection((viewModel.getGroupStateFlow().value as? String ?: "").length)
            // Shows the keyboard 200 ms later; if the view is destroyed in the meantime, binding
            // is null and the callback returns without acting.
            binding!!.searchManager.postDelayed({
                val methodManager=App.currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                methodManager.showSoftInput(binding?.searchManager ?: return@postDelayed,InputMethodManager.SHOW_IMPLICIT)
            },200)
            binding!!.searchManager.requestFocus()
        }else {
            // While layout is still pending, the same filling step waits for the next layout pass.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed at once, so the filling runs on the first layout change only and
                    // later resizes do not overwrite typed text.
                    view.removeOnLayoutChangeListener(this)
                    binding!!.searchManager.setText((viewModel.getGroupStateFlow().value as? String ?: ""));binding!!.searchManager.setSelection((viewModel.getGroupStateFlow().value as? String ?: "").length)
                    binding!!.searchManager.postDelayed({
                        val methodManager = App.currentActivity
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        methodManager.showSoftInput(binding?.searchManager ?: return@postDelayed, InputMethodManager.SHOW_IMPLICIT)
                    }, 200)
                    binding!!.searchManager.requestFocus()
                }
            })
        }

        // Collection is cancelled with the view lifecycle, so no state is written after
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            Util.observeTextChanges(binding!!.searchManager).collect{
                val data = it.trim()
                // Whitespace-only input is stored as an empty string; other input is stored
                // untrimmed, so "  ab " stays exactly as typed.
                viewModel.getMutableGroupState().value=if(data.isEmpty()) "" else it
                // Any text change also stops audio playback.
                KeAudioPlay.stopPlayback()
            }
        }
    }
}
