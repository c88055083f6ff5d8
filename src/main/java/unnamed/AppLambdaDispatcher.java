/*
 * Bundles many small, unrelated one-argument functions behind one Function1, picked by the byte
 * given to the constructor: character tests, a toast, menu-view handlers, SQLite queries over
 * multiple_card_table and article_table, and steps for walking Context wrappers, navigation
 * destinations and the view tree. Each invoke switches on kind, casts the argument to the type
 * that branch expects and returns that branch's value. Unit is returned where a branch has no
 * result. The kind is fixed at construction, so an instance runs the same branch on every call,
 * and an argument of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.navigation.NavController;
import androidx.navigation.NavControllerViewModel;
import androidx.navigation.NavControllerViewModelKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.App;
import club.miletor.android.utils.MenuImageView;
import club.miletor.android.utils.PopupDialogManage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.JsonObject;

public final class AppLambdaDispatcher implements Function1 {
    /**
     * Selects the branch invoke runs and never changes after construction; any value outside 0, 1
     * and 4 to 28, including 2 and 3, reaches the default branch.
     */
    public final byte kind;

    public AppLambdaDispatcher(byte b) {
        this.kind = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // True only for the colon character; the cast throws if the argument is not a
                // Character.
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 1:
                // ':' is the code point right after '9', so this half-open range admits exactly
                // the ten ASCII digits: '7' gives true, while ':' and 'a' give false.
                return Boolean.valueOf('0' <= ((Character) obj).charValue() && ((Character) obj).charValue() < ':');
            case 4: {
                View clicked = (View) obj;
                Lazy lazy = App.jsonLazy;
                // The support tip is read through the application-wide context, not through the
                // clicked view, which is never used; the text is then shown as a toast.
                String string = App.Companion.getAppContext().getString(club.miletor.android.R.string.tip_contact_support);
                PopupDialogManage.showToast(string);
                return Unit.INSTANCE;
            }
            // Kinds 5 to 8 and 10 only require the argument to be a MenuImageView, throwing
            // ClassCastException otherwise, and return Unit without acting on it.
            case 5: {
                MenuImageView view = (MenuImageView) obj;
                return Unit.INSTANCE;
            }
            case 6: {
                MenuImageView view = (MenuImageView) obj;
                return Unit.INSTANCE;
            }
            case 7: {
                MenuImageView view = (MenuImageView) obj;
                return Unit.INSTANCE;
            }
            case 8: {
                MenuImageView view = (MenuImageView) obj;
                return Unit.INSTANCE;
            }
            case 9: {
                MenuImageView view = (MenuImageView) obj;
                // Unlike its neighbours, this branch answers Boolean.FALSE rather than Unit.
                return Boolean.FALSE;
            }
            case 10: {
                MenuImageView view = (MenuImageView) obj;
                return Unit.INSTANCE;
            }
            case 11: {
                SQLiteConnection it = (SQLiteConnection) obj;
                // Collects every non-zero multiple_card_id in the order SQLite returns the rows;
                // with no matching rows the result is an empty list, not null. Kind 15 runs the
                // same query.
                SQLiteStatement statement = it.prepare("SELECT multiple_card_id FROM multiple_card_table  WHERE multiple_card_id != 0");
                try {
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(Long.valueOf(statement.getLong(0)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 12: {
                SQLiteConnection it = (SQLiteConnection) obj;
                SQLiteStatement statement = it.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_is_test = ? AND article_Id IN (SELECT multiple_card_id FROM multiple_card_table)");
                try {
                    // Index 1 is the only placeholder; binding 0 counts articles whose
                    // article_is_test equals 0 and whose id also appears in multiple_card_table.
                    statement.bindLong(1, 0L);
                    // COUNT yields a single row, so the 0 fallback applies only if step reports no
                    // row; the long count is narrowed to int.
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 13: {
                SQLiteConnection it = (SQLiteConnection) obj;
                // Gives the same count of non-zero ids as kind 18; nothing is bound because the
                // query has no placeholder.
                SQLiteStatement statement = it.prepare("SELECT COUNT(*) FROM multiple_card_table  WHERE multiple_card_id != 0");
                try {
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 14: {
                SQLiteConnection it = (SQLiteConnection) obj;
                // Same pattern as kind 12, but it counts listed articles whose article_is_star
                // equals the bound 0.
                SQLiteStatement statement = it.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_is_star = ? AND article_Id IN (SELECT multiple_card_id FROM multiple_card_table)");
                try {
                    statement.bindLong(1, 0L);
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 15: {
                SQLiteConnection it = (SQLiteConnection) obj;
                SQLiteStatement statement = it.prepare("SELECT multiple_card_id FROM multiple_card_table  WHERE multiple_card_id != 0");
                try {
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(Long.valueOf(statement.getLong(0)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                SQLiteConnection it = (SQLiteConnection) obj;
                // Deletes every row of multiple_card_table; step executes the statement once, and
                // its boolean result is not needed for a DELETE.
                SQLiteStatement statement = it.prepare("DELETE FROM multiple_card_table");
                try {
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                SQLiteConnection it = (SQLiteConnection) obj;
                // Counts listed articles whose article_is_rapid_access equals the bound 0,
                // following the pattern of kinds 12 and 14.
                SQLiteStatement statement = it.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_is_rapid_access = ? AND article_Id IN (SELECT multiple_card_id FROM multiple_card_table)");
                try {
                    statement.bindLong(1, 0L);
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                SQLiteConnection it = (SQLiteConnection) obj;
                SQLiteStatement statement = it.prepare("SELECT COUNT(*) FROM multiple_card_table  WHERE multiple_card_id != 0");
                try {
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 19: {
                Context context = (Context) obj;
                // Unwraps one layer: a ContextWrapper yields its base context and any other
                // Context yields null, so repeated calls walk the wrapper chain until it ends.
                // Kind 24 reaches the same result in two steps.
                return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
            }
            case 20: {
                NavDestination destination = (NavDestination) obj;
                NavGraph parent = destination.getParent();
                // the parent only when this destination is its start destination
                return parent != null && parent.getStartDestinationId() == destination.getId() ? parent : null;
            }
            case 21: {
                NavDestination destination = (NavDestination) obj;
                NavGraph parent = destination.getParent();
                // Repeats kind 20's test: a destination with id 5 in a graph whose start
                // destination id is 5 yields that graph, while id 7 yields null.
                return parent != null && parent.getStartDestinationId() == destination.getId() ? parent : null;
            }
            case 22: {
                NavDestination destination = (NavDestination) obj;
                // The int id is boxed to an Integer on return.
                return destination.getId();
            }
            case 23: {
                CreationExtras extras = (CreationExtras) obj;
                // The creation extras are ignored, and each call builds a new
                // NavControllerViewModel.
                return new NavControllerViewModel();
            }
            case 24: {
                Context context = (Context) obj;
                ContextWrapper wrapper;
                if (context instanceof ContextWrapper) {
                    wrapper = (ContextWrapper) context;
                } else {
                    wrapper = null;
                }
                return wrapper != null ? wrapper.getBaseContext() : null;
            }
            case 25: {
                Context context = (Context) obj;
                // Returns the context itself only when it is an Activity; nothing is unwrapped, so
                // an Activity hidden behind a ContextWrapper gives null here.
                return context instanceof Activity ? (Activity) context : null;
            }
            case 26: {
                NavDestination destination = (NavDestination) obj;
                // May be null when the destination has no parent graph.
                return destination.getParent();
            }
            case 27: {
                NavDestination destination = (NavDestination) obj;
                Object startNode = null;
                // Only a NavGraph has a start destination, so any other destination yields null. A
                // graph whose start id matches no node also yields null, because findNode returns
                // null in that case.
                if (destination instanceof NavGraph) {
                    NavGraph graph = (NavGraph) destination;
                    startNode = graph.findNode(graph.getStartDestinationId());
                }
                return startNode;
            }
            case 28: {
                View view = (View) obj;
                ViewParent parent = view.getParent();
                // At the top of the hierarchy the parent is not a View, or there is none; both
                // give null, which ends an upward walk.
                return parent instanceof View ? (View) parent : null;
            }
            default: {
                View view = (View) obj;
                // The controller is stored under nav_controller_view_tag either directly or inside
                // a WeakReference, and both forms are accepted; any other tag, or no tag, gives
                // null.
                Object tag = view.getTag(club.miletor.android.R.id.nav_controller_view_tag);
                NavController controller = null;
                if (tag instanceof WeakReference) {
                    // The referent may already have been collected, in which case get returns null
                    // and so does this branch.
                    controller = (NavController) ((WeakReference) tag).get();
                } else if (tag instanceof NavController) {
                    controller = (NavController) tag;
                }
                return controller;
            }
        }
    }
}
