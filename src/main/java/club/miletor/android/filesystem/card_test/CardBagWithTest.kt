/*
 * Holds the immutable data for one card bag row in the test grid: item count, id, name and whether
 * it is selected. Equality and hashing cover all four fields, so the adapter's diff treats any
 * change, including a selection flip, as new content.
 */
package club.miletor.android.filesystem.card_test

class CardBagWithTest(
    val cardCount: Int,
    val cardBagId: Long,
    val cardBagName: String,
    val selected: Boolean
) {
    /**
     * Two bags with the same id but different selected values are unequal, which is how the diff
     * callback sees a selection change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CardBagWithTest) return false
        if (cardBagId != other.cardBagId) return false
        if (cardBagName != other.cardBagName) return false
        if (cardCount != other.cardCount) return false
        if (selected != other.selected) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual 31 multiplier in the same order as equals, so equal
        // objects always hash alike.
        var result: Int = cardBagId.hashCode()
        result = 31 * result + cardBagName.hashCode()
        result = 31 * result + cardCount
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardBagWithTest(cardBagId=$cardBagId, cardBagName=$cardBagName, cardCount=$cardCount, selected=$selected)"
    }
}
