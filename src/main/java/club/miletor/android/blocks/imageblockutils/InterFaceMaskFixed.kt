package club.miletor.android.blocks.imageblockutils

/**
 * The screen that hosts fixed-point and mask views on an image; the views report their changes to
 * it.
 */
interface InterFaceMaskFixed {

    /**
     * True while new marks keep one shared height.
     */
    val isFixedPointMode: Boolean

    /**
     * Stores the height that new marks take while [isFixedPointMode] is on.
     */
    fun setFixedHeight(height: Int)

    /**
     * The mark setting popup fixes the height of new marks to that of the mark it was opened on.
     */
    fun onImageSizeFixed(height: Int) = setFixedHeight(height)

    /**
     * Saves the current page and shows the page at [position].
     */
    fun fixedPointStateData(position: Int)

    /**
     * A resize leaves the height of a mark alone while this is true.
     */
    fun isHeightFixed(): Boolean = isFixedPointMode

    /**
     * A mask was removed or its state toggled.
     */
    fun onMaskChanged() {
    }

    /**
     * The fixed point with this id was tapped.
     */
    fun onFixedPointClick(id: Int) {
    }
}
