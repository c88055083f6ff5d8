/*
 * Sets the card show mode of one docManagement_table row and stamps its update time, as a
 * connection callback that returns the count of changed rows. Kind chooses which
 * management_category the row must have. The statement is prepared, bound, stepped once and closed
 * before the count is read.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.ConvertersEntity;

import kotlin.jvm.functions.Function1;

public final class CardShowModeUpdater implements Function1 {
    public final byte kind;
    public final FmSystemDao_Impl dao;
    public final CardShowMode mode;
    /**
     * management_id of the target row; no row changes if that id is absent or belongs to another
     * category.
     */
    public final long id;

    @Override
    public final Object invoke(Object o) {
        byte k = kind;
        long i = id;
        CardShowMode m = mode;
        SQLiteConnection c = (SQLiteConnection) o;
        SQLiteStatement st;
        // Kind 0 targets category 2; every other value targets category 4.
        switch (k) {
            default:
                // STRFTIME('%s','now') yields whole seconds, so the stored millisecond time always
                // ends in 000.
                st = c.prepare("UPDATE docManagement_table SET card_show_mode = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category = 4");
                try {
                    // The mode is stored as its integer code.
                    st.bindLong(1, ConvertersEntity.cardShowModeToInt(m));
                    st.bindLong(2, i);
                    st.step();
                } finally {
                    st.close();
                }
                // Read from the connection after the statement is closed; 0 when no row matched.
                return SQLiteConnectionUtil.getTotalChangedRows(c);
            case 0:
                st = c.prepare("UPDATE docManagement_table SET card_show_mode = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category = 2");
                try {
                    st.bindLong(1, ConvertersEntity.cardShowModeToInt(m));
                    st.bindLong(2, i);
                    st.step();
                } finally {
                    st.close();
                }
                return SQLiteConnectionUtil.getTotalChangedRows(c);
        }
    }

    public CardShowModeUpdater(FmSystemDao_Impl dao, CardShowMode mode, long id, byte k) {
        kind = k;
        this.dao = dao;
        this.mode = mode;
        this.id = id;
    }
}
