/*
 * Click and input handlers for the user details screen, one behaviour per mode. Modes 0 to 5 take
 * a View click: going back, opening a rename input dialog, opening the service or privacy URL in
 * whatever activity handles ACTION_VIEW, and confirming logout or account cancellation before
 * running UserDetailsLauncher kind 1 or 0. Any other mode takes the String typed into the rename
 * dialog. Mode 1 wires that path up by creating an instance with mode 6.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.runIfCurrentDestination
import club.miletor.android.databinding.FragmentUserDetailsBinding
import club.miletor.android.filesystem.user.UserDetailsFragment
import club.miletor.android.filesystem.user.UserDetailsLauncher
import club.miletor.android.filesystem.user.UserTaskLauncher
import club.miletor.android.utils.PopupDialogManage

class UserDetailsAction(private val fragment: UserDetailsFragment, private val mode: Byte): Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        return when (mode) {
            0.toByte() ->  run {
                p1 as View
                
                // 执行返回操作
                val navController = fragment.findNavController()
                val currentDestinationId = navController.currentDestination?.id
                // Navigating up only from userDetailsFragment means a tap after the destination
                // has changed does nothing.
                if (currentDestinationId == R.id.userDetailsFragment) {
                    navController.navigateUp()
                }
                
            }
            1.toByte() ->  run {
                p1 as View
                
                val title = fragment.getString(R.string.change_user_name_tips)
                // The placeholder unnamed-user text becomes null, so the input dialog opens empty
                // instead of prefilled with the placeholder.
                val oldUserName = (fragment.binding as FragmentUserDetailsBinding).userNameText.text.toString().let { name ->
                    if (name == fragment.getString(R.string.unnamed_user_name)) {
                        null
                    } else {
                        name
                    }
                }
                // The input callback runs this class with mode 6, which falls to the rename branch
                // and always returns true.
                PopupDialogManage.showInputDialog(title, oldUserName ?: "") { UserDetailsAction(fragment, 6)(it) as Boolean }
                Unit
                
            }
            2.toByte() ->  run {
                p1 as View
                
                // 跳转到服务协议
                val uri: Uri = Uri.parse(fragment.getString(R.string.service_url))
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // URI.
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                
            }
            3.toByte() ->  run {
                p1 as View
                
                // 跳转到隐私协议
                val uri: Uri = Uri.parse(fragment.getString(R.string.privacy_url))
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                
            }
            4.toByte() ->  run {
                p1 as View
                
                val title = fragment.getString(R.string.important_text)
                val message = fragment.getString(R.string.quit_user_text)
                // Logout, kind 1, runs only from the confirm callback.
                PopupDialogManage.showAlertDialog(title, message, { UserDetailsLauncher(fragment, 1).invoke() })
                Unit
                
            }
            5.toByte() ->  run {
                p1 as View
                
                val title = fragment.getString(R.string.important_text)
                val message = fragment.getString(R.string.cancellation_user_text)
                // Account cancellation, kind 0, likewise runs only after confirmation.
                PopupDialogManage.showAlertDialog(title, message, { UserDetailsLauncher(fragment, 0).invoke() })
                Unit
                
            }
            else ->  run {
                p1 as String
                
                // 加载修改用户名请求，先检查用户名长度
                if (p1.length > 24) {
                    val tips = fragment.getString(R.string.user_name_max_size_tips)
                    PopupDialogManage.showToast(tips)
                } else {
                    // UserTaskLauncher kind 0 receives the new name as typed.
                    fragment.runIfCurrentDestination(R.id.userDetailsFragment) { UserTaskLauncher(fragment, p1, 0).invoke() }
                }
                // Returns true in both branches, including when the name is rejected.
                true
                
            }
        }
    }
}
