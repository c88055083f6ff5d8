package club.miletor.android.blocks.view_holder.editorblock

import android.view.View

import club.miletor.android.blocks.view_holder.BlockViewHolder

/** Editor row of a separator block; the adapter styles its SeparatorView. */
class EditorSeparatorViewHolder(view: View) : BlockViewHolder(view)
