/*
 * Binds the fields captured at construction to the 15 parameter slots of an androidx
 * SQLiteStatement, as a Function1 that returns Unit. Several values fill more than one slot, so
 * the slot numbers must stay aligned with the placeholders of the statement it is applied to.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordBinder implements Function1 {
    public final Long id;
    public final String name;
    public final Long otherId;
    public final String text;
    public final long number;

    public RecordBinder(Long id, String name, Long otherId, String text, long number) {
        this.id = id;
        this.name = name;
        this.otherId = otherId;
        this.text = text;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement statement = (SQLiteStatement) obj;
        Long id = this.id;
        // When a value is null its slot is passed to f instead of a bind call; id fills slots 1,
        // 2, 8 and 11 this way or with bindLong.
        if (id == null) {
            statement.f(1);
        } else {
            statement.bindLong(1, id.longValue());
        }
        if (id == null) {
            statement.f(2);
        } else {
            statement.bindLong(2, id.longValue());
        }
        // name fills slots 3 and 5, with the constants 800 and 2 bound in between at slots 4, 6
        // and 7 whatever the fields hold.
        String name = this.name;
        if (name == null) {
            statement.f(3);
        } else {
            statement.bindText(3, name);
        }
        statement.bindLong(4, 800L);
        if (name == null) {
            statement.f(5);
        } else {
            statement.bindText(5, name);
        }
        statement.bindLong(6, 2L);
        statement.bindLong(7, 800L);
        if (id == null) {
            statement.f(8);
        } else {
            statement.bindLong(8, id.longValue());
        }
        // otherId fills slots 9 and 10, then id is bound once more at 11 and text fills 12 to 14.
        Long otherId = this.otherId;
        if (otherId == null) {
            statement.f(9);
        } else {
            statement.bindLong(9, otherId.longValue());
        }
        if (otherId == null) {
            statement.f(10);
        } else {
            statement.bindLong(10, otherId.longValue());
        }
        if (id == null) {
            statement.f(11);
        } else {
            statement.bindLong(11, id.longValue());
        }
        String text = this.text;
        if (text == null) {
            statement.f(12);
        } else {
            statement.bindText(12, text);
        }
        if (text == null) {
            statement.f(13);
        } else {
            statement.bindText(13, text);
        }
        if (text == null) {
            statement.f(14);
        } else {
            statement.bindText(14, text);
        }
        // The primitive number can never be null, so slot 15 is always bound directly.
        statement.bindLong(15, this.number);
        return Unit.INSTANCE;
    }
}
