package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.App;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Runs one of several DAO operations chosen by type. The argument is bound as the single query
 * parameter, or it names the new entry in the insert branch.
 */
public final class DaoQueryFunction implements Function1 {
    public final byte type;
    public final FmSystemDao_Impl dao;
    public final String argument;

    /**
     * type picks the branch in invoke. Values 0, 1 and 2 run queries, and any other value inserts.
     */
    public DaoQueryFunction(String str, FmSystemDao_Impl fmSystemDao_Impl, byte b) {
        this.type = b;
        this.argument = str;
        this.dao = fmSystemDao_Impl;
    }

    /**
     * Uses type 3, which has no case of its own and so always takes the insert branch.
     */
    public DaoQueryFunction(FmSystemDao_Impl fmSystemDao_Impl, String str) {
        this.type = 3;
        this.dao = fmSystemDao_Impl;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;
        String str = this.argument;
        FmSystemDao_Impl dao = this.dao;
        switch (b) {
            case 0:
                SQLiteConnection it = (SQLiteConnection) obj;
                // The argument goes straight into LIKE, so the caller supplies any % or _
                // wildcards. Without them this is an exact match that ignores ASCII case. Rows
                // with article_groupId 0 are never returned.
                SQLiteStatement prepare = it.prepare("SELECT * FROM article_table WHERE fixed_point_card LIKE ? AND article_groupId != 0");
                try {
                    prepare.bindText(1, str);
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws before any row is read.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_Id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_json");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_name");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_cover");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_back_tips");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_text");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_image");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_audio");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "fixed_point_card");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_groupId");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_order");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_is_star");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_is_rapid_access");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_is_top");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_is_blur");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_memory_stage");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_next_memory_time");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_memory_is_assist");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_memory_record");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_annotation");
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_excl_mask_color");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_is_test");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_create_time");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "article_update_time");
                    // Stays empty, not null, when no row matches.
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        long j = prepare.getLong(columnIndexOrThrow);
                        String str2;
                        // Only article_json, article_name, article_text and
                        // article_next_memory_time are null-checked. Every other column is read as
                        // if it always holds a value.
                        if (prepare.isNull(columnIndexOrThrow2)) {
                            str2 = null;
                        } else {
                            str2 = prepare.getText(columnIndexOrThrow2);
                        }
                        // A null JSON column gives a null block list and never reaches the
                        // decoder.
                        List decodeBlockTypes = str2 == null ? null : dao.converters.decodeBlockTypes(str2);
                        String str3;
                        if (prepare.isNull(columnIndexOrThrow3)) {
                            str3 = null;
                        } else {
                            str3 = prepare.getText(columnIndexOrThrow3);
                        }
                        String text = prepare.getText(columnIndexOrThrow4);
                        String text2 = prepare.getText(columnIndexOrThrow5);
                        BackTipsData decodeBackTips = ConvertersEntity.decodeBackTips(text2);
                        String text3 = prepare.isNull(columnIndexOrThrow6) ? null : prepare.getText(columnIndexOrThrow6);
                        String text4 = prepare.getText(columnIndexOrThrow7);
                        String text5 = prepare.getText(columnIndexOrThrow8);
                        String text6 = prepare.getText(columnIndexOrThrow9);
                        long j2 = prepare.getLong(columnIndexOrThrow10);
                        // Integers come back as 64-bit values and are narrowed to int. The flag
                        // columns count as true for any nonzero value.
                        int i = (int) prepare.getLong(columnIndexOrThrow11);
                        boolean z = ((int) prepare.getLong(columnIndexOrThrow12)) != 0;
                        boolean z2 = ((int) prepare.getLong(columnIndexOrThrow13)) != 0;
                        boolean z3 = ((int) prepare.getLong(columnIndexOrThrow14)) != 0;
                        boolean z4 = ((int) prepare.getLong(columnIndexOrThrow15)) != 0;
                        // Arguments must stay in ArticleEntity's constructor order. Swapping two
                        // columns of the same type, such as the two times at the end, would still
                        // compile.
                        arrayList.add(new ArticleEntity(j, decodeBlockTypes, str3, text, decodeBackTips, text3, text4, text5, text6, j2, i, z, z2, z3, z4, ConvertersEntity.toCardMemoryStage((int) prepare.getLong(columnIndexOrThrow16)), prepare.isNull(columnIndexOrThrow17) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow17)), ((int) prepare.getLong(columnIndexOrThrow18)) != 0, ConvertersEntity.decodeMemoryRecords(prepare.getText(columnIndexOrThrow19)), ConvertersEntity.decodeAnnotations(prepare.getText(columnIndexOrThrow20)), ConvertersEntity.decodeIntSet(prepare.getText(columnIndexOrThrow21)), ((int) prepare.getLong(columnIndexOrThrow22)) != 0, prepare.getLong(columnIndexOrThrow23), prepare.getLong(columnIndexOrThrow24)));
                    }
                    return arrayList;
                } finally {
                    // Runs on both return and exception, so a failing decoder does not leave the
                    // statement open.
                    prepare.close();
                }
            case 1:
                SQLiteConnection it2 = (SQLiteConnection) obj;
                // Same mapping as case 0, but the pattern is matched against the stored
                // article_json text, not against decoded blocks.
                SQLiteStatement prepare2 = it2.prepare("SELECT * FROM article_table WHERE article_json LIKE ? AND article_groupId != 0");
                try {
                    prepare2.bindText(1, str);
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_Id");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_json");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_name");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_cover");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_back_tips");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_text");
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_image");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_audio");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "fixed_point_card");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_groupId");
                    int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_order");
                    int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_is_star");
                    int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_is_rapid_access");
                    int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_is_top");
                    int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_is_blur");
                    int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_memory_stage");
                    int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_next_memory_time");
                    int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_memory_is_assist");
                    int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_memory_record");
                    int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_annotation");
                    int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_excl_mask_color");
                    int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_is_test");
                    int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_create_time");
                    int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "article_update_time");
                    ArrayList arrayList3 = new ArrayList();
                    while (prepare2.step()) {
                        long j3 = prepare2.getLong(columnIndexOrThrow25);
                        String str4;
                        if (prepare2.isNull(columnIndexOrThrow26)) {
                            str4 = null;
                        } else {
                            str4 = prepare2.getText(columnIndexOrThrow26);
                        }
                        List decodeBlockTypes2 = str4 == null ? null : dao.converters.decodeBlockTypes(str4);
                        String str5;
                        if (prepare2.isNull(columnIndexOrThrow27)) {
                            str5 = null;
                        } else {
                            str5 = prepare2.getText(columnIndexOrThrow27);
                        }
                        String text7 = prepare2.getText(columnIndexOrThrow28);
                        String text8 = prepare2.getText(columnIndexOrThrow29);
                        BackTipsData decodeBackTips2 = ConvertersEntity.decodeBackTips(text8);
                        String text9 = prepare2.isNull(columnIndexOrThrow30) ? null : prepare2.getText(columnIndexOrThrow30);
                        String text10 = prepare2.getText(columnIndexOrThrow31);
                        String text11 = prepare2.getText(columnIndexOrThrow32);
                        String text12 = prepare2.getText(columnIndexOrThrow33);
                        long j4 = prepare2.getLong(columnIndexOrThrow34);
                        int i2 = (int) prepare2.getLong(columnIndexOrThrow35);
                        boolean z5 = ((int) prepare2.getLong(columnIndexOrThrow36)) != 0;
                        boolean z6 = ((int) prepare2.getLong(columnIndexOrThrow37)) != 0;
                        boolean z7 = ((int) prepare2.getLong(columnIndexOrThrow38)) != 0;
                        boolean z8 = ((int) prepare2.getLong(columnIndexOrThrow39)) != 0;
                        arrayList3.add(new ArticleEntity(j3, decodeBlockTypes2, str5, text7, decodeBackTips2, text9, text10, text11, text12, j4, i2, z5, z6, z7, z8, ConvertersEntity.toCardMemoryStage((int) prepare2.getLong(columnIndexOrThrow40)), prepare2.isNull(columnIndexOrThrow41) ? null : Long.valueOf(prepare2.getLong(columnIndexOrThrow41)), ((int) prepare2.getLong(columnIndexOrThrow42)) != 0, ConvertersEntity.decodeMemoryRecords(prepare2.getText(columnIndexOrThrow43)), ConvertersEntity.decodeAnnotations(prepare2.getText(columnIndexOrThrow44)), ConvertersEntity.decodeIntSet(prepare2.getText(columnIndexOrThrow45)), ((int) prepare2.getLong(columnIndexOrThrow46)) != 0, prepare2.getLong(columnIndexOrThrow47), prepare2.getLong(columnIndexOrThrow48)));
                    }
                    return arrayList3;
                } finally {
                    prepare2.close();
                }
            case 2:
                SQLiteConnection it3 = (SQLiteConnection) obj;
                // Category 4 is fixed in the SQL, so only entries of that category are matched,
                // and the name must match exactly.
                SQLiteStatement prepare3 = it3.prepare("SELECT * FROM docManagement_table WHERE management_category = 4 AND management_name = ? ");
                try {
                    prepare3.bindText(1, str);
                    int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_id");
                    int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_order");
                    int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_category");
                    int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_name");
                    int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "cover_image_name");
                    int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "is_default");
                    int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "is_rapid_access");
                    int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_parent_id");
                    int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "card_sort");
                    int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "card_show_mode");
                    int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "card_front_text_size");
                    int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "card_back_text_size");
                    int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "card_aspect_ratio");
                    int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "sign_color");
                    int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "memory_model_id");
                    int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "learn_card_sum_day");
                    int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "learn_remind_time_day");
                    int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "learn_update_time_day");
                    int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "learn_new_card_order");
                    int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "memory_card_order");
                    int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "memory_card_count_today");
                    int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "memory_count_update_time");
                    int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "memory_pause_learning");
                    int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "memory_review_order");
                    int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_create_time");
                    int columnIndexOrThrow74 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "management_update_time");
                    // Only the first matching row is read. Any further rows with the same name are
                    // ignored.
                    if (prepare3.step()) {
                        long j5 = prepare3.getLong(columnIndexOrThrow49);
                        int i4 = (int) prepare3.getLong(columnIndexOrThrow50);
                        // The category column is still converted through ConvertersEntity,
                        // although the query already pins it to 4.
                        int i = (int) prepare3.getLong(columnIndexOrThrow51);
                        Type managementType = ConvertersEntity.toType(i);
                        String text13 = prepare3.getText(columnIndexOrThrow52);
                        String str6;
                        if (prepare3.isNull(columnIndexOrThrow53)) {
                            str6 = null;
                        } else {
                            str6 = prepare3.getText(columnIndexOrThrow53);
                        }
                        boolean z9 = ((int) prepare3.getLong(columnIndexOrThrow54)) != 0;
                        boolean z10 = ((int) prepare3.getLong(columnIndexOrThrow55)) != 0;
                        long j6 = prepare3.getLong(columnIndexOrThrow56);
                        CardArrangement arrangement = ConvertersEntity.toCardArrangement((int) prepare3.getLong(columnIndexOrThrow57));
                        CardShowMode showMode = ConvertersEntity.toCardShowMode((int) prepare3.getLong(columnIndexOrThrow58));
                        CardTextSize frontTextSize = ConvertersEntity.toCardTextSize((int) prepare3.getLong(columnIndexOrThrow59));
                        CardTextSize backTextSize = ConvertersEntity.toCardTextSize((int) prepare3.getLong(columnIndexOrThrow60));
                        App.Companion.CardAspectRatio cardAspectRatio = ConvertersEntity.toCardAspectRatio((int) prepare3.getLong(columnIndexOrThrow61));
                        Integer valueOf;
                        // sign_color, memory_model_id and learn_remind_time_day may be null and
                        // stay null in the entity. The other integer columns are read directly.
                        if (prepare3.isNull(columnIndexOrThrow62)) {
                            valueOf = null;
                        } else {
                            valueOf = Integer.valueOf((int) prepare3.getLong(columnIndexOrThrow62));
                        }
                        Long valueOf2 = prepare3.isNull(columnIndexOrThrow63) ? null : Long.valueOf(prepare3.getLong(columnIndexOrThrow63));
                        int i5 = (int) prepare3.getLong(columnIndexOrThrow64);
                        Integer valueOf3;
                        if (prepare3.isNull(columnIndexOrThrow65)) {
                            valueOf3 = null;
                        } else {
                            valueOf3 = Integer.valueOf((int) prepare3.getLong(columnIndexOrThrow65));
                        }
                        // Arguments must stay in DocManagementEntity's constructor order. Several
                        // neighbouring ones share a type, so a swap would still compile.
                        return new DocManagementEntity(j5, i4, managementType, text13, str6, z9, z10, j6, arrangement, showMode, frontTextSize, backTextSize, cardAspectRatio, valueOf, valueOf2, i5, valueOf3, (int) prepare3.getLong(columnIndexOrThrow66), ConvertersEntity.toNewCardLearningMode((int) prepare3.getLong(columnIndexOrThrow67)), ConvertersEntity.toMemoryCardSortMode((int) prepare3.getLong(columnIndexOrThrow68)), (int) prepare3.getLong(columnIndexOrThrow69), prepare3.getLong(columnIndexOrThrow70), ((int) prepare3.getLong(columnIndexOrThrow71)) != 0, ConvertersEntity.toCardReviewOrder((int) prepare3.getLong(columnIndexOrThrow72)), prepare3.getLong(columnIndexOrThrow73), prepare3.getLong(columnIndexOrThrow74));
                    }
                    // Reached only when no row matches. The caller gets an exception, never a null
                    // entity.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <club.miletor.android.database.entitys.DocManagementEntity>.");
                } finally {
                    // Closes the statement after either the return or the throw above.
                    prepare3.close();
                }
            default:
                // Insert branch: adds a new project-category entry named by the argument.
                Type category = Type.Category.project;
                // next order is one past the current maximum, or 0 when there is none
                Integer num = (Integer) DBUtil.performBlocking(dao.database, true, false, new MultiQueryFunction((byte) 19));
                // Worked example: a current maximum of 5 gives order 6, and no rows gives null, so
                // -1 + 1 = 0. The lookup runs read-only and outside a transaction, as a call
                // separate from the insert.
                return dao.insertDocManagement(new DocManagementEntity(0L, (num == null ? -1 : num.intValue()) + 1, category, str, null, false, 0L, null, null, 67108849));
        }
    }
}
