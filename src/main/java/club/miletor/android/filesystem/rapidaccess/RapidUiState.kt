/*
 * Holds two screen flags, whether a card is open and whether multi-select is on, with equality,
 * hashing and text built from both flags.
 */
package club.miletor.android.filesystem.rapidaccess

class RapidUiState(
    val cardIsOpen: Boolean,
    val isMultiSelectState: Boolean
) {
    override fun toString(): String {
        return "RapidUiState(cardIsOpen=$cardIsOpen, isMultiSelectState=$isMultiSelectState)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RapidUiState) return false

        if (cardIsOpen != other.cardIsOpen) return false
        if (isMultiSelectState != other.isMultiSelectState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cardIsOpen.hashCode()
        // Mixing the first flag's hash with the usual 31 multiplier keeps states that differ only
        // in which flag is set apart.
        result = 31 * result + isMultiSelectState.hashCode()
        return result
    }
}
