/*
 * Function1 whose behaviour is chosen by classId, each case using the stored int value. Case 0
 * tests an Integer for equality with value, and case 2 tests whether a MaskDragScaleView's mark id
 * is above value. Case 1 and every other id run one UPDATE on the given SQLite connection that
 * sets memory_state to value on all rows of temporary_card_table.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalFunction implements Function1 {
    public final byte classId;
    public final int value;

    public ConditionalFunction(int value, byte classId) {
        this.classId = classId;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.value;
        switch (this.classId) {
            case 0: {
                Integer number = (Integer) obj;
                return Boolean.valueOf(number.intValue() == i);
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // STRFTIME('%s','now') gives Unix seconds, and multiplying by 1000 gives
                // milliseconds for both timestamps. With no WHERE clause, every row is updated.
                SQLiteStatement statement = connection.prepare("UPDATE temporary_card_table SET memory_state = ?, start_time= (STRFTIME('%s', 'now') * 1000), end_time= (STRFTIME('%s', 'now') * 1000)");
                try {
                    statement.bindLong(1, i);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                MaskDragScaleView maskDragScaleView = (MaskDragScaleView) obj;
                // The comparison is strict: a markId equal to value gives false.
                return Boolean.valueOf(maskDragScaleView.getMarkId() > i);
            }
            // Negative ids and ids above 2 fall through to this default, which runs the same
            // UPDATE as case 1.
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE temporary_card_table SET memory_state = ?, start_time= (STRFTIME('%s', 'now') * 1000), end_time= (STRFTIME('%s', 'now') * 1000)");
                try {
                    statement.bindLong(1, i);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
