/*
 * Handles a view event on the first-login screen: mode 0 moves to the login screen, any other mode
 * closes the host activity. The view passed in is cast but not read, and the result is always
 * Unit.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.HomeNavDirections;
import club.miletor.android.filesystem.user.FirstLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirstLoginViewAction implements Function1 {

    public final byte mode;
    public final FirstLoginFragment fragment;

    public FirstLoginViewAction( FirstLoginFragment fragment, byte mode ) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke( Object value ) {

        final Unit returnValue;
        final Fragment thisFragment = this.fragment;
        final View viewParam = (View) value;

        switch ( this.mode ) {
            case 0 -> {

                NavController nav = FragmentKt.findNavController( thisFragment );

                NavDestination destination = nav.getCurrentDestination();
                // Navigates only while the current destination is still the first-login screen, so
                // a call made after navigation has already left it does nothing.
                if ( destination != null && destination.getId() == club.miletor.android.R.id.firstLoginFragment ) {
                    nav.navigate( HomeNavDirections.Companion.actionGlobalLoginFragment( "true" ) );
                }

            }
            // Used for any mode other than 0; requireActivity throws if the fragment is not
            // attached.
            default -> thisFragment.requireActivity().finish();
        }
        returnValue = Unit.INSTANCE;

        return returnValue;
    }

}
