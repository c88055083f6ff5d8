/*
 * Immutable mark state of a card, with a constructor that fills in defaults.
 */
package club.miletor.android

data class CardMarkState(
    val cardId: Long,
    val markMode: MarkSelectModel,
    val currentMarkIndex: Int,
    val markSwitch: Boolean,
) {
    /**
     * Sets cardId 0, currentMarkIndex -1 and markSwitch false.
     */
    constructor(markMode: MarkSelectModel = MarkSelectModel.MARK_SELECT_ALL) : this(
        0, markMode, -1, false
    )
}
