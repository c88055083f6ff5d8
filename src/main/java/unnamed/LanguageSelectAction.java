/*
 * Handles two callbacks from a language picker dialog, and the mode byte given at construction
 * picks which one runs. Mode 0 reads the dialog view model's language list and takes the first
 * pair whose second value is true. It stores that item's tag in shared preferences and applies it
 * as the application locale, or clears the locale for the system tag or an empty tag. It then
 * starts the package's launch intent. Any other mode binds one list row: it shows the display
 * name, colors the card and text from theme attributes by selection state, and attaches a
 * throttled click handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.filesystem.user.LanguageSelectDialog;
import club.miletor.android.filesystem.user.LanguageViewModel;
import club.miletor.android.utils.LanguageItem;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.google.android.material.card.MaterialCardView;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Both modes share the dialog reference. Mode 0 ignores the argument to invoke, and every other
 * mode needs it to be a BindingAdapter.BindingViewHolder.
 */
public final class LanguageSelectAction implements Function1 {

    /**
     * 0 selects the save-locale-and-launch path; every other value selects the row-binding path.
     */
    public final byte mode;
    public final LanguageSelectDialog dialog;

    public LanguageSelectAction(LanguageSelectDialog languageSelectDialog, byte b) {
        this.mode = b;
        this.dialog = languageSelectDialog;
    }

    @Override
    public final Object invoke(Object it) {
        Unit unit = Unit.INSTANCE;
        LanguageSelectDialog owner = dialog;
        switch (mode) {
            case 0: {
                Context context = owner.requireActivity();

                // The value is read once as a snapshot. It must be an Iterable of Pair whose
                // second element is a Boolean, or the casts below throw ClassCastException.
                StateFlow languagesFlow = FlowKt.asStateFlow(owner.getViewModel().getLanguages());
                Iterable currentLanguages = (Iterable) languagesFlow.getValue();
                Iterator iterator = currentLanguages.iterator();
                // Find the first entry marked as selected
                Object element = null;
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        Pair pair = (Pair) next;
                        if ((Boolean) pair.getSecond()) {
                            element = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                Pair selectedPair = (Pair) element;
                // The scan stops at the first true flag, so if several entries are marked only the
                // earliest is used. With an empty list or no marked entry, element stays null and
                // the method returns without saving or changing anything.
                if (selectedPair != null) {
                    LanguageItem selectedItem = (LanguageItem) selectedPair.getFirst();

                    if (selectedItem != null) {
                        String selectedTag = selectedItem.getTag();

                        SharedPreferences prefs = context.getSharedPreferences("app_language_prefs", 0);
                        // commit() writes synchronously, so the tag is stored before the locale
                        // change and the launch intent below.
                        prefs.edit().putString("key_selected_language", selectedTag).commit();

                        String systemTag = context.getString(R.string.system_language_tag);

                        // Example: a selected tag of "fr" yields a locale list holding only
                        // French. A tag equal to the system_language_tag string, or an empty tag,
                        // applies the empty list instead, which AppCompat treats as following the
                        // system locales.
                        if (!selectedTag.equals(systemTag) && selectedTag.length() != 0) {
                            LocaleListCompat localeList = LocaleListCompat.forLanguageTags(selectedTag);
                            AppCompatDelegate.setApplicationLocales(localeList);
                        } else {
                            LocaleListCompat emptyLocaleList = LocaleListCompat.getEmptyLocaleList();
                            AppCompatDelegate.setApplicationLocales(emptyLocaleList);
                        }

                        PackageManager pm = context.getPackageManager();
                        String packageName = context.getPackageName();
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry. In that case the locale is still saved and applied, but no
                        // activity is started.
                        Intent intent = pm.getLaunchIntentForPackage(packageName);
                        if (intent != null) {
                            // Relaunch the app in a fresh task
                            intent.addFlags(268468224);
                            context.startActivity(intent);
                        }
                    }
                }
                return unit;
            }
            default: {
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) it;
                // The row model is a Pair of the language item and its selected flag, the same
                // shape the mode 0 scan reads.
                Pair<LanguageItem, Boolean> model = (Pair<LanguageItem, Boolean>) holder.getModel();
                View root = holder.itemView;

                ((TextView) root.findViewById(R.id.LanguageName)).setText(model.getFirst().getDisplayName());

                // Both branches set both the card background and the text color, so a recycled row
                // view never keeps the colors of an earlier binding.
                if ((Boolean) model.getSecond()) {
                    MaterialCardView container = (MaterialCardView) root.findViewById(R.id.LanguageItem);
                    Context ctx = owner.requireContext();
                    int selectedBg = AppKt.getThemeColor(ctx, R.attr.colorSecondaryContainer);

                    container.setCardBackgroundColor(selectedBg);

                    TextView nameText = (TextView) root.findViewById(R.id.LanguageName);
                    Context ctx2 = owner.requireContext();
                    int textColor = AppKt.getThemeColor(ctx2, R.attr.colorOnSecondaryContainer);

                    nameText.setTextColor(textColor);
                } else {
                    MaterialCardView container = (MaterialCardView) root.findViewById(R.id.LanguageItem);
                    Context ctx = owner.requireContext();
                    int unselectedBg = AppKt.getThemeColor(ctx, R.attr.colorSurfaceContainerHighest);

                    container.setCardBackgroundColor(unselectedBg);

                    TextView nameText = (TextView) root.findViewById(R.id.LanguageName);
                    Context ctx2 = owner.requireContext();
                    int defaultColor = AppKt.getThemeColor(ctx2, R.attr.colorOnSurfaceVariant);

                    nameText.setTextColor(defaultColor);
                }

                Util util = Util.INSTANCE;
                LifecycleOwner lifecycleOwner = owner.getViewLifecycleOwner();
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                // The click handler is throttled to a 500 ms interval on the view lifecycle's
                // coroutine scope. It receives the dialog and this row's model.
                Util.setThrottledClickWithInterval(root, lifecycleScope, 500L, (Function1) new TaggedLambda(owner, model, (byte) 4));
                return unit;
            }
        }
    }
}
