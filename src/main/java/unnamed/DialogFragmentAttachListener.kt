/*
 * On every fragment attach, removes the fragment's tag from the navigator's e and g. Only when the
 * tag was in e does it pass the navigator's f to a on the fragment's lifecycle.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator

class DialogFragmentAttachListener(
    val navigator: DialogFragmentNavigator
)
    : FragmentOnAttachListener {
    override fun onAttachFragment(fm: FragmentManager, childFragment: Fragment) {
        val dialogNavigator = navigator
        if (dialogNavigator.e.remove(childFragment.tag)) {
            childFragment.lifecycle.a(dialogNavigator.f)
        }
        dialogNavigator.g.remove(childFragment.tag)
    }
}
