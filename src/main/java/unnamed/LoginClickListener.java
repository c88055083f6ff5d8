/*
 * Handles clicks on the login screen as a Kotlin function that takes the clicked View, with the
 * byte action fixed at construction choosing the behaviour. Action 0 leaves the login destination,
 * 1 closes the hosting activity, 2 starts the external sign-in and any other action flips the
 * agreement state. Action 2 and the default share the view model's agreementChecked flow, so
 * sign-in reads the value that the toggle writes. Each branch returns Unit.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.filesystem.user.LoginFragment;
import club.miletor.android.utils.PopupDialogManage;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoginClickListener implements Function1 {
   public final LoginFragment fragment;
   // selects which control of the login screen this handler serves
   public final byte action;

   public LoginClickListener(LoginFragment fragment, byte action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object arg) {
      byte action = this.action;
      Unit unit = Unit.INSTANCE;
      LoginFragment fragment = this.fragment;
      View view = (View)arg;
      switch(action) {
      case 0:
         // Dereferences the view so that a null argument throws NullPointerException; the view is
         // not otherwise used.
         view.getClass();
         NavController controller = FragmentKt.findNavController(fragment);
         NavDestination destination = controller.getCurrentDestination();
         // Pops only while the current destination is the login fragment, so a repeated click
         // after the screen has already left pops nothing more.
         if (destination != null && destination.getId() == R.id.loginFragment) {
            controller.popBackStack();
         }
         break;
      case 1:
         view.getClass();
         fragment.requireActivity().finish();
         break;
      case 2:
         view.getClass();
         // Sign-in is blocked with a toast until the agreement is checked.
         boolean agreed = (Boolean)FlowKt.asStateFlow(fragment.getLoginViewModel().agreementChecked).getValue();
         String message;
         if (!agreed) {
            message = fragment.getString(R.string.login_check_agreement);
            message.getClass();
            PopupDialogManage.showToast(message);
         } else {
            Lazy jsonLazy = App.jsonLazy;
            // When the app reached through getWxApi is not installed, only a toast is shown and no
            // request is sent.
            if (!App.Companion.getWxApi().isWXAppInstalled()) {
               message = fragment.getString(R.string.no_wechat_installed);
               message.getClass();
               PopupDialogManage.showToast(message);
            } else {
               SendAuth.Req request = new SendAuth.Req();
               request.scope = "snsapi_userinfo";
               request.state = "noteCards";
               App.Companion.getWxApi().sendReq(request);
            }
         }
         break;
      default:
         view.getClass();
         MutableStateFlow agreementFlow = fragment.getLoginViewModel().agreementChecked;
         Boolean checked = (Boolean)agreementFlow.getValue();
         // XOR with true negates the current value; a null value would throw on unboxing.
         agreementFlow.setValue(checked.booleanValue() ^ true);
      }

      return unit;
   }
}
