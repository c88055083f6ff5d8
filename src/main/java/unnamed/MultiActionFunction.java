package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTag;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import club.miletor.android.R;
import club.miletor.android.blocks.template.TemplateShowcaseFragment;
import club.miletor.android.blocks.template.TemplateShowcaseViewModel;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.LadleWithArticle;
import club.miletor.android.database.entitys.TemporaryRapidEntity;
import club.miletor.android.database.entitys.TemporaryRapidType;
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl;
import club.miletor.android.database.fmsdaos.TemporaryRapidDao_Impl;
import club.miletor.android.filesystem.tag.TagManageFragment;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.drake.brv.utils.RecyclerUtilsKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

// Bundles several callbacks; kind selects which one runs.
public final class MultiActionFunction implements Function1 {
    /**
     * Selects the branch in invoke. Kinds 0 to 10 each have their own case, and every other value
     * runs the WorkTag branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here. first, second and the argument are cast only when invoke runs, so a
     * pair that does not match the kind fails at that point with ClassCastException.
     */
    public MultiActionFunction(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        // The argument type depends on the kind: a View for 0, a view holder for 1, window insets
        // for 6, and a SQLiteConnection for the rest. Side-effect kinds return Unit, kind 4
        // returns a boxed int count, and kinds 5 and 8 return lists.
        try {
            byte kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0: {
                    TagManageFragment fragment = (TagManageFragment) first;
                    LadleWithArticle article = (LadleWithArticle) second;
                    View view = (View) argument;
                    DocManagementEntity entity = article.docManagement;
                    // 8388613 is Gravity.END
                    PopupMenu menu = new PopupMenu(fragment.getContext(), view, 8388613);
                    menu.getMenuInflater().inflate(R.menu.tag_set_menu, menu.getMenu());
                    // Menu icons are forced only on API 29 and above. Older versions show the same
                    // menu without this call.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiCompat.forceShowIcon(menu);
                    }

                    menu.setOnMenuItemClickListener(new MenuClickHandler(fragment, entity, (byte) 4));
                    menu.show();
                    return unit;
                }
                case 1: {
                    BindingAdapter adapter = (BindingAdapter) first;
                    TemplateShowcaseFragment fragment = (TemplateShowcaseFragment) second;
                    BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) argument;
                    View itemView = holder.itemView;
                    ((TextView) itemView.findViewById(R.id.groupText)).setText(((TemplateShowcaseViewModel.TemplateGroup) adapter.C(holder.c())).groupName);
                    ((TextView) itemView.findViewById(R.id.introText)).setText(((TemplateShowcaseViewModel.TemplateGroup) adapter.C(holder.c())).getIntro());
                    RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.templateItemRv);
                    // The pool belongs to the fragment, so the nested lists of every group share
                    // recycled item views instead of each keeping its own.
                    recyclerView.setRecycledViewPool(fragment.getRecycledPool());
                    recyclerView.setItemAnimator(null);
                    recyclerView.setHasFixedSize(true);
                    RecyclerUtilsKt.c(recyclerView, 14);
                    RecyclerUtilsKt.e(recyclerView, new TemplateTypeBinder(fragment, (byte) 1)).I(((TemplateShowcaseViewModel.TemplateGroup) adapter.C(holder.c())).getTemplates());
                    return unit;
                }
                case 2: {
                    TemporaryMemoryDao_Impl impl = (TemporaryMemoryDao_Impl) first;
                    ArrayList list = (ArrayList) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    impl.upsertAdapter.b(connection, list);
                    return unit;
                }
                case 3: {
                    TemporaryRapidDao_Impl impl = (TemporaryRapidDao_Impl) first;
                    ArrayList list = (ArrayList) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    impl.upsertAdapter.b(connection, list);
                    return unit;
                }
                case 4: {
                    TemporaryRapidDao_Impl impl = (TemporaryRapidDao_Impl) first;
                    TemporaryRapidType type = (TemporaryRapidType) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    // COUNT(*) yields one row even when nothing matches, so the 0 fallback below
                    // is reached only if step() returns false.
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM temporary_rapid_table WHERE rapid_access_type = ?");
                    try {
                        impl.converters.getClass();
                        statement.bindLong(1, ConvertersEntity.fromTemporaryRapidType(type));
                        // The count is narrowed to int and returned boxed.
                        int count = statement.step() ? (int) statement.getLong(0) : 0;
                        return count;
                    } finally {
                        // Runs even when binding or stepping throws, so the statement is never
                        // left open.
                        statement.close();
                    }
                }
                case 5: {
                    RoomRawQuery query = (RoomRawQuery) first;
                    TemporaryRapidDao_Impl impl = (TemporaryRapidDao_Impl) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    SQLiteStatement statement = connection.prepare(query.a);
                    query.b.invoke(statement);

                    ArrayList result;
                    try {
                        // Column positions are fetched once before the loop and reused for every
                        // row.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int accessIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rapid_access_id");
                        int accessTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "rapid_access_type");
                        int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                        // If no rows match, the result is an empty list rather than null.
                        result = new ArrayList();

                        while (statement.step()) {
                            long id = statement.getLong(idIndex);
                            long accessId = statement.getLong(accessIdIndex);
                            int typeValue = (int) statement.getLong(accessTypeIndex);
                            impl.converters.getClass();
                            // Any nonzero stored type becomes CARD_BAG. Only 0 becomes CARD.
                            TemporaryRapidType type = typeValue != 0 ? TemporaryRapidType.CARD_BAG : TemporaryRapidType.CARD;
                            long createTime = statement.getLong(createTimeIndex);
                            result.add(new TemporaryRapidEntity(id, accessId, type, createTime));
                        }
                    } finally {
                        statement.close();
                    }

                    return result;
                }
                case 6: {
                    Rect rect = (Rect) first;
                    ConstraintLayout layout = (ConstraintLayout) second;
                    WindowInsetsCompat insets = (WindowInsetsCompat) argument;
                    Util util = Util.INSTANCE;
                    Insets imeInsets = insets.e(8);
                    Insets barInsets = insets.e(519);
                    int barTop = barInsets.b;
                    int insetBottom = Math.max(imeInsets.d, barInsets.d);
                    // rect supplies the base padding. barTop is added on top, while the bottom is
                    // only raised to the larger inset. For example, rect.top 16 with barTop 24
                    // gives 40, and rect.bottom 16 with insetBottom 300 gives 300.
                    int top = rect.top + barTop;
                    int bottom = Math.max(rect.bottom, insetBottom);
                    // Padding is set only when top or bottom changes, which avoids a layout
                    // request on every inset dispatch. A change in rect.left or rect.right alone
                    // is not applied.
                    if (layout.getPaddingTop() != top || layout.getPaddingBottom() != bottom) {
                        layout.setPadding(rect.left, top, rect.right, bottom);
                    }

                    return unit;
                }
                case 7: {
                    WorkNameDao_Impl impl = (WorkNameDao_Impl) first;
                    WorkName workName = (WorkName) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    impl.b.c(connection, workName);
                    return unit;
                }
                case 8: {
                    String name = (String) first;
                    WorkSpecDao_Impl impl = (WorkSpecDao_Impl) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    // The column indices read below follow this SELECT order, from id at 0 and
                    // state at 1 through stop_reason at 22. Reordering the columns requires the
                    // same change to every getLong, getBlob and getText index.
                    SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement.bindText(1, name);
                        ArrayMap tagMap = new ArrayMap(0);
                        ArrayMap progressMap = new ArrayMap(0);

                        // First pass: each work spec id becomes a key in both maps with an empty
                        // list. The containsKey checks keep a repeated id from replacing a list
                        // that already exists.
                        while (statement.step()) {
                            String key = statement.getText(0);
                            if (!tagMap.containsKey(key)) {
                                tagMap.put(key, new ArrayList());
                            }

                            key = statement.getText(0);
                            if (!progressMap.containsKey(key)) {
                                progressMap.put(key, new ArrayList());
                            }
                        }

                        // Resetting reruns the same query, so the second loop walks the rows again
                        // after both maps have been filled.
                        statement.reset();
                        impl.b(connection, tagMap);
                        impl.a(connection, progressMap);
                        ArrayList result = new ArrayList();

                        while (statement.step()) {
                            String id = statement.getText(0);
                            WorkInfo.State state = WorkTypeConverters.f((int) statement.getLong(1));
                            byte[] outputBlob = statement.getBlob(2);
                            Data empty = Data.EMPTY;
                            Data output = Data.Companion.a(outputBlob);
                            int runAttemptCount = (int) statement.getLong(3);
                            int generation = (int) statement.getLong(4);
                            long initialDelay = statement.getLong(14);
                            long intervalDuration = statement.getLong(15);
                            long flexDuration = statement.getLong(16);
                            BackoffPolicy backoffPolicy = WorkTypeConverters.c((int) statement.getLong(17));
                            long backoffDelayDuration = statement.getLong(18);
                            long lastEnqueueTime = statement.getLong(19);
                            int periodCount = (int) statement.getLong(20);
                            long nextScheduleTimeOverride = statement.getLong(21);
                            int stopReason = (int) statement.getLong(22);
                            NetworkType networkType = WorkTypeConverters.d((int) statement.getLong(5));
                            NetworkRequestCompat networkRequest = WorkTypeConverters.j(statement.getBlob(6));
                            boolean requiresCharging;
                            // Flags are stored as integers, and any nonzero value reads as true.
                            if ((int) statement.getLong(7) != 0) {
                                requiresCharging = true;
                            } else {
                                requiresCharging = false;
                            }
                            boolean requiresDeviceIdle;
                            if ((int) statement.getLong(8) != 0) {
                                requiresDeviceIdle = true;
                            } else {
                                requiresDeviceIdle = false;
                            }
                            boolean requiresBatteryNotLow;
                            if ((int) statement.getLong(9) != 0) {
                                requiresBatteryNotLow = true;
                            } else {
                                requiresBatteryNotLow = false;
                            }
                            boolean requiresStorageNotLow;
                            if ((int) statement.getLong(10) != 0) {
                                requiresStorageNotLow = true;
                            } else {
                                requiresStorageNotLow = false;
                            }
                            long contentUpdateDelay = statement.getLong(11);
                            long maxContentDelay = statement.getLong(12);
                            byte[] triggersBlob = statement.getBlob(13);
                            LinkedHashSet contentUriTriggers = WorkTypeConverters.a(triggersBlob);
                            Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentUpdateDelay, maxContentDelay, contentUriTriggers);
                            String key = statement.getText(0);
                            // Every id seen here was put into both maps by the first pass.
                            // requireNonNull therefore fails only if the second pass returns an id
                            // the first pass did not.
                            Object value = MapsKt.getValue(tagMap, key);
                            Objects.requireNonNull(value);
                            List tags = (List) value;
                            key = statement.getText(0);
                            value = MapsKt.getValue(progressMap, key);
                            Objects.requireNonNull(value);
                            List progress = (List) value;
                            result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tags, progress));
                        }

                        return result;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    WorkInfo.State state = (WorkInfo.State) first;
                    String id = (String) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    SQLiteStatement statement = connection.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        statement.bindLong(1, WorkTypeConverters.i(state));
                        statement.bindText(2, id);
                        statement.step();
                        return SQLiteConnectionUtil.getTotalChangedRows(connection);
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    Data data = (Data) first;
                    String id = (String) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    SQLiteStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        Data empty = Data.EMPTY;
                        statement.bindBlob(1, Data.Companion.c(data));
                        statement.bindText(2, id);
                        statement.step();
                        return unit;
                    } finally {
                        statement.close();
                    }
                }
                // Reached by every kind not matched above, not just 11.
                default: {
                    WorkTagDao_Impl impl = (WorkTagDao_Impl) first;
                    WorkTag tag = (WorkTag) second;
                    SQLiteConnection connection = (SQLiteConnection) argument;
                    impl.b.c(connection, tag);
                    return unit;
                }
            }
        } catch (Throwable e) {
            throw e;
        }
    }
}
