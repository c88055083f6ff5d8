/*
 * Reads the single cardId argument that the browse screen's annotation action puts in the Bundle,
 * falling back to 0 when the key is missing, the same as the constructor default.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardAnnotationDialogArgs(
    val cardId: Long = 0) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardAnnotationDialogArgs {
            bundle.classLoader = CardAnnotationDialogArgs::class.java
                .classLoader
            val __cardId : Long
            // Checking containsKey keeps the 0 fallback explicit and matching the constructor
            // default.
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getLong("cardId")
            } else {
                __cardId = 0
            }
            return CardAnnotationDialogArgs(__cardId)
        }
    }
}
