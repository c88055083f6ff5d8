/*
 * Serves as a one-argument callback whose behaviour kind fixes at construction. Kind 0 treats the
 * argument as a link, swaps in a copy of the card-link block at index scopeId carrying it, and
 * returns true. Kind 1 treats the argument as a composition. If the scope's e and f still match
 * scopeId and the held map, it removes every map entry whose int value differs from scopeId,
 * passing each removed key to ScopeMap.b, and returns Unit.
 */
package unnamed

import androidx.collection.MutableObjectIntMap
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.collection.ScopeMap
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.blocktypes.CardLinkBlockData

class CompositionCleanupFunction private constructor(
    owner: Any,
    val kind: Byte,
    val scopeId: Int,
    owner2: Any,
): (Any?) -> Any? {

    constructor(owner : RecomposeScopeImpl,scopeId:Int,data : MutableObjectIntMap<*>):this(owner,1,scopeId,data)

    /**
     * Builds kind 0, where scopeId is used as the index into data.blocks.
     */
    constructor(owner : BlocksListFragment,data: BlockViewModel.Contextual, scopeId: Int):this(owner,0,scopeId,data)

    val owner: Any = owner
    val data: Any = owner2

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0.toByte()-> {
                val owner = owner as BlocksListFragment
                val data = data as BlockViewModel.Contextual

                val link = p1 as String
                val blockViewModel = owner.blockViewModel
                // Throws if scopeId is out of range or if the block there is not a
                // CardLinkBlockData.
                val originalBlock = data.blocks[scopeId] as CardLinkBlockData
                val newBlockData = originalBlock.copy(link)

                blockViewModel.updateBlock(newBlockData, scopeId, false)
                return true
            }
            else-> {
                val owner = owner as RecomposeScopeImpl
                val data = data as MutableObjectIntMap<Any?>
                val composition = p1 as Composition
                if (owner.e == scopeId && data == owner.f && composition is CompositionImpl) {
                    // Removes every entry whose value differs from scopeId, walking the map's metadata groups
                    val metadata = data.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Skips a group only when each of its eight bytes has bit 7 set and
                            // bit 0 clear, so that none of them is below 128.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Equals 8 for groups before lastIndex and 7 at lastIndex; with i
                                // equal to lastIndex, 0.inv() ushr 31 gives 1.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        // For example, group 2, byte 5 gives slot 21.
                                        val index = (i shl 3) + j
                                        val value = data.b[index]
                                        val used = data.c[index] != scopeId
                                        if (used) {
                                            ScopeMap.b(composition.g, value, owner)
                                            data.e--
                                            val groups = data.a
                                            val capacity = data.d
                                            val group = index shr 3
                                            val shift = (index and 7) shl 3
                                            // Sets only this slot's byte to 0xFE; index 21 gives
                                            // group 2 and shift 40.
                                            groups[group] = (groups[group] and (0xffL shl shift).inv()) or (0xfeL shl shift)
                                            // Copies the rewritten word to a second group; with
                                            // capacity 15 and index 3 that is (12 + 7) shr 3,
                                            // which is group 2.
                                            groups[(((index - 7) and capacity) + (capacity and 7)) shr 3] = groups[group]
                                            data.b[index] = null
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // Only the last group, scanned as 7 bytes, ends the loop here.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
            }
        }
        return Unit
    }
}
