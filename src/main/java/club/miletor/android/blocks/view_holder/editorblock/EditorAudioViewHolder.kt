package club.miletor.android.blocks.view_holder.editorblock

import android.view.View
import android.widget.TextView

import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockViewHolder

/** Editor row of an audio block: the recording's name and duration. */
class EditorAudioViewHolder(view: View) : BlockViewHolder(view) {
    val nameText: TextView = view.findViewById(R.id.audioName)
    val durationText: TextView = view.findViewById(R.id.audioDuration)
}
