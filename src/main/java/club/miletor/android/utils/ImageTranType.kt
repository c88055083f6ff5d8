/*
 * Image kinds passed to ImageCroppingTransformation: card front, card back, package cover.
 */
package club.miletor.android.utils

enum class ImageTranType {
    TRAN_CARD_FRONT,
    TRAN_CARD_BACK,
    TRAN_PACKAGE_COVER
}
