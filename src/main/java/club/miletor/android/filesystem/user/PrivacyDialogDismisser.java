/*
 * When the dialog's action fires, starts agreePrivacy for the first-login fragment in its base
 * view model's scope and then dismisses the dialog; the click argument is ignored.
 */
package club.miletor.android.filesystem.user;

import androidx.lifecycle.ViewModelKt;

import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PrivacyDialogDismisser implements Function1 {
    public final FirstLoginFragment fragment;
    public final CustomDialog dialog;

    public PrivacyDialogDismisser(FirstLoginFragment fragment, CustomDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {
        FirstLoginFragment firstLoginFragment = this.fragment;
        BuildersKt.launch(ViewModelKt.getViewModelScope(firstLoginFragment.getBaseViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PrivacyAgreementKt.agreePrivacy(firstLoginFragment, continuation));
        // launch only schedules the coroutine, so the dialog is dismissed without waiting for
        // agreePrivacy. The work belongs to the view model scope, not to the dialog.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
