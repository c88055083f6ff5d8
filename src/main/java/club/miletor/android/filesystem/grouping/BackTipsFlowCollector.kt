/*
 * Redraws the back-tips editing dialog each time a new state arrives. For audio and for image, an
 * empty file name shows the add label, an outline-variant tint and a pick action. A non-empty name
 * shows the delete label, an on-surface-variant tint and a clear action. The text mode picks the
 * light or dark card-back colour for the mode button's icon and for the editor's text and hint.
 * Each emission registers the throttled click handlers again on the fragment's view-lifecycle
 * scope and reloads the preview image.
 */
package club.miletor.android.filesystem.grouping

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import club.miletor.android.R
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.BackTipsTextMode
import club.miletor.android.getThemeColor
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.Util

import coil3.load

import com.google.android.material.button.MaterialButton
import com.kongzue.dialogx.dialogs.CustomDialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * T is not checked by the compiler; emit treats every value as a Pair and reads only its second
 * element.
 */
class BackTipsFlowCollector<T>(private val dialog: CustomDialog, private val fragment: GroupingFragment) :
    FlowCollector<T> {
    // Refreshes the dialog's audio, image and text controls from the latest back-tips state.
    override suspend fun emit(value: T) {
        // Because of generic erasure, this cast checks only that the value is a Pair; the
        // BackTipsData type of second is checked when it is read on the next lines.
        val tips = value as Pair<*, BackTipsData>
        val dialogView = dialog.customView
        val data = tips.second

        // An empty audioName means no audio is attached, so the button offers to add one.
        if (data.audioName.isEmpty()) {
            dialogView.findViewById<ImageView>(R.id.audioIco).setColorFilter(
                getThemeColor(fragment.requireContext(), R.attr.colorOutlineVariant),
            )
            dialogView.findViewById<TextView>(R.id.audioText).apply {
                text = fragment.getString(R.string.group_change_back_dialog_add_audio)
                setTextColor(
                    getThemeColor(fragment.requireContext(), R.attr.colorOutlineVariant),
                )
            }
            // INVISIBLE, unlike GONE, keeps the audio indicator's space in the layout, so the row
            // does not shift when audio is added or removed.
            dialogView.findViewById<ImageView>(R.id.tipsAudio).visibility = View.INVISIBLE
            // The click handler is throttled with an interval of 500 and tied to the fragment's
            // view lifecycle, not to the dialog.
            Util.setThrottledClickWithInterval(
                dialogView.findViewById(R.id.audioButton),
                fragment.viewLifecycleOwner.lifecycleScope,
                500,
                BackTipsSaveAudioPickAction(dialogView, fragment),
            )
        } else {
            // A non-empty audioName switches the same button to clearing the audio, with the
            // stronger on-surface-variant tint.
            dialogView.findViewById<ImageView>(R.id.audioIco).setColorFilter(
                getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant),
            )
            dialogView.findViewById<TextView>(R.id.audioText).apply {
                text = context.getString(R.string.group_change_back_dialog_delete_audio)
                setTextColor(
                    getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant),
                )
            }
            dialogView.findViewById<ImageView>(R.id.tipsAudio).visibility = View.VISIBLE
            Util.setThrottledClickWithInterval(
                dialogView.findViewById(R.id.audioButton),
                fragment.viewLifecycleOwner.lifecycleScope,
                500,
                BackTipsSaveClearAudioAction(dialogView, fragment),
            )
        }
        // The image branch mirrors the audio branch but does not change the visibility of
        // tipsImage; the preview is loaded at the end of emit.
        if (data.imageName.isEmpty()) {
            dialogView.findViewById<ImageView>(R.id.imageIcon).setColorFilter(
                getThemeColor(fragment.requireContext(), R.attr.colorOutlineVariant),
            )
            dialogView.findViewById<TextView>(R.id.imageText).apply {
                text = context.getString(R.string.group_change_back_dialog_add_iamge)
                setTextColor(
                    getThemeColor(fragment.requireContext(), R.attr.colorOutlineVariant),
                )
            }
            Util.setThrottledClickWithInterval(
                dialogView.findViewById(R.id.imageButton),
                fragment.viewLifecycleOwner.lifecycleScope,
                500,
                BackTipsSaveImagePickAction(dialogView, fragment),
            )
        } else {
            dialogView.findViewById<ImageView>(R.id.imageIcon).setColorFilter(
                getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant),
            )
            dialogView.findViewById<TextView>(R.id.imageText).apply {
                text = context.getString(R.string.group_change_back_dialog_delete_iamge)
                setTextColor(
                    getThemeColor(fragment.requireContext(), R.attr.colorOnSurfaceVariant),
                )
            }
            Util.setThrottledClickWithInterval(
                dialogView.findViewById(R.id.imageButton),
                fragment.viewLifecycleOwner.lifecycleScope,
                500,
                BackTipsSaveClearImageAction(dialogView, fragment),
            )
        }

        // The when expressions have no else branch, so adding a value to BackTipsTextMode needs a
        // new case here and in the two mappings below.
        dialogView.findViewById<MaterialButton>(R.id.cardBackTextModeButton).apply {
            setIconTint(
                ColorStateList.valueOf(
                    getThemeColor(
                        fragment.requireContext(),
                        when (data.textMode) {
                            BackTipsTextMode.LIGHT -> R.attr.colorCardBackTextLight
                            BackTipsTextMode.DARK -> R.attr.colorCardBackTextDark
                        },
                    ),
                ),
            )
            // BackTipsTextModeToggleAction is given this emission's data. Rebinding on each emission keeps
            // it from acting on an older snapshot.
            Util.setThrottledClickWithInterval(
                this,
                fragment.viewLifecycleOwner.lifecycleScope,
                500,
                BackTipsTextModeToggleAction(fragment, data, dialog),
            )
        }
        // The editor uses the same light/dark mapping as the mode button's icon, for both typed
        // text and hint, so the hint stays readable on the chosen background.
        dialogView.findViewById<EditText>(R.id.textView).apply {
            setTextColor(
                getThemeColor(
                    fragment.requireContext(),
                    when (data.textMode) {
                        BackTipsTextMode.LIGHT -> R.attr.colorCardBackTextLight
                        BackTipsTextMode.DARK -> R.attr.colorCardBackTextDark
                    },
                ),
            )
            setHintTextColor(
                getThemeColor(
                    fragment.requireContext(),
                    when (data.textMode) {
                        BackTipsTextMode.LIGHT -> R.attr.colorCardBackTextLight
                        BackTipsTextMode.DARK -> R.attr.colorCardBackTextDark
                    },
                ),
            )
            // Only replace the text when it differs, so the cursor is not reset while typing.
            if (text.toString() != data.text) setText(data.text)
        }
        // Loaded with Coil on every emission, even when imageName is empty; resolveImagePath
        // decides what path that name maps to.
        dialogView.findViewById<ImageView>(R.id.tipsImage).load(
            ImageSelectionUtil.resolveImagePath(data.imageName),
        )
    }
}
