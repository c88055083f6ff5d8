/*
 * Bundles many small single-argument functions behind one Function1, with the behaviour picked by
 * a byte fixed at construction. Kinds 0 to 8 take a SQLiteConnection and each run one fixed
 * statement on the article, temporary card or document management tables. They return a count, a
 * sum, an id list, display rows or Unit, and each closes its statement in a finally block. The
 * higher kinds are separate callbacks: checking or unboxing arguments, taking a pair's first
 * value, creating a view model, choosing a number from text, dimming views, recognising mask views
 * and testing single characters.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.database.fmsdaos.ViewData;
import club.miletor.android.utils.GuidingUtil;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngineConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class SystemQueryFunction implements Function1 {
    public final byte kind;

    public SystemQueryFunction(byte b) {
        this.kind = b;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement _stmt2;
        SQLiteStatement _stmt3;
        SQLiteStatement _stmt4;
        SQLiteStatement _stmt5;
        SQLiteStatement _stmt6;
        SQLiteStatement _stmt7;
        SQLiteStatement _stmt8;
        SQLiteStatement _stmt9;
        SQLiteStatement _stmt;
        byte b = this.kind;
        long j = 0;
        int n = 0;
        // Any kind without a case below, including values above 28, reaches the default, which
        // tests a Character argument.
        switch (b) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // All database kinds share this cast. getClass() then throws NullPointerException
                // for a null connection before anything is prepared.
                SQLiteConnection _connection = (SQLiteConnection) obj;
                switch (b) {
                    case 0:
                        _connection.getClass();
                        _stmt9 = _connection.prepare("SELECT COUNT(*) FROM article_table WHERE ? OR article_groupId != 0");
                        try {
                            // Binding 1 makes the first OR operand true, so every row matches and
                            // the result is the size of the whole article table.
                            _stmt9.bindLong(1, 1L);
                            // A COUNT(*) with no GROUP BY returns one row; if no row came back, n
                            // would stay 0.
                            if (_stmt9.step()) {
                                n = (int) _stmt9.getLong(0);
                            }
                            return Integer.valueOf(n);
                        } finally {
                            _stmt9.close();
                        }
                    case 1:
                        _connection.getClass();
                        // Removes each temporary card whose memory_state is anything other than
                        // -1. A single step runs the delete, and the function returns Unit.
                        _stmt8 = _connection.prepare("DELETE FROM temporary_card_table WHERE memory_state != -1");
                        try {
                            _stmt8.step();
                            return Unit.INSTANCE;
                        } finally {
                            _stmt8.close();
                        }
                    case 2:
                        _connection.getClass();
                        // Sums end_time over rows whose memory_state is not -2, boxed as a Long; j
                        // stays 0 if no row is returned.
                        _stmt7 = _connection.prepare("SELECT sum(end_time) FROM temporary_card_table WHERE memory_state != -2 ");
                        try {
                            if (_stmt7.step()) {
                                j = _stmt7.getLong(0);
                            }
                            return Long.valueOf(j);
                        } finally {
                            _stmt7.close();
                        }
                    case 3:
                        _connection.getClass();
                        // Collects the ids of rapid-access articles, oldest creation time first,
                        // each boxed as a Long.
                        _stmt6 = _connection.prepare("SELECT article_Id FROM article_table WHERE article_is_rapid_access = 1 ORDER BY `article_create_time` ASC");
                        try {
                            ArrayList arrayList = new ArrayList();
                            while (_stmt6.step()) {
                                arrayList.add(Long.valueOf(_stmt6.getLong(0)));
                            }
                            return arrayList;
                        } finally {
                            _stmt6.close();
                        }
                    case 4:
                        _connection.getClass();
                        // Kinds 4, 5 and 7 follow the same single-count pattern over different
                        // tables and filters.
                        _stmt5 = _connection.prepare("SELECT COUNT(*) FROM docManagement_table WHERE management_category = 2");
                        try {
                            if (_stmt5.step()) {
                                n = (int) _stmt5.getLong(0);
                            }
                            return Integer.valueOf(n);
                        } finally {
                            _stmt5.close();
                        }
                    case 5:
                        _connection.getClass();
                        _stmt4 = _connection.prepare("SELECT COUNT(*) FROM temporary_card_table");
                        try {
                            if (_stmt4.step()) {
                                n = (int) _stmt4.getLong(0);
                            }
                            return Integer.valueOf(n);
                        } finally {
                            _stmt4.close();
                        }
                    case 6:
                        _connection.getClass();
                        // Each category-1 management row becomes a ViewData holding its id and
                        // name, in management_order.
                        _stmt3 = _connection.prepare("SELECT management_id,management_name FROM docManagement_table WHERE management_category = 1 ORDER BY management_order ASC");
                        try {
                            ArrayList arrayList2 = new ArrayList();
                            while (_stmt3.step()) {
                                arrayList2.add(new ViewData(_stmt3.getLong(0), _stmt3.getText(1)));
                            }
                            return arrayList2;
                        } finally {
                            _stmt3.close();
                        }
                    case 7:
                        _connection.getClass();
                        _stmt2 = _connection.prepare("SELECT COUNT(*) FROM temporary_card_table WHERE memory_state = 1 ");
                        try {
                            if (_stmt2.step()) {
                                n = (int) _stmt2.getLong(0);
                            }
                            return Integer.valueOf(n);
                        } finally {
                            _stmt2.close();
                        }
                    default:
                        _connection.getClass();
                        // Collects the ids of articles whose groupId matches '0', with no ORDER
                        // BY, so the order is whatever SQLite returns.
                        _stmt = _connection.prepare("SELECT article_Id FROM article_table WHERE article_groupId ='0'");
                        try {
                            ArrayList arrayList3 = new ArrayList();
                            while (_stmt.step()) {
                                arrayList3.add(Long.valueOf(_stmt.getLong(0)));
                            }
                            return arrayList3;
                        } finally {
                            _stmt.close();
                        }
                }
            case 9:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 10:
                Pair pair = (Pair) obj;
                pair.getClass();
                // Returns the pair's first component, cast to String.
                return (String) pair.getFirst();
            case 11:
                ((CreationExtras) obj).getClass();
                // Builds a new ClearEntryStateViewModel after checking that the extras are
                // non-null; their contents are not read.
                return new FragmentNavigator.ClearEntryStateViewModel();
            case 13:
                String it = (String) obj;
                it.getClass();
                // j starts at 0, so empty text gives 0L and any non-empty text, such as "a", gives
                // 300L.
                if (it.length() != 0) {
                    j = 300;
                }
                return Long.valueOf(j);
            case 15:
                View view = (View) obj;
                List list = GuidingUtil.steps;
                view.getClass();
                // Cases 15 and 16 both set the view to 85% opacity and return Unit.
                view.setAlpha(0.85f);
                return Unit.INSTANCE;
            case 16:
                View view2 = (View) obj;
                List list2 = GuidingUtil.steps;
                view2.getClass();
                view2.setAlpha(0.85f);
                return Unit.INSTANCE;
            case 18:
                ((HttpClientEngineConfig) obj).getClass();
                return Unit.INSTANCE;
            case 19:
                obj.getClass();
                return Unit.INSTANCE;
            case 20:
                HttpClientConfig<?> httpClientConfig = (HttpClientConfig) obj;
                httpClientConfig.getClass();
                return Unit.INSTANCE;
            case 21:
                View it3 = (View) obj;
                it3.getClass();
                // Returns the view as a MaskDragScaleView when it is one, and null otherwise; case
                // 23 does the same.
                return it3 instanceof MaskDragScaleView ? (MaskDragScaleView) it3 : null;
            case 22:
                MaskDragScaleView maskDragSv = (MaskDragScaleView) obj;
                maskDragSv.getClass();
                // A mask view passes only when its own rect has positive width and height and its
                // excrete-card state is false. For example, a 0×40 rect returns false.
                if (maskDragSv.getOneselfRect().width() <= 0 || maskDragSv.getOneselfRect().height() <= 0 || maskDragSv.getExcreteCardState()) {
                    return false;
                }
                return true;
            case 23:
                View view3 = (View) obj;
                view3.getClass();
                if (view3 instanceof MaskDragScaleView) {
                    return (MaskDragScaleView) view3;
                }
                return null;
            case 24:
                ((View) obj).getClass();
                return Unit.INSTANCE;
            // Cases 26 and 27 test for a hyphen, case 28 for T in either case, and the default for
            // a colon; each expects a Character argument.
            case 26:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 27:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 28:
                char c = ((Character) obj).charValue();
                return Boolean.valueOf(c == 'T' || c == 't');
            default:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
        }
    }
}
