package com.chinalwb.are.styles.toolbar;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

import java.util.List;

/**
 * A toolbar of tool items that all style one editor.
 */
public interface IARE_Toolbar {

    /**
     * Hands the editor to the toolbar and to the styles of its tool items.
     */
    void setEditText(AREditText editText);

    AREditText getEditText();

    List<IARE_ToolItem> getToolItems();
}
