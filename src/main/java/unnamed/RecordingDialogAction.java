/*
 * Provides three callbacks for the recording dialog, chosen by kind and all acting on the same
 * fragment. One starts recording after a record-audio permission check, one resets the recording,
 * and one toggles playback from a clicked button. Each returns Unit, so it can serve as a Kotlin
 * one-argument lambda.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import club.miletor.android.R;
import club.miletor.android.blocks.recordutils.RecordingDialogFragment;
import club.miletor.android.blocks.recordutils.RecordingDialogFragment$onViewCreated$3$1;
import club.miletor.android.blocks.recordutils.RecordingDialogFragment$onViewCreated$6$1;
import club.miletor.android.blocks.recordutils.RecordingDialogFragmentArgs;
import club.miletor.android.blocks.recordutils.RecordingViewModel;
import club.miletor.android.databinding.PopupRecordingBinding;
import club.miletor.android.utils.CustomPermissionInterceptor;

import com.google.android.material.button.MaterialButton;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingDialogAction implements Function1 {
    public final byte kind;
    public final RecordingDialogFragment fragment;

    public RecordingDialogAction(RecordingDialogFragment recordingDialogFragment, byte b) {
        this.kind = b;
        this.fragment = recordingDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        RecordingDialogFragment recordingDialogFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Recording starts here only if the record-audio permission is already granted.
                // Otherwise the permission is requested, and the callback object built with the
                // fragment handles the result.
                if (XXPermissions.isGrantedPermission(recordingDialogFragment.requireContext(), PermissionLists.getRecordAudioPermission())) {
                    Window window = recordingDialogFragment.requireActivity().getWindow();
                    // When getWindow returns null, the soft input mode change is skipped but
                    // recording still toggles.
                    if (window != null) {
                        window.setSoftInputMode(19);
                    }
                    RecordingViewModel.toggleRecord(recordingDialogFragment.getRecordingViewModel(), 3);
                } else {
                    // The rationale text and the anchor view both depend on isFixedPoint.
                    // Fixed-point mode uses its own message and the binding's root view; the other
                    // mode uses a different message and no anchor.
                    XXPermissions requestPermissionTip = XXPermissions.with(recordingDialogFragment.requireContext()).permission(PermissionLists.getRecordAudioPermission()).interceptor(new CustomPermissionInterceptor(((RecordingDialogFragmentArgs) recordingDialogFragment.args$delegate.getValue()).isFixedPoint ? "用于录制音频文件添加到卡片定点标注中" : "用于录制音频文件添加到卡片中", recordingDialogFragment.getString(R.string.record_get_permission_error), ((RecordingDialogFragmentArgs) recordingDialogFragment.args$delegate.getValue()).isFixedPoint ? ((PopupRecordingBinding) recordingDialogFragment.binding).rootView : null));
                    requestPermissionTip.request(new RecordingDialogFragment$onViewCreated$3$1(recordingDialogFragment));
                }
                return unit;
            case 1:
                // The argument is ignored for this kind.
                recordingDialogFragment.getRecordingViewModel().resetRecording();
                return unit;
            default:
                View view = (View) obj;
                // the clicked view must be a MaterialButton
                MaterialButton button = (MaterialButton) view;
                // The original view, not the cast button, goes into the callback. An argument that
                // is not a MaterialButton fails at the cast before playback is touched.
                recordingDialogFragment.getRecordingViewModel().togglePlayback(new RecordingDialogFragment$onViewCreated$6$1(view), false);
                return unit;
        }
    }
}
