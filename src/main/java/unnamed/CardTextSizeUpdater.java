/*
 * Writes a card text size into one docManagement_table row and refreshes that row's update time.
 * It runs as a callback that receives an open SQLite connection and returns the number of changed
 * rows. The constructor fixes the target column, the size and the row id. invoke prepares one
 * UPDATE, binds the converted size and the id, runs it, and closes the statement.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.ConvertersEntity;

import kotlin.jvm.functions.Function1;

public final class CardTextSizeUpdater implements Function1 {
    /**
     * Mode 0 targets card_back_text_size; every other value, such as 1 or 5, targets
     * card_front_text_size.
     */
    public final byte mode;
    public final FmSystemDao_Impl dao;
    public final CardTextSize size;
    public final long managementId;

    public CardTextSizeUpdater(FmSystemDao_Impl fmSystemDao_Impl, CardTextSize cardTextSize, long managementId, byte mode) {
        this.mode = mode;
        this.dao = fmSystemDao_Impl;
        this.size = cardTextSize;
        this.managementId = managementId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int changedRows;
        switch (this.mode) {
            case 0:
                SQLiteConnection backConnection = (SQLiteConnection) obj;
                // Throws NullPointerException when no connection is passed, before any SQL is
                // prepared.
                backConnection.getClass();
                // STRFTIME('%s', 'now') yields whole Unix seconds, so multiplying by 1000 stores
                // the update time in milliseconds with a zero sub-second part.
                SQLiteStatement backStatement = backConnection.prepare("UPDATE docManagement_table SET card_back_text_size = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?");
                try {
                    this.dao.converters.getClass();
                    backStatement.bindLong(1, ConvertersEntity.cardTextSizeToInt(this.size));
                    backStatement.bindLong(2, this.managementId);
                    backStatement.step();
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(backConnection);
                    return Integer.valueOf(changedRows);
                } finally {
                    // The finally block closes the statement even when binding or stepping throws,
                    // so a failed update leaves no prepared statement open on the connection.
                    backStatement.close();
                }
            default:
                SQLiteConnection frontConnection = (SQLiteConnection) obj;
                frontConnection.getClass();
                SQLiteStatement frontStatement = frontConnection.prepare("UPDATE docManagement_table SET card_front_text_size = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?");
                try {
                    this.dao.converters.getClass();
                    frontStatement.bindLong(1, ConvertersEntity.cardTextSizeToInt(this.size));
                    frontStatement.bindLong(2, this.managementId);
                    frontStatement.step();
                    changedRows = SQLiteConnectionUtil.getTotalChangedRows(frontConnection);
                    return Integer.valueOf(changedRows);
                } finally {
                    frontStatement.close();
                }
        }
    }
}
