/*
 * Runs the action for a drawer menu pick only once the drawer has finished closing. The pick is
 * read as a number from the activity's savedTheme field, mapped to a navigation or an alert
 * dialog, then cleared. While the drawer moves, the nav host content slides sideways with it. Both
 * accessibility strings given to the superclass are android.R.string.ok.
 */
package club.miletor.android

import android.util.Log
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController

import club.miletor.android.filesystem.domain.HomeFragment
import club.miletor.android.filesystem.domain.ImportExampleAction
import club.miletor.android.utils.PopupDialogManage

/**
 * The activity supplies the nav host, navigation view, savedTheme and fragment manager. layout is
 * only handed to the superclass.
 */
class MainActivityDrawerToggle(
    private val activity: MainActivity,
    layout: DrawerLayout
) : ActionBarDrawerToggle(activity, layout, android.R.string.ok, android.R.string.ok) {
    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        // Run the action of the drawer item picked before the drawer closed
        try {
            // Values 1 to 8 each select one action. Null or any other value matches no branch, so
            // only the clearing and the menu reset below take place.
            when (activity.savedTheme) {
                1 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    // Each navigating branch first checks the current destination, so picking the
                    // screen already shown does not push a second copy. A null destination still
                    // navigates.
                    if (destination == null || destination.id != R.id.labelManageFragment) {
                        controller.navigate(R.id.action_homeFragment_to_labelManageFragment)
                    }
                }
                2 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != R.id.rapidAccessFragment) {
                        controller.navigate(R.id.action_homeFragment_to_rapidAccessFragment)
                    }
                }
                3 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != R.id.memoryFragment) {
                        controller.navigate(R.id.action_global_memoryFragment)
                    }
                }
                4 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != R.id.reviewDayFragment) {
                        controller.navigate(R.id.action_global_reviewDayFragment)
                    }
                }
                5 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != R.id.explorerFragment) {
                        // The explorer opens at the document_url string resource, passed as the
                        // argument of the generated HomeNavDirections action.
                        val homeUrl = activity.getString(R.string.document_url)
                        controller.navigate(HomeNavDirections.actionGlobalExplorerFragment(homeUrl))
                    }
                }
                6 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != R.id.contactUsFragment) {
                        controller.navigate(R.id.action_global_contactUsFragment)
                    }
                }
                7 -> {
                    val controller = activity.findNavController(activity.binding.navHostFragment.id)
                    val destination = controller.currentDestination
                    if (destination == null || destination.id != R.id.recycleBinFragment) {
                        controller.navigate(R.id.action_homeFragment_to_recycleBinFragment)
                    }
                }
                8 -> {
                    // Takes the first child fragment of the nav host. If that fragment is not a
                    // HomeFragment, the safe cast gives null and no dialog appears. An empty child
                    // list makes get(0) throw, and the catch below logs it.
                    val currentHomeFragment =
                        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                            ?.childFragmentManager?.fragments?.get(0) as? HomeFragment
                    currentHomeFragment?.let {
                        // The import is only handed over as an ImportExampleAction bound to the
                        // home fragment; this method never runs it directly.
                        PopupDialogManage.showAlertDialogOptional(
                            it.getString(R.string.important_text),
                            it.getString(R.string.draw_menu_import_example_card_tips),
                            action = ImportExampleAction(it)
                        )
                    }
                }
            }
            // Cleared so a later close without a new pick does nothing; a throwing branch clears
            // it too.
            activity.savedTheme = null
        } catch (e: Exception) {
            activity.savedTheme = null
            Log.w("MainActivityDrawerToggle", "Drawer item action failed", e)
        }
        // Runs after the try/catch in every case, moving the navigation view's checked item back
        // to homeMenu whatever was picked.
        activity.binding.navigationView.setCheckedItem(activity.binding.navigationView.menu.findItem(R.id.homeMenu))
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        super.onDrawerSlide(drawerView, slideOffset)
        // Shift the content a little along with the drawer
        val diffScaledOffset = slideOffset * drawerView.width
        activity.binding.navHostFragment.translationX = diffScaledOffset / 10
    }
}
