/*
 * Binds the parameters of the SQLiteStatement passed to invoke in a fixed order and then returns
 * Unit. The ids, offset, times, state and flag are all fixed at construction, so each invocation
 * binds the same values.
 */
package unnamed;

import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.MemoryLogState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MemoryLogInsertBinder implements Function1 {
	
	public final ArrayList ids;
	public final int offset;
	public final long timeStart;
	public final long timeEnd;
	public final MemoryLogState state;
	public final FmSystemDao_Impl dao;
	public final boolean flag;
	
	public MemoryLogInsertBinder(
			final ArrayList ids, final int offset, final long timeStart, final long timeEnd,
			final MemoryLogState state, final FmSystemDao_Impl dao, final boolean flag) {
		this.ids = ids;
		this.offset = offset;
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		this.state = state;
		this.dao = dao;
		this.flag = flag;
	}
	
	@Override
	public final Object invoke(final Object obj) {
		final SQLiteStatement stmt = (SQLiteStatement) obj;
		// Position 1 always gets the constant 800, and the ids follow from position 2 in list
		// order.
		stmt.bindLong(1, 800);
		int offset = 2;
		// Each id is read through Number, so a list element that is not a Number throws
		// ClassCastException.
		for (final var id : ids) {
			stmt.bindLong(offset++, ((Number) id).longValue());
		}
		// Positions after the ids come from the offset field, not from the loop counter. With ids
		// [7, 9] and offset 2, the ids take positions 2 and 3, the times 4 and 5, the state 6 and
		// 7, and the flag 8.
		offset = 2 + this.offset;
		stmt.bindLong(offset++, timeStart);
		stmt.bindLong(offset++, timeEnd);
		final MemoryLogState state = this.state;
		// A null state, or a conversion that returns null, binds SQL NULL; otherwise the converted
		// int is bound. The same conversion is repeated for the next position, so both positions
		// get the same value.
		final var state2Int = state == null ? null : ConvertersEntity.memoryLogStateToInt(state);
		if (state2Int == null) {
			stmt.bindNull(offset++);
		} else {
			stmt.bindLong(offset++, state2Int.intValue());
		}
		final var state2Int2 = state == null ? null : ConvertersEntity.memoryLogStateToInt(state);
		if (state2Int2 == null) {
			stmt.bindNull(offset++);
		} else {
			stmt.bindLong(offset++, state2Int2.intValue());
		}
		// The boolean is bound as the integer 1 or 0.
		stmt.bindLong(offset, flag ? 1 : 0);
		return Unit.INSTANCE;
	}
	
}
