/*
 * Holds the select dialog's four navigation arguments and rebuilds them from a Bundle. Equality
 * and hashing are value-based, so two argument sets with the same numbers compare and hash alike.
 */
package club.miletor.android.filesystem

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

class SelectDialogFragmentArgs(
    val type: Int,
    val currentPos: Int,
    val cardId: Long,
    val groupId: Long,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectDialogFragmentArgs) return false
        return type == other.type && cardId == other.cardId && groupId == other.groupId && currentPos == other.currentPos
    }

    /**
     * Mixes the fields in the same order equals checks them, multiplying by 31 at each step. For
     * example, cardId 1 with groupId 2 gives a different hash from cardId 2 with groupId 1.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + currentPos.hashCode()
        return result
    }

    override fun toString() = "SelectDialogFragmentArgs(type=$type, cardId=$cardId, groupId=$groupId, currentPos=$currentPos)"

    companion object {
        /**
         * A missing key falls back to 0 for type, cardId and groupId, and to -1 for currentPos. A
         * bundle without currentPos therefore yields -1, not position 0.
         */
        @JvmStatic
		fun fromBundle(bundle: Bundle) =
			SelectDialogFragmentArgs(
                type = if (UiUtils.hasBundleKey(bundle, SelectDialogFragmentArgs::class.java, "type")) bundle.getInt("type") else 0,
				cardId = if (bundle.containsKey("cardId")) bundle.getLong("cardId") else 0L,
				groupId = if (bundle.containsKey("groupId")) bundle.getLong("groupId") else 0L,
				currentPos = if (bundle.containsKey("currentPos")) bundle.getInt("currentPos") else -1
			)
    }
}
