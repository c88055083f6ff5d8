/*
 * Three show types, Default, Rectangle and Trans, with no fields or methods.
 */
package club.miletor.android.blocks.imageblockutils.view

enum class MaskViewShowType {
    Default,
    Rectangle,
    Trans,
}
