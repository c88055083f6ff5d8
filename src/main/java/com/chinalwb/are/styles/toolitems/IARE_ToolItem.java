package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.view.View;

import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;

/**
 * One item of a toolbar: its view, the style that the view toggles and the updater that shows
 * the style's checked state on the view.
 */
public interface IARE_ToolItem {

    /**
     * The item's view, made once with the given context.
     */
    View getView(Context context);

    /**
     * The item's style, made on first use for the toolbar's editor.
     */
    IARE_Style getStyle();

    IARE_ToolItem_Updater getToolItemUpdater();

    void setToolbar(IARE_Toolbar toolbar);

    /**
     * The editor's selection moved: the item shows whether the text there has its style.
     */
    void onSelectionChanged(int selStart, int selEnd);
}
