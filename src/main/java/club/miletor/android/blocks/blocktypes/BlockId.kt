/*
 * Identifies a block by the pair (fixed, random). equals and hashCode compare both fields, so two
 * separately built ids with the same values count as the same key. By default fixed is taken from
 * App.nextId() and random is 0.
 */
package club.miletor.android.blocks.blocktypes

import club.miletor.android.App
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class BlockId(
    val fixed: Long = App.nextId(),
    val random: Int = 0,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockId) return false

        if (fixed != other.fixed) return false
        if (random != other.random) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fixed.hashCode()
        // Combines the two field hashes with the usual 31 multiplier, so equal ids always give
        // equal hashes.
        result = 31 * result + random.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlockId(fixed=$fixed, random=$random)"
    }
}
