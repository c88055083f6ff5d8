/*
 * Toggles superscript formatting on the editor's selection while keeping subscript off wherever
 * superscript goes on. Clicks on imageView arrive at applyStyle through ClickDispatcher, and
 * applyStyle inverts the checked flag; setStyleValue assigns a requested state instead. When
 * either path switches superscript on, it locates the subscript item among the toolbar's items,
 * clears that item's updater and carves AreSubscriptSpan coverage out of a non-empty selection. It
 * then mirrors checked on its own updater and hands the selection to the inherited three-argument
 * applyStyle, and newSpan returns a fresh AreSuperscriptSpan on each call.
 */
package com.chinalwb.are.styles.toolitems.styles

import android.text.Spannable
import android.widget.EditText
import android.widget.ImageView
import com.chinalwb.are.AREditText
import com.chinalwb.are.EditHistory
import com.chinalwb.are.spans.AreSubscriptSpan
import com.chinalwb.are.spans.AreSuperscriptSpan
import com.chinalwb.are.styles.ARE_ABS_Style
import com.chinalwb.are.styles.toolbar.AREToolbarDefault
import com.chinalwb.are.styles.toolbar.IARE_Toolbar
import com.chinalwb.are.styles.toolitems.AREToolItemSubscript
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_UpdaterDefault
import com.chinalwb.are.styles.toolitems.IARE_ToolItem
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater
import unnamed.ClickDispatcher

/**
 * editText is the editor being styled, imageView the superscript button, toolItemUpdater the
 * display of this item's state, and toolbar where the subscript item is looked up.
 */
class AREStyleSuperscript(
    editText: AREditText,
    @JvmField val imageView: ImageView,
    @JvmField val toolItemUpdater: IARE_ToolItem_Updater,
    toolbar: AREToolbarDefault
) : ARE_ABS_Style<AreSuperscriptSpan>(editText.context) {
    /**
     * Typed as the IARE_Toolbar interface while the constructor takes AREToolbarDefault; the code
     * here uses only getToolItems().
     */
    @JvmField
    val toolbar: IARE_Toolbar = toolbar
    /**
     * Superscript on/off state, false at construction. applyStyle inverts it, setStyleValue and
     * setChecked overwrite it, and isChecked reports it.
     */
    @JvmField
    var checked = false
    /**
     * A var so that setEditText can swap editors; selection bounds and spans are always read from
     * the current value.
     */
    @JvmField
    var editText: AREditText = editText

    init {
        // Click events go through ClickDispatcher with this style and the given byte.
        imageView.setOnClickListener(ClickDispatcher(this, 12.toByte()))
    }

    override fun getImageView() = imageView
    override fun getEditText(): EditText {
        return editText
    }

    /**
     * The style parameter plays no part. Precondition: toolItemUpdater must be an
     * ARE_ToolItem_UpdaterDefault, since it is cast before the final applyStyle call and a
     * different type throws ClassCastException.
     */
    override fun applyStyle(style: Int) {
        // History is recorded only for a real range and before any span edit, so the entry
        // reflects the state before this click.
        if (editText.selectionStart != editText.selectionEnd) {
            editText.pushHistory(
                EditHistory(
                    editText.selectionStart,
                    editText.selectionEnd,
                    editText.getStyleString()
                )
            )
        }
        // The flag is inverted before the branch, so the subscript cleanup runs only on the click
        // that turns superscript on.
        checked = !checked

        if (checked) {
            // Superscript and subscript exclude each other: uncheck subscript and
            // trim its spans out of the selection.
            for (index in 0 until toolbar.getToolItems().size) {
                // Type check on each toolbar item; the break ends the search at the first
                // subscript item found.
                if (toolbar.getToolItems()[index] is AREToolItemSubscript) {
                    ((toolbar.getToolItems()[index] as IARE_ToolItem)
                        .getToolItemUpdater() as ARE_ToolItem_UpdaterDefault).setChecked(false)
                    // A bare cursor only unchecks the subscript button and leaves the subscript
                    // spans in the text.
                    if (editText.selectionStart != editText.selectionEnd) {
                        val spans = editText.editableText.getSpans(
                            editText.selectionStart,
                            editText.selectionEnd,
                            AreSubscriptSpan::class.java
                        )
                        // Worked cases for selection 4..12: span 1..7 shrinks to 1..4, span 9..15
                        // to 12..15, span 0..20 splits into 0..4 and 12..20, and span 5..11 is
                        // dropped. Every rebuilt piece is a new AreSubscriptSpan with
                        // exclusive-exclusive flags.
                        for (span in spans) {
                            val start = editText.editableText.getSpanStart(span)
                            val end = editText.editableText.getSpanEnd(span)
                            // The branches cannot overlap: one keeps a left piece, one a right
                            // piece, and one keeps both; anything else falls to removal.
                            when {
                                start < editText.selectionStart && end > editText.selectionStart && end <= editText.selectionEnd -> {
                                    editText.editableText.removeSpan(span)
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        start,
                                        editText.selectionStart,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                start >= editText.selectionStart && end > editText.selectionEnd -> {
                                    editText.editableText.removeSpan(span)
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        editText.selectionEnd,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // The span reaches past both ends of the selection, so a left
                                // piece and a right piece are both kept.
                                start < editText.selectionStart && end > editText.selectionEnd -> {
                                    editText.editableText.removeSpan(span)
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        start,
                                        editText.selectionStart,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        editText.selectionEnd,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                else -> {
                                    editText.editableText.removeSpan(span)
                                }
                            }
                        }
                    }
                    break
                }
            }
        }
        (toolItemUpdater as ARE_ToolItem_UpdaterDefault).setChecked(checked)
        // The updater is synced first; the inherited call then receives the current selection
        // after the subscript coverage has been cut out.
        applyStyle(
            editText.editableText,
            editText.selectionStart,
            editText.selectionEnd
        )
    }

    /**
     * Sets checked to newState without toggling, ignores data and records no history; the rest
     * follows the same sequence as applyStyle.
     */
    override fun setStyleValue(data: Any?, newState: Boolean) {
        checked = newState

        if (newState) {
            for (index in 0 until toolbar.getToolItems().size) {
                if (toolbar.getToolItems()[index] is AREToolItemSubscript) {
                    ((toolbar.getToolItems()[index] as IARE_ToolItem)
                        .getToolItemUpdater() as ARE_ToolItem_UpdaterDefault).setChecked(false)
                    // Here too, a collapsed selection only resets the subscript button.
                    if (editText.selectionStart != editText.selectionEnd) {
                        val spans = editText.editableText.getSpans(
                            editText.selectionStart,
                            editText.selectionEnd,
                            AreSubscriptSpan::class.java
                        )
                        // Example with selection 10..20: span 8..15 becomes 8..10, span 10..25
                        // becomes 20..25, span 0..30 splits into 0..10 and 20..30, and span 12..18
                        // is removed.
                        for (span in spans) {
                            val start = editText.editableText.getSpanStart(span)
                            val end = editText.editableText.getSpanEnd(span)
                            when {
                                start < editText.selectionStart && end > editText.selectionStart && end <= editText.selectionEnd -> {
                                    editText.editableText.removeSpan(span)
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        start,
                                        editText.selectionStart,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                start >= editText.selectionStart && end > editText.selectionEnd -> {
                                    editText.editableText.removeSpan(span)
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        editText.selectionEnd,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                start < editText.selectionStart && end > editText.selectionEnd -> {
                                    editText.editableText.removeSpan(span)
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        start,
                                        editText.selectionStart,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    editText.editableText.setSpan(
                                        AreSubscriptSpan(),
                                        editText.selectionEnd,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                else -> {
                                    editText.editableText.removeSpan(span)
                                }
                            }
                        }
                    }
                    break
                }
            }
        }
        (toolItemUpdater as ARE_ToolItem_UpdaterDefault).setChecked(checked)
        applyStyle(
            editText.editableText,
            editText.selectionStart,
            editText.selectionEnd
        )
    }

    /**
     * Each call creates a separate span object, so no two ranges share one.
     */
    override fun newSpan(): Any {
        return AreSuperscriptSpan()
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Writes only the flag, with no updater refresh and no span changes, unlike setStyleValue.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * Affects later calls only; the click listener and the toolbar reference stay as they were
     * built.
     */
    override fun setEditText(editText: AREditText) {
        this.editText = editText
    }

}
