/*
 * A Kotlin Function1 whose behaviour is set by the variant byte fixed at construction. invoke
 * casts its argument to the type that variant expects, then reads a value from it, returns a
 * constant, or runs one SQL statement on a connection. Branches that touch the database prepare a
 * statement, step through it and close it before returning. Any throwable from any branch, checked
 * ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;
import androidx.paging.CombinedLoadStates;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.utils.ShortcutMenuView;

import java.util.ArrayList;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class DatabaseStatementFunction implements Function1 {
    /**
     * Selects the branch of invoke and never changes, so one instance always performs the same
     * operation. Values from 29 up to 127, and all negative values, fall to the default branch.
     */
    public final byte variant;

    /**
     * Fixes the variant at 3; the database argument is not kept.
     */
    public DatabaseStatementFunction(RoomDatabase roomDatabase) {
        this.variant = (byte) 3;
    }

    public DatabaseStatementFunction(byte variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Catching Throwable lets exceptions from the SQLite calls propagate as they are, with no
        // RuntimeException wrapper, even though invoke declares no checked exceptions.
        try {
            byte b = this.variant;
            Unit unit = Unit.INSTANCE;
            switch (b) {
                case 0:
                    // Cases 0, 1, 2, 7 and 26 all return the refresh load state of a
                    // CombinedLoadStates argument; any other argument type throws
                    // ClassCastException.
                    return ((CombinedLoadStates) obj).getRefresh();
                case 1:
                    return ((CombinedLoadStates) obj).getRefresh();
                case 2:
                    return ((CombinedLoadStates) obj).getRefresh();
                case 3:
                    throw new NotImplementedError(0);
                case 4:
                    return unit;
                case 5:
                    // An empty string maps to 0L and any other string to 200L, boxed as Long: ""
                    // gives 0 and "x" gives 200. Case 6 does the same, and a null argument throws
                    // NullPointerException.
                    return ((String) obj).length() == 0 ? 0L : 200L;
                case 6:
                    return ((String) obj).length() == 0 ? 0L : 200L;
                case 7:
                    return ((CombinedLoadStates) obj).getRefresh();
                case 8:
                    return ((Sequence) obj).iterator();
                case 9:
                    // Returns the argument unchanged, null included.
                    return obj;
                case 10:
                    // Boxed true only for a null argument.
                    return obj == null;
                case 11:
                    return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) obj);
                case 12:
                    return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) obj);
                case 13:
                    return SerializersCacheKt.a((KClass) obj);
                case 14:
                    return SerializersCacheKt.c((KClass) obj);
                case 15: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 16: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 17: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 18: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 19: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 20: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 21: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 22: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 23: {
                    int state = ShortcutMenuView.NO_STATE;
                    return unit;
                }
                case 24: {
                    DatabaseStatementFunction observer = SnapshotKt.a;
                    return unit;
                }
                case 25: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Collects each distinct work_spec_id in SystemIdInfo as text, in the order
                    // SQLite returns them; an empty table gives an empty list, not null.
                    SQLiteStatement statement = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(statement.getText(0));
                        }
                        return arrayList;
                    } finally {
                        // Closing in finally releases the prepared statement even when step or
                        // getText throws.
                        statement.close();
                    }
                }
                case 26:
                    return ((CombinedLoadStates) obj).getRefresh();
                case 27: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Lists, as boxed Longs ordered by ascending temporary_Id, the card_Id of each
                    // temporary_card_table row with memory_state -2 whose id is also the
                    // article_Id of an article_table row with nonzero article_groupId.
                    SQLiteStatement statement = connection.prepare("SELECT card_Id FROM temporary_card_table WHERE memory_state = -2 AND card_Id IN ( SELECT article_Id FROM article_table WHERE article_groupId != 0 ) ORDER BY temporary_Id ASC");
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
                case 28: {
                    // Deletes every row except those with memory_state -1; one step runs the
                    // delete and nothing is read back.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM temporary_card_table WHERE memory_state != -1");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                default: {
                    // Variant 29 and any other unmatched value empty temporary_card_table
                    // entirely.
                    SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM temporary_card_table");
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type variable lets a checked throwable pass without a throws clause; the
        // method never returns normally.
        throw (T) thrown;
    }
}
