/*
 * Carries the send dialog's fileName navigation argument and rebuilds it from a Bundle. A missing
 * key gives "", a present null value throws IllegalArgumentException, and any other value is used
 * as is.
 */
package club.miletor.android.filesystem.user.data_deliver

import android.os.Bundle
import androidx.navigation.NavArgs

data class DataDeliverySendDialogArgs(
    val fileName: String
) : NavArgs {

    override fun toString() =
        "DataDeliverySendDialogArgs(fileName="+fileName+")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DataDeliverySendDialogArgs {
            // This lets the Bundle unparcel its contents with the app's class loader.
            bundle.setClassLoader(DataDeliverySendDialogArgs::class.java.classLoader)
            val __fileName : String
            if (bundle.containsKey("fileName")) {
                val fileName = bundle.getString("fileName")
                if (fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
                } else {
                    __fileName = fileName
                }
            } else {
                __fileName = ""
            }
            return DataDeliverySendDialogArgs(__fileName)
        }
    }
}
