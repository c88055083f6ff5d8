/*
 * Pairs one peer-memory option's card, title and intro views with the value that card selects.
 */
package club.miletor.android.filesystem.memory

import android.widget.TextView

import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory

import com.google.android.material.card.MaterialCardView

data class ItemView(
    val bgView: MaterialCardView,
    val titleView: TextView,
    val intro: TextView,
    val peerMemory: InterFacePeerMemory
)
