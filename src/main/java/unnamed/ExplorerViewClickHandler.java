/*
 * Handles a click on an explorer screen view as a Kotlin Function1, with a selector choosing
 * between back navigation and opening the page outside the app. In back mode it first steps the
 * fragment's web view back through its own history, and once that history is used up it pops the
 * navigation back stack. The other mode sends a VIEW intent for the URL held in the fragment's
 * navigation arguments. invoke casts its argument to View, forwards it to handleClick and returns
 * Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.R;
import club.miletor.android.databinding.FragmentExplorerBinding;
import club.miletor.android.filesystem.ExplorerFragment;
import club.miletor.android.filesystem.ExplorerFragmentArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExplorerViewClickHandler implements Function1 {
    /**
     * 0 handles back navigation, and any other value opens the URL outside the app.
     */
    public final byte selector;

    public final ExplorerFragment fragment;

    public final Unit handleClick(View view) {
        switch (this.selector) {
            case 0:
                ViewBinding viewBinding = this.fragment.getBinding();
                // Web view history comes first, so a back click inside loaded pages stays on this
                // screen until the first page is reached.
                if (((FragmentExplorerBinding) viewBinding).webView.canGoBack()) {
                    ViewBinding viewBinding2 = this.fragment.getBinding();
                    ((FragmentExplorerBinding) viewBinding2).webView.goBack();
                } else {
                    NavController controller = FragmentKt.findNavController(this.fragment);
                    // The current destination is nullable, which is why the id check below is
                    // guarded.
                    NavDestination destination = controller.getCurrentDestination();
                    boolean z = false;
                    // Only pop when the explorer is still the current destination
                    if (destination != null && destination.getId() == R.id.explorerFragment) {
                        z = true;
                    }
                    if (z) {
                        controller.popBackStack();
                    }
                }
                return Unit.INSTANCE;
            default:
                // The URL is read from the fragment's args at click time and passed to Uri.parse
                // as is; startActivity throws ActivityNotFoundException if no app handles the
                // intent.
                this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((ExplorerFragmentArgs) this.fragment.args.getValue()).url)));
                return Unit.INSTANCE;
        }
    }

    public ExplorerViewClickHandler(ExplorerFragment explorerFragment, byte b) {
        this.selector = b;
        this.fragment = explorerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return handleClick((View) obj);
    }
}
