/*
 * Runs a prepared SQL query on the given SQLite connection and returns the first column of every
 * result row as a list of Long ids. It binds its parameters in a fixed order: the numbers from
 * args, then startTime and endTime, then the state twice, then the flag. The statement is closed
 * whether the bind or step calls succeed or throw.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.MemoryLogState;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class MemoryLogIdQuery implements Function1
{
    /**
     * The statement is prepared from this text as given, so its placeholder count must match the
     * firstIndex + 5 parameters bound below.
     */
    public final String sql;
    /**
     * Each element must be a Number. It is bound as a long at positions 1 through args.size(), in
     * iteration order.
     */
    public final ArrayList args;
    /**
     * The remaining parameters are placed relative to this value. For example, args [7, 9] with
     * firstIndex 2 bind 1→7, 2→9, 3→startTime, 4→endTime, 5 and 6→state, 7→flag. If firstIndex is
     * smaller than args.size(), later binds overwrite list values.
     */
    public final int firstIndex;
    public final long startTime;
    public final long endTime;
    public final MemoryLogState state;
    public final FmSystemDao_Impl dao;
    public final boolean flag;

    public MemoryLogIdQuery(String sql, ArrayList args, int firstIndex, long startTime, long endTime, MemoryLogState state, FmSystemDao_Impl dao, boolean flag) {
        this.sql = sql;
        this.args = args;
        this.firstIndex = firstIndex;
        this.startTime = startTime;
        this.endTime = endTime;
        this.state = state;
        this.dao = dao;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p) {
        boolean flag = this.flag;
        ArrayList args = this.args;
        int firstIndex = this.firstIndex;
        long startTime = this.startTime;
        long endTime = this.endTime;
        MemoryLogState state = this.state;
        // Prepared before the try, so a failed prepare leaves nothing to close.
        SQLiteStatement statement = ((SQLiteConnection)p).prepare(sql);

        try {
            int argIndex = 1;

            Iterator iterator;
            // argIndex starts at 1 because SQLite parameter positions are 1-based.
            for(iterator = args.iterator(); iterator.hasNext(); ++argIndex) {
                long value = ((Number)iterator.next()).longValue();
                statement.bindLong(argIndex, value);
            }

            statement.bindLong(firstIndex + 1, startTime);
            statement.bindLong(firstIndex + 2, endTime);
        } catch (Throwable t) {
            statement.close();
            throw t;
        }

        // The state goes in twice, at firstIndex + 3 and + 4, so the SQL can use it in two places.
        int bindIndex = firstIndex + 3;

        ArrayList ids;
        try {
            Integer stateValue;
            // A null state binds SQL NULL instead of calling the converter.
            if (state == null) {
                stateValue = null;
            } else {
                stateValue = ConvertersEntity.memoryLogStateToInt(state);
            }

            if (stateValue == null) {
                statement.bindNull(bindIndex);
            } else {
                statement.bindLong(bindIndex, (long)stateValue);
            }

            bindIndex = firstIndex + 4;
            if (state == null) {
                stateValue = null;
            } else {
                stateValue = ConvertersEntity.memoryLogStateToInt(state);
            }

            if (stateValue == null) {
                statement.bindNull(bindIndex);
            } else {
                statement.bindLong(bindIndex, (long)stateValue);
            }

            // The boolean is bound as 1 or 0, because SQLite has no separate boolean type.
            bindIndex = firstIndex + 5;
            int flagValue;
            if (flag) {
                flagValue = 1;
            } else {
                flagValue = 0;
            }

            statement.bindLong(bindIndex, flagValue);
            ids = new ArrayList();

            // Steps until there are no rows left, so an empty result gives an empty list, not
            // null.
            while(statement.step()) {
                long id = Long.valueOf(statement.getLong(0));
                ids.add(id);
            }
        } catch (Throwable t) {
            statement.close();
            throw t;
        }

        // Reached only on success. The failure path closed the statement in the catch above.
        statement.close();
        return ids;
    }
}
