/*
 * Navigation arguments for the full-image screen. They are built from a Bundle, where a missing
 * key falls back to a default, and they compare by value over all three fields.
 */
package club.miletor.android.blocks.imageblockutils.imageFull

import android.os.Bundle

import androidx.navigation.NavArgs

class ImageFullFragmentArgs(val cardId: Long, val imageName: String, val isFixedPoint: Boolean) :
    NavArgs {
    @Suppress("CanBeVal")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageFullFragmentArgs {
            bundle.classLoader = ImageFullFragmentArgs::class.java.classLoader
            // A missing cardId becomes 0, and a missing isFixedPoint becomes false.
            var _cardId: Long = 0
            _cardId = if (bundle.containsKey("cardId")) {
                bundle.getLong("cardId")
            } else 0
            var _isFixedPoint = false
            _isFixedPoint = if (bundle.containsKey("isFixedPoint")) bundle.getBoolean(
                "isFixedPoint"
            ) else false
            var _imageName: String = ""
            // A missing imageName leaves it empty, but a key that is present with a null value
            // throws IllegalArgumentException.
            if (bundle.containsKey("imageName")) {
                _imageName = bundle.getString("imageName")
                    ?: throw IllegalArgumentException("Argument \"imageName\" is marked as non-null but was passed a null value.")
            }
            return ImageFullFragmentArgs(_cardId, _imageName,_isFixedPoint)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val _other = other as? ImageFullFragmentArgs ?: return false
        if (cardId != _other.cardId) return false
        if (isFixedPoint != _other.isFixedPoint) return false
        if (imageName != _other.imageName) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, with multiplier 31, so equal args
        // give equal hashes.
        var _result = cardId.hashCode()
        _result = 31 * _result + isFixedPoint.hashCode()
        _result = 31 * _result + imageName.hashCode()
        return _result
    }

    override fun toString(): String {
        val _sb = StringBuilder("ImageFullFragmentArgs(")
        _sb.append("cardId=")
        _sb.append(cardId)
        _sb.append(", ")
        _sb.append("isFixedPoint=")
        _sb.append(isFixedPoint)
        _sb.append(", ")
        _sb.append("imageName=")
        _sb.append(imageName)
        _sb.append(")")
        return _sb.toString()
    }
}
