/*
 * Handles the RECORD_AUDIO request result for RecordingDialogFragment. Either way it resets the
 * activity's soft-input mode, and it toggles recording on the fragment's view model only when
 * every permission was granted.
 */
package club.miletor.android.blocks.recordutils

import android.view.WindowManager
import com.hjq.permissions.OnPermissionCallback

class RecordingPermissionCallback(private val fragment: RecordingDialogFragment) :
    OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // Keeps the keyboard hidden and lets the window resize, on both grant and denial.
        fragment.requireActivity().window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // A partial grant only restores the input mode and does not start recording.
        if (allGranted) {
            RecordingViewModel.toggleRecord(fragment.recordingViewModel, 2)
        }
    }


    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        super.onDenied(permissions, doNotAskAgain)
        fragment.requireActivity().window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }


}
