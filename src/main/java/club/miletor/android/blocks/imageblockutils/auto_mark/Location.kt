/*
 * Serializable integer rectangle given by its top-left corner and size.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import kotlinx.serialization.Serializable

@Serializable
data class Location(val top: Int, val left: Int, val width: Int, val height: Int)
