/*
 * Private holder for one output File, null until assigned.
 */
package club.miletor.android.utils

import java.io.File

private class OutputFileTaker {
    var outputFile: File? = null
}
