/*
 * Click handler that shows an alert dialog with the visitor membership tips. Confirming the dialog
 * leads to the login screen.
 */
package club.miletor.android.filesystem.user

import androidx.navigation.Navigation
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.utils.PopupDialogManage
import com.google.android.material.card.MaterialCardView

internal class MemberTipsClickListener(
    private val fragment: UserMgmtFragment,
    private val cardView: MaterialCardView
) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        PopupDialogManage.showAlertDialog(
            fragment.getString(R.string.important_text),
            fragment.getString(R.string.tourist_user_open_member_tips),
            {
                // Navigation is found from the card view, not the fragment. The login action gets
                // the string "false" as its argument.
                Navigation.findNavController(cardView).navigate(HomeNavDirections.actionGlobalLoginFragment("false"))
            },
        )
    }
}
