/*
 * Takes the text entered in the name dialog and runs NameSaveAction only while the user management
 * screen is current.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.R
import club.miletor.android.runIfCurrentDestination

class NameInputCallback(private val fragment: UserMgmtFragment) : (String) -> Boolean {
    override fun invoke(userName: String): Boolean {
        fragment.runIfCurrentDestination(R.id.userMgmtFragment, NameSaveAction(userName, fragment))
        return true
    }
}
