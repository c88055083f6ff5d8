/*
 * Writes one card's memory state and time window into temporary_card_table over the SQLite
 * connection passed to invoke. The state, times and card id are fixed at construction. The mode
 * only decides which DAO implementation the stored dao is cast to; both branches run the same
 * statement with the same bindings and return Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.TemporaryCardState;
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao;
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TemporaryMemoryUpdater implements Function1 {
    public final byte mode;
    public final TemporaryMemoryDao dao;
    public final TemporaryCardState state;
    public final long startTime;
    public final long endTime;
    public final long cardId;

    public TemporaryMemoryUpdater(TemporaryMemoryDao temporaryMemoryDao, TemporaryCardState temporaryCardState, long startTime, long endTime, long cardId, byte mode) {
        this.mode = mode;
        this.dao = temporaryMemoryDao;
        this.state = temporaryCardState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cardId = cardId;
    }

    @Override
    public final Object invoke(Object obj) {
        // The four placeholders are bound below by 1-based position in the order state, start
        // time, end time, card id, so reordering the columns here means changing the bindLong
        // indices too.
        String str = "UPDATE temporary_card_table SET memory_state = ?, start_time = ?,end_time = ? WHERE card_Id = ?";
        switch (mode) {
            case 0:
                FmSystemDao_Impl fmSystemDao_Impl = (FmSystemDao_Impl) dao;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement prepare = connection.prepare(str);
                try {
                    // getClass is called only for its effect: it throws NullPointerException when
                    // converters is null. The conversion itself uses the static
                    // temporaryCardStateToInt.
                    fmSystemDao_Impl.converters.getClass();
                    int temporaryMemoryInt = ConvertersEntity.temporaryCardStateToInt(state);
                    prepare.bindLong(1, temporaryMemoryInt);
                    prepare.bindLong(2, startTime);
                    prepare.bindLong(3, endTime);
                    prepare.bindLong(4, cardId);
                    // A single step runs the UPDATE, and no rows are read back, so a card id that
                    // matches nothing changes nothing.
                    prepare.step();

                    return Unit.INSTANCE;
                } finally {
                    // The statement is closed in finally, so it is released when binding or step
                    // throws and also after the return above.
                    prepare.close();
                }
            default:
                TemporaryMemoryDao_Impl temporaryMemoryDao_Impl = (TemporaryMemoryDao_Impl) dao;
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                SQLiteStatement prepare2 = connection2.prepare(str);
                try {
                    temporaryMemoryDao_Impl.converters.getClass();
                    int temporaryMemoryInt2 = ConvertersEntity.temporaryCardStateToInt(state);
                    prepare2.bindLong(1, (long) temporaryMemoryInt2);
                    prepare2.bindLong(2, startTime);
                    prepare2.bindLong(3, endTime);
                    prepare2.bindLong(4, cardId);
                    prepare2.step();

                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
        }
    }
}
