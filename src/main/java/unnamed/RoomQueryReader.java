/*
 * Runs a bound raw query and turns its rows into results, with the reading picked by a mode code
 * fixed at construction. Modes 0 and 1 take a connection, prepare the query's SQL, apply its
 * binding function and read every row into a list, closing the statement in a finally block. Any
 * other mode takes an already prepared statement, binds it and returns the first column of the
 * first row as an int; that statement is neither prepared nor closed here.
 */
package unnamed;

import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.entitys.MarketItemEntity;
import club.miletor.android.database.fmsdaos.AmdtDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RoomQueryReader implements Function1 {

    public final byte mode;
    public final RoomRawQuery roomRawQuery;

    public RoomQueryReader( RoomRawQuery roomRawQuery, byte mode ) {
        this.mode = mode;
        this.roomRawQuery = roomRawQuery;
    }

    @Override
    public Object invoke( Object value ) {

        final RoomRawQuery rawQuery = this.roomRawQuery;

        return switch ( this.mode ) {

            case 0 -> {

                SQLiteConnection connection = (SQLiteConnection) value;
                // Throws on a null connection before any SQL is prepared.
                connection.getClass();

                String query = rawQuery.getSql();
                SQLiteStatement statement = connection.prepare( query );

                // Parameters must be bound before the first step so placeholders carry their
                // values.
                rawQuery.getBindingFunction().invoke( statement );

                List<AmdtDao.AmdtData> list;
                try {
                    ArrayList<AmdtDao.AmdtData> itemsList = new ArrayList<>();
                    // Each step moves to the next row; no rows leave an empty list.
                    while ( statement.step() ) {

                        long id = statement.getLong( 0 );
                        // Reads columns by position, id, star flag and create time, so the query
                        // must select them in that order; any nonzero flag counts as starred.
                        boolean isStar = (int) statement.getLong( 1 ) != 0;
                        long createTime = statement.getLong( 2 );
                        // The constructor takes the create time before the star flag, unlike the
                        // column order.
                        AmdtDao.AmdtData data = new AmdtDao.AmdtData( id, createTime, isStar );

                        itemsList.add( data );
                    }

                    list = itemsList;
                }
                finally {
                    // Runs even when a read throws, so the statement is always closed.
                    statement.close();
                }
                yield list;

            }
            case 1 -> {

                SQLiteConnection connection = (SQLiteConnection) value;
                connection.getClass();

                SQLiteStatement statement = connection.prepare( rawQuery.getSql() );
                rawQuery.getBindingFunction().invoke( statement );

                List<MarketItemEntity> list;
                try {
                    // Columns are found by name, so their order in the query does not matter; a
                    // missing column throws before any row is read.
                    int iId = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "id" );
                    int iName = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "name" );
                    int iAuthor = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "author" );
                    int iCoverUrl = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "cover_url" );
                    int iIntro = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "intro" );
                    int iDownloadsTotal = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "downloads_total" );
                    int iCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow( statement, "create_time" );

                    ArrayList<MarketItemEntity> items = new ArrayList<>();

                    while ( statement.step() ) {

                        long id = statement.getLong( iId );
                        String name = statement.getText( iName );
                        String author = statement.getText( iAuthor );
                        String coverUrl = statement.getText( iCoverUrl );
                        String intro = statement.getText( iIntro );
                        long downloadsTotal = statement.getLong( iDownloadsTotal );
                        long createTime = statement.getLong( iCreateTime );
                        // Text columns are passed to the constructor as returned by getText.
                        MarketItemEntity data = new MarketItemEntity( id,
                                name,
                                author,
                                coverUrl,
                                intro,
                                downloadsTotal,
                                createTime );

                        items.add( data );
                    }

                    list = items;
                }
                finally {
                    statement.close();
                }
                yield list;

            }
            default -> {

                // The value here must already be a prepared statement, not a connection.
                SQLiteStatement statement = (SQLiteStatement) value;

                rawQuery.getBindingFunction().invoke( statement );

                int readInt;

                // When step() reports false, 0 is returned, so the caller cannot tell this case from
                // a stored 0.
                if ( statement.step() ) {
                    // Only the first row's first column is read; further rows are ignored.
                    readInt = statement.getInt(0);
                }
                else {
                    readInt = 0;
                }
                yield readInt;

            }

        };

    }

}
