/*
 * Rebuilds the card-browsing screen's arguments from an Android Bundle, the form in which
 * navigation passes them between destinations. fromBundle checks each key on its own: a missing
 * key falls back to the same default as the matching constructor parameter, while a key present
 * with a null object value throws IllegalArgumentException. The values then go into the immutable
 * data class in constructor order.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BrowseCardFragmentArgs(
    val openType: OpenType,
    val result: Long = 0,
    val mcLinkCards: String = "",
    val interval: Int = 25,
    val restTime: Int = 5,
    val isOpenTestClock: Boolean = false,
    val keyWord: String = "") : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATED_IDENTITY_EQUALS")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowseCardFragmentArgs {
            // The class loader is set before any read so that a Parcelable or Serializable
            // OpenType stored in the bundle can be resolved with this class's loader when it is
            // unpacked.
            bundle.classLoader = BrowseCardFragmentArgs::class.java
                .classLoader
            val __openType : OpenType
            if (bundle.containsKey("openType")) {
                // This runtime check guards the cast below; Kotlin enums are Serializable on the
                // JVM, so an enum OpenType passes it.
                if (!Parcelable::class.java.isAssignableFrom(OpenType::class.java) &&
                        !Serializable::class.java.isAssignableFrom(OpenType::class.java)) {
                    throw UnsupportedOperationException(OpenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null stored under "openType" throws instead of using the default, so a key
                // that is present but null behaves differently from a missing key.
                @Suppress("DEPRECATION")
                __openType = bundle.get("openType") as OpenType? ?:
                    throw IllegalArgumentException("Argument \"openType\" is marked as non-null " +
                            "but was passed a null value.")
            } else {
                // This must stay equal to the constructor default, or args built in code and args
                // read from a bundle would disagree.
                __openType = OpenType.BROWSE_CARD_BAG
            }
            val __result : Long
            if (bundle.containsKey("result")) {
                // getLong returns 0 if the key holds a value of another type, which gives the same
                // result as the missing-key default.
                __result = bundle.getLong("result")
            } else {
                __result = 0
            }
            val __mcLinkCards : String
            if (bundle.containsKey("mcLinkCards")) {
                // An empty string is only the default for a missing key; an explicit null still
                // throws.
                __mcLinkCards = bundle.getString("mcLinkCards") ?: throw
                        IllegalArgumentException("Argument \"mcLinkCards\" is marked as non-null but was passed a null value.")
            } else {
                __mcLinkCards = ""
            }
            val __interval : Int
            if (bundle.containsKey("interval")) {
                __interval = bundle.getInt("interval")
            } else {
                // 25 here and 5 for restTime mirror the constructor defaults, so change both
                // places together.
                __interval = 25
            }
            val __restTime : Int
            if (bundle.containsKey("restTime")) {
                __restTime = bundle.getInt("restTime")
            } else {
                __restTime = 5
            }
            val __isOpenTestClock : Boolean
            if (bundle.containsKey("isOpenTestClock")) {
                __isOpenTestClock = bundle.getBoolean("isOpenTestClock")
            } else {
                __isOpenTestClock = false
            }
            val __keyWord : String
            if (bundle.containsKey("keyWord")) {
                __keyWord = bundle.getString("keyWord") ?: throw
                        IllegalArgumentException("Argument \"keyWord\" is marked as non-null but was passed a null value.")
            } else {
                __keyWord = ""
            }
            // Arguments are positional: interval and restTime are both Int, so swapping them would
            // still compile but mix up the values.
            return BrowseCardFragmentArgs(__openType, __result, __mcLinkCards, __interval, __restTime,
                    __isOpenTestClock, __keyWord)
        }
    }
}
