package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;

import club.miletor.android.database.FmSystemDao;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.FmSystemDao_Impl$queryCardBagCardNoDoubleLinkList$1;
import club.miletor.android.database.FmSystemDao_Impl$searchArticle$1;
import club.miletor.android.database.FmSystemDao_Impl$searchArticle$2;
import club.miletor.android.filesystem.SelectViewMode;
import club.miletor.android.repository.CardRepository;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Builds one of three card-search queries for the given mode and search data. Each branch maps a
 * zero bag or domain id to null, because the SQL reads a null parameter as "no restriction"
 * through its "? IS NULL" tests.
 */
public final class SearchCardQuerySupplier implements Function0 {
    public final byte kind;
    public final SelectViewMode mode;
    public final SelectViewMode.SearchCardData data;

    public SearchCardQuerySupplier(SelectViewMode selectViewMode, SelectViewMode.SearchCardData searchCardData, byte kind) {
        this.kind = kind;
        this.mode = selectViewMode;
        this.data = searchCardData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SelectViewMode.SearchCardData searchCardData = this.data;
        SelectViewMode selectViewMode = this.mode;
        switch (this.kind) {
            case 0: {
                CardRepository cardRepository = selectViewMode.getCardRepository();
                // A zero id means the search is not restricted to that range
                long rangeCardBagId = searchCardData.getRangeCardBagId();
                Long cardBagId = rangeCardBagId != 0L ? Long.valueOf(rangeCardBagId) : null;
                long rangeDomainId = searchCardData.getRangeDomainId();
                Long domainId = rangeDomainId != 0L ? Long.valueOf(rangeDomainId) : null;
                String keyword = searchCardData.getKeyword();
                long shieldCardId = searchCardData.getShieldCardId();
                String trimmed;
                // A keyword that is null, or null or empty after StringsKt.trim, becomes null, and
                // the SQL then skips the text filter.
                if (keyword == null || (trimmed = StringsKt.trim(keyword).toString()) == null || trimmed.length() == 0) {
                    trimmed = null;
                }
                // Wraps the keyword for a substring LIKE, so "abc" becomes "%abc%" and matches in
                // either the name or the text.
                String pattern = trimmed != null ? "%" + trimmed + "%" : null;
                FmSystemDao_Impl dao = (FmSystemDao_Impl) cardRepository.getDao();
                // The single-row COUNT subquery adds total_count to every card row without
                // multiplying rows. Sort is 5 when its parameter is null, meaning newest first.
                // Otherwise it is the card_sort of the category-2 row: 0 is article_order
                // descending, 1 is name ascending, 2 is name descending, 3 is oldest first and 4
                // is newest first. Resolved_order and the top flag only apply when sort is not 5.
                // Cards already linked from the shield card with both link ids at 0 are left out,
                // as is the shield card itself.
                RoomRawQuery query = new RoomRawQuery("SELECT (CASE WHEN (? IS NULL) THEN 5 ELSE (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? LIMIT 1) END) as sort, mult_tbl.*, cards.* FROM (SELECT COUNT(*) AS total_count FROM multiple_card_table) AS mult_tbl CROSS JOIN (SELECT article_table.article_Id, article_table.article_json, article_table.article_name, article_table.article_cover, article_table.article_back_tips, SUBSTR(article_table.article_text, 1, ?) AS article_text, article_table.article_image, article_table.article_audio, article_table.fixed_point_card, article_table.article_groupId, article_table.article_order, article_table.article_is_star, article_table.article_is_rapid_access, article_table.article_is_top, article_table.article_is_blur, article_table.article_memory_stage, article_table.article_next_memory_time, article_table.article_memory_is_assist, article_table.article_memory_record, article_table.article_annotation, article_table.article_excl_mask_color, article_table.article_is_test, article_table.article_create_time, article_table.article_update_time, t_doc.management_order AS resolved_order FROM article_table LEFT JOIN docManagement_table AS t_doc ON article_table.article_groupId = t_doc.management_id AND t_doc.management_category = 3 WHERE CASE WHEN ? IS NULL THEN (CASE WHEN ? IS NULL THEN article_Id != 0 ELSE (article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (SELECT management_id FROM docManagement_table WHERE management_category = 2 AND management_parent_id = ?))) END) ELSE (article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?)) END AND (? IS NULL OR article_table.article_text LIKE ? OR article_table.article_name LIKE ?) AND article_Id NOT IN (SELECT doubleLink_to_card_id FROM doubleLink_table WHERE doubleLink_from_card_id = ? AND doubleLink_to_id = 0 AND doubleLink_from_id = 0) AND article_Id != ? AND article_groupId != 0) as cards ORDER BY CASE WHEN (sort != 5) THEN cards.resolved_order END ASC,CASE WHEN (sort != 5) THEN cards.article_is_top END DESC,CASE WHEN sort = 0 THEN cards.article_order END DESC,CASE WHEN sort = 1 THEN cards.article_name END ASC,CASE WHEN sort = 2 THEN cards.article_name END DESC,CASE WHEN sort = 3 THEN cards.article_create_time END ASC,CASE WHEN sort = 4 THEN cards.article_create_time END DESC,CASE WHEN sort = 5 THEN cards.article_create_time END DESC",
                        new DoubleLinkSearchBinder(domainId, cardBagId, pattern, shieldCardId));
                RoomDatabase db = dao.db;
                // This list must name every table the SQL reads, so change tracking covers them.
                // doubleLink_table is listed here because only this branch queries it.
                String[] tables = {"docManagement_table", "multiple_card_table", "article_table", "doubleLink_table"};
                return new FmSystemDao_Impl$queryCardBagCardNoDoubleLinkList$1(query, dao, db, tables);
            }
            case 1: {
                CardRepository cardRepository = selectViewMode.getCardRepository();
                String keyword = searchCardData.getKeyword();
                long rangeCardBagId = searchCardData.getRangeCardBagId();
                Long cardBagId = Long.valueOf(rangeCardBagId);
                if (rangeCardBagId == 0L) {
                    cardBagId = null;
                }
                long rangeDomainId = searchCardData.getRangeDomainId();
                Long domainId = Long.valueOf(rangeDomainId);
                if (rangeDomainId == 0L) {
                    domainId = null;
                }
                String trimmed;
                if (keyword != null) {
                    trimmed = StringsKt.trim(keyword).toString();
                    if (trimmed == null || trimmed.length() == 0) {
                        trimmed = null;
                    }
                } else {
                    trimmed = null;
                }
                FmSystemDao fmSystemDao = cardRepository.getDao();
                String pattern = trimmed != null ? "%" + trimmed + "%" : null;
                FmSystemDao_Impl dao = (FmSystemDao_Impl) fmSystemDao;
                // This branch also filters on article_is_test and reads the group order through a
                // correlated subquery. It always sorts by article_is_top, even when sort is 5.
                RoomRawQuery query = new RoomRawQuery("SELECT article_Id, article_json, article_name, article_cover, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_image, article_audio, fixed_point_card, article_groupId, article_order, article_is_star, article_is_rapid_access, article_is_top, article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, article_memory_record, article_annotation, article_excl_mask_color, article_is_test, article_create_time, article_update_time, (CASE WHEN (? IS NULL) THEN 5 ELSE (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? LIMIT 1) END) AS sort FROM (SELECT COUNT(*) FROM multiple_card_table), (SELECT article_Id, article_json, article_name, article_cover, article_back_tips, article_text, article_image, article_audio, fixed_point_card, article_groupId, article_order, article_is_star, article_is_rapid_access, article_is_top, article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, article_memory_record, article_annotation, article_excl_mask_color, article_is_test, article_create_time, article_update_time FROM article_table WHERE CASE WHEN ? IS NULL THEN (CASE WHEN ? IS NULL THEN article_Id != 0 ELSE (article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (SELECT management_id FROM docManagement_table WHERE management_category = 2 AND management_parent_id = ?))) END) ELSE (article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?)) END AND CASE WHEN ? IS NULL THEN (article_Id != 0) ELSE (article_text LIKE ? OR article_name LIKE ?) END AND article_is_test = ? AND article_groupId != 0) as cards ORDER BY CASE WHEN (sort != 5) THEN (SELECT management_order FROM docManagement_table WHERE management_category = 3 AND management_id = cards.article_groupId) END ASC, cards.article_is_top DESC,CASE WHEN sort = 0 THEN cards.article_order END DESC, CASE WHEN sort = 1 THEN cards.article_name END ASC, CASE WHEN sort = 2 THEN cards.article_name END DESC, CASE WHEN sort = 3 THEN cards.article_create_time END ASC, CASE WHEN sort = 4 THEN cards.article_create_time END DESC, CASE WHEN sort = 5 THEN cards.article_create_time END DESC",
                        new StatementBinder(domainId, cardBagId, pattern, (byte) 5));
                RoomDatabase db = dao.db;
                // Keep this list in step with the tables the SQL above reads.
                String[] tables = {"docManagement_table", "multiple_card_table", "article_table"};
                return new FmSystemDao_Impl$searchArticle$2(query, dao, db, tables);
            }
            default: {
                CardRepository cardRepository = selectViewMode.getCardRepository();
                String keyword = searchCardData.getKeyword();
                long shieldCardId = searchCardData.getShieldCardId();
                long rangeCardBagId = searchCardData.getRangeCardBagId();
                Long cardBagId = rangeCardBagId != 0L ? Long.valueOf(rangeCardBagId) : null;
                long rangeDomainId = searchCardData.getRangeDomainId();
                Long domainId = Long.valueOf(rangeDomainId);
                if (rangeDomainId == 0L) {
                    domainId = null;
                }
                String trimmed;
                String searchKeyword;
                if (keyword != null && (trimmed = StringsKt.trim(keyword).toString()) != null) {
                    searchKeyword = trimmed.length() == 0 ? null : trimmed;
                } else {
                    searchKeyword = null;
                }
                // The bare keyword and the LIKE pattern are both passed on: the pattern filters
                // rows and the bare keyword places the excerpt.
                String pattern = searchKeyword != null ? "%" + searchKeyword + "%" : null;
                FmSystemDao_Impl dao = (FmSystemDao_Impl) cardRepository.getDao();
                // The excerpt starts up to a bound number of characters before the first hit. With
                // the hit at 50 and an offset of 20, it starts at 30; with the hit at 5, MAX(1,
                // -15) keeps it at 1. A row matched only by name has INSTR 0, so its excerpt
                // starts at 1. In SQLite, INSTR is case-sensitive but LIKE ignores ASCII case, so
                // a hit that differs only in case also starts at 1.
                RoomRawQuery query = new RoomRawQuery("SELECT (CASE WHEN (? IS NULL) THEN 5 ELSE (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? LIMIT 1) END) as sort, mult_tbl.*, cards.* FROM (SELECT COUNT(*) AS total_count FROM multiple_card_table) AS mult_tbl CROSS JOIN (SELECT article_table.article_Id, article_table.article_json, article_table.article_name, article_table.article_cover, article_table.article_back_tips, CASE WHEN ? IS NULL THEN SUBSTR(article_table.article_text, 1, ?) ELSE SUBSTR(article_table.article_text, MAX(1, INSTR(article_table.article_text, ?) - ?), ?) END AS article_text, article_table.article_image, article_table.article_audio, article_table.fixed_point_card, article_table.article_groupId, article_table.article_order, article_table.article_is_star, article_table.article_is_rapid_access, article_table.article_is_top, article_table.article_is_blur, article_table.article_memory_stage, article_table.article_next_memory_time, article_table.article_memory_is_assist, article_table.article_memory_record, article_table.article_annotation, article_table.article_excl_mask_color, article_table.article_is_test, article_table.article_create_time, article_table.article_update_time, t_doc.management_order AS resolved_order FROM article_table LEFT JOIN docManagement_table AS t_doc ON article_table.article_groupId = t_doc.management_id AND t_doc.management_category = 3 WHERE CASE WHEN ? IS NULL THEN (CASE WHEN ? IS NULL THEN article_Id != 0 ELSE (article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (SELECT management_id FROM docManagement_table WHERE management_category = 2 AND management_parent_id =?))) END) ELSE (article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?)) END AND (? IS NULL OR article_table.article_text LIKE ? OR article_table.article_name LIKE ?) AND article_Id != ? AND article_groupId != 0) as cards ORDER BY CASE WHEN (sort != 5) THEN cards.resolved_order END ASC,cards.article_is_top DESC,CASE WHEN sort = 0 THEN cards.article_order END DESC,CASE WHEN sort = 1 THEN cards.article_name END ASC,CASE WHEN sort = 2 THEN cards.article_name END DESC,CASE WHEN sort = 3 THEN cards.article_create_time END ASC,CASE WHEN sort = 4 THEN cards.article_create_time END DESC,CASE WHEN sort = 5 THEN cards.article_create_time END DESC",
                        new ArticleSearchBinder(domainId, searchKeyword, cardBagId, pattern, shieldCardId));
                RoomDatabase db = dao.db;
                String[] tables = {"docManagement_table", "multiple_card_table", "article_table"};
                return new FmSystemDao_Impl$searchArticle$1(query, dao, db, tables);
            }
        }
    }
}
