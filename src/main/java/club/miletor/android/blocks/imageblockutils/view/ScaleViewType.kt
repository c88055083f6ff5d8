package club.miletor.android.blocks.imageblockutils.view

/**
 * What a mask view on an image stands for: a cover to hide part of the image, or a fixed point to
 * mark a spot on it.
 */
enum class ScaleViewType {
    MASK,
    FIXED_POINT,
}
