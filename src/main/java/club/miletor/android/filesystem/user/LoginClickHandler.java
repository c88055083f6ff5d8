/*
 * Click actions for the login screen, one per kind. Kind 0 starts a coroutine in the fragment's
 * view model scope. Kind 1 validates the phone and code fields, then starts a coroutine on the IO
 * dispatcher in the login view model scope. Any other kind starts a different IO coroutine in that
 * same scope. Every kind first reads the current value of the login view model's agreementFlow and
 * shows only the check-agreement toast when it is false.
 */
package club.miletor.android.filesystem.user;

import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.R;
import club.miletor.android.databinding.FragmentLoginBinding;
import club.miletor.android.utils.PopupDialogManage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LoginClickHandler implements Function1 {
    public final byte kind;
    public final LoginFragment fragment;

    public LoginClickHandler(LoginFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                // Kind 0 uses getViewModel's scope with an empty context, so the coroutine runs on
                // that scope's own dispatcher rather than on IO.
                if (!((Boolean)FlowKt.asStateFlow(fragment.getLoginViewModel().agreementFlow).getValue()).booleanValue()) {
                    String string = fragment.getString(R.string.login_check_agreement);
                    PopupDialogManage.showToast(string);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginFragment$onViewCreated$3$1$1(fragment, null));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (!((Boolean)FlowKt.asStateFlow(fragment.getLoginViewModel().agreementFlow).getValue()).booleanValue()) {
                    String string = fragment.getString(R.string.login_check_agreement);
                    PopupDialogManage.showToast(string);
                    return Unit.INSTANCE;
                }

                // The checks run in the order agreement, phone, code, and each failure returns
                // right after its toast, so only the first failing check is reported.
                ViewBinding viewBinding = fragment.binding;
                CharSequence text = ((FragmentLoginBinding) viewBinding).phoneEdit.getText();
                if (text.length() == 0) {
                    String string = fragment.getString(R.string.enter_phone_number);
                    PopupDialogManage.showToast(string);
                    return Unit.INSTANCE;
                }
                ViewBinding codeBinding = fragment.binding;

                CharSequence text2 = ((FragmentLoginBinding) codeBinding).codeEditText.getText();
                // A null code counts as length 0. For example, "1234" gives 4 and shows the
                // validation-code toast, while "12345" gives 5 and starts the login coroutine.
                if ((text2 != null ? text2.length() : 0) >= 5) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getLoginViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoginFragment$onViewCreated$8$1(fragment, null));
                    return Unit.INSTANCE;
                }
                String string2 = fragment.getString(R.string.Input_validation_code);
                PopupDialogManage.showToast(string2);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here.
            default: {
                if (!((Boolean)FlowKt.asStateFlow(fragment.getLoginViewModel().agreementFlow).getValue()).booleanValue()) {
                    String string = fragment.getString(R.string.login_check_agreement);
                    PopupDialogManage.showToast(string);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getLoginViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoginFragment$chengVerButtonStates$2$1$1(fragment, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
