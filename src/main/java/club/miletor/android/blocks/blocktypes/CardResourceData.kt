/*
 * Value holder for a card's text, title, resource name strings, fixed card ids and first-image
 * mask JSON. It has hand-written equals, hashCode and toString over all seven fields, so instances
 * compare by content like a data class but have no copy or component functions.
 */
package club.miletor.android.blocks.blocktypes

class CardResourceData(
    val text: String?,
    val imageNames: String,
    val audioNames: String,
    val firstImageName: String,
    val fixedCardIds: String,
    val cardTitle: String?,
    /** 首图遮罩 JSON */
    val firstImageMaskJson: String,
) {
    /**
     * Two instances are equal only when all seven fields match. A null text or cardTitle equals
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardResourceData) return false

        if (text != other.text) return false
        if (imageNames != other.imageNames) return false
        if (audioNames != other.audioNames) return false
        if (firstImageName != other.firstImageName) return false
        if (fixedCardIds != other.fixedCardIds) return false
        if (cardTitle != other.cardTitle) return false
        if (firstImageMaskJson != other.firstImageMaskJson) return false

        return true
    }

    override fun hashCode(): Int {
        // A null text or cardTitle adds 0 to the hash, which keeps hashCode consistent with equals
        // for null fields.
        var result = text?.hashCode() ?: 0
        result = 31 * result + imageNames.hashCode()
        result = 31 * result + audioNames.hashCode()
        result = 31 * result + firstImageName.hashCode()
        result = 31 * result + fixedCardIds.hashCode()
        result = 31 * result + (cardTitle?.hashCode() ?: 0)
        result = 31 * result + firstImageMaskJson.hashCode()
        return result
    }

    /**
     * Prints every field, including the full mask JSON.
     */
    override fun toString(): String {
        return "CardResourceData(text=$text, imageNames=$imageNames, audioNames=$audioNames, " +
            "firstImageName=$firstImageName, fixedCardIds=$fixedCardIds, cardTitle=$cardTitle, " +
            "firstImageMaskJson=$firstImageMaskJson)"
    }
}
