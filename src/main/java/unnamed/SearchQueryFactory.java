/*
 * Zero-argument factory that builds a Room paging source for a search screen from the view model's
 * repository and the stored text. Code 0 searches docManagement_table rows of category 2 by name.
 * Any other code searches article_table by text or name, skipping rows whose group id is 0. Both
 * branches trim the text and treat null or blank input as no keyword, which makes the SQL CASE
 * fall back to an id match. Each call builds a new query and a new paging source.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.SearchArticlesPagingSource;
import club.miletor.android.database.SearchPackagePagingSource;
import club.miletor.android.filesystem.search.SearchViewModel;
import club.miletor.android.repository.CardRepository;
import club.miletor.android.repository.FmSystemRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SearchQueryFactory implements Function0 {
    public final byte type;
    public final String text;
    public final SearchViewModel viewModel;

    public SearchQueryFactory(SearchViewModel searchViewModel, String str, byte b) {
        this.type = b;
        this.viewModel = searchViewModel;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        byte b = this.type;
        // Stays null when the text is null or trims to empty: "  " trims to "" and leaves it null,
        // while " cat " becomes "cat".
        String str = null;
        String str2 = this.text;
        SearchViewModel searchViewModel = this.viewModel;
        switch (b) {
            case 0: {
                FmSystemRepository fmSystemRepository = searchViewModel.getFmSystemRepository();
                if (str2 != null) {
                    fmSystemRepository.getClass();
                    String pattern = StringsKt.trim(str2).toString();
                    str = (pattern == null || pattern.length() == 0) ? null : pattern;
                }
                FmSystemDao_Impl dao = (FmSystemDao_Impl) fmSystemRepository.getDao();
                // The keyword is wrapped in % for a substring LIKE match, so "cat" becomes
                // "%cat%"; with no keyword the pattern stays null.
                String keywordPattern = str != null ? CommonUtils.concatThreeStrings("%", str, "%") : null;
                dao.getClass();
                // Only keywordPattern is handed to the binder for the two placeholders. The CASE
                // takes the management_id = -1 branch when the bound value is null and the LIKE on
                // management_name otherwise.
                final RoomRawQuery query = new RoomRawQuery("SELECT * FROM docManagement_table WHERE management_category = 2 AND CASE WHEN ? IS NULL THEN (management_id = -1) ELSE (management_name LIKE ? " + ")" + " END", (Function1) new WorkDatabaseQuery(keywordPattern, (byte) 13));
                final RoomDatabase database = dao.database;
                String[] tables = {"docManagement_table"};

                return new SearchPackagePagingSource(query, dao, database, tables);
            }
            default: {
                CardRepository cardRepository = searchViewModel.getCardRepository();
                cardRepository.getClass();
                if (str2 != null) {
                    String pattern = StringsKt.trim(str2).toString();
                    if (pattern != null && pattern.length() != 0) {
                        str = pattern;
                    }
                }

                String keyword = str;
                String keywordPattern = keyword != null ? CommonUtils.concatThreeStrings("%", keyword, "%") : null;
                FmSystemDao_Impl dao = (FmSystemDao_Impl) cardRepository.getDao();
                dao.getClass();

                // The query has eleven placeholders, and the binder gets both the raw keyword and
                // the % pattern. article_text comes back as a snippet: it starts at the beginning
                // when there is no keyword or when INSTR places the keyword at or before the bound
                // threshold. Otherwise it is a window that starts some characters before the
                // keyword's position.
                final RoomRawQuery query = new RoomRawQuery("SELECT article_Id, article_json, article_name, article_cover, article_back_tips, " + "CASE " + "WHEN ? IS NULL THEN SUBSTR(article_text, 1, ?) " + "WHEN INSTR(article_text, ?) > ? THEN SUBSTR(article_text, INSTR(article_text, ?) - ?, ?) " + "ELSE SUBSTR(article_text, 1, ?)" + " END AS article_text, " + "article_image, article_audio, fixed_point_card, article_groupId, article_order, " + "article_is_star, " + "article_is_rapid_access, " + "article_is_top, " + "article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, " + "article_memory_record, " + "article_annotation, " + "article_excl_mask_color, " + "article_is_test, " + "article_create_time, " + "article_update_time " + "FROM article_table " + "WHERE CASE WHEN ? IS NULL THEN (article_Id = 0) ELSE (article_text LIKE ? " + "OR " + "article_name LIKE ?" + ")" + " END " + "AND " + "article_groupId != 0", (Function1) new DispatchLambda(keyword, keywordPattern, (byte) 22));
                final RoomDatabase database = dao.database;
                String[] tables = {"article_table"};

                return new SearchArticlesPagingSource(query, dao, database, tables);
            }
        }
    }
}
