/*
 * Runs one parameterized SQLite statement, chosen by kind, on the connection handed to invoke,
 * binding the single long id to its only placeholder. CardStageUpdate passes an instance with kind
 * 4 to Room's DBUtil.performBlocking, which supplies the connection. Every branch prepares, binds
 * and steps the statement, then closes it in a finally block, so it is released even when binding
 * or reading throws. The result type depends on kind: Unit for the plain writes, an Integer for
 * counts, the max order and the delete result, a List of Long ids, one MultipleCardEntity or null,
 * or a List of WorkSpec.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import club.miletor.android.database.entitys.MultipleCardEntity;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatabaseQuery implements Function1 {
    /**
     * Selects the statement: 0 to 9 each have a case, and any other byte value, negative ones
     * included, runs the workspec query.
     */
    public final byte kind;
    /**
     * The value bound to the placeholder is a row or group id for most kinds. For kind 2 and for
     * the workspec query it is a time cutoff instead.
     */
    public final long id;

    /**
     * Arguments come as (id, kind), so callers cast the kind literal, for example (byte) 4.
     */
    public DatabaseQuery(long id, byte kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM memory_table WHERE memory_id =? AND is_default = 0");
                try {
                    statement.bindLong(1, this.id);
                    // A single step is enough here, because a DELETE produces no result rows.
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("SELECT MAX(article_order) FROM article_table WHERE article_groupId = ?");
                try {
                    statement.bindLong(1, this.id);
                    // MAX over no rows still yields one row holding NULL, so a group with no
                    // articles returns null rather than 0. A value above Integer.MAX_VALUE would
                    // wrap when narrowed to int.
                    if (!statement.step() || statement.isNull(0)) {
                        return null;
                    }
                    return Integer.valueOf((int) statement.getLong(0));
                } finally {
                    statement.close();
                }
            }
            case 2: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The bound id is an inclusive cutoff: a log row whose update time equals it is
                // deleted too.
                SQLiteStatement statement = connection.prepare("DELETE FROM card_memory_log_table WHERE memory_update_time <= ?");
                try {
                    statement.bindLong(1, this.id);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Takes ids from the cross-ref table but returns only those that still have an
                // article row, so dangling links are dropped; the result is an empty list when
                // none match.
                SQLiteStatement statement = connection.prepare("SELECT article_Id FROM article_table WHERE article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id = ?)");
                try {
                    statement.bindLong(1, this.id);
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(Long.valueOf(statement.getLong(0)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Walks from the article to its group (category 3), then to that group's parent
                // (category 2), and adds one to the parent's today count. STRFTIME('%s', 'now')
                // gives whole seconds, so both stamps are seconds times 1000; for example, 12
                // seconds become 12000, with no millisecond part. If any link in that chain does
                // not exist, no row changes and nothing reports it.
                SQLiteStatement statement = connection.prepare("update docManagement_table SET memory_card_count_today = memory_card_count_today +1, management_update_time = (STRFTIME('%s', 'now') * 1000),memory_count_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_category = 2 AND management_id IN (SELECT management_parent_id FROM docManagement_table WHERE management_category = 3 AND management_id IN (SELECT article_groupId FROM article_table WHERE article_Id = ?)) ");
                try {
                    statement.bindLong(1, this.id);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Only links whose to and from ids are both 0 qualify. Ids come newest first by
                // create time, and a from card linked more than once appears more than once.
                SQLiteStatement statement = connection.prepare("SELECT doubleLink_from_card_id FROM doubleLink_table WHERE doubleLink_to_card_id =? AND doubleLink_to_id = 0 AND doubleLink_from_id = 0 ORDER BY doubleLink_create_time DESC");
                try {
                    statement.bindLong(1, this.id);
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        arrayList.add(Long.valueOf(statement.getLong(0)));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The category value 4 is concatenated into the SQL text, so the statement keeps a
                // single placeholder for the article id.
                String sql = "SELECT COUNT(management_id) FROM docManagement_table WHERE management_category = " + 4 + " AND management_id IN (SELECT management_id FROM ladleCrossRef_table WHERE article_Id = ?)";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, this.id);
                    int count = 0;
                    if (statement.step()) {
                        count = (int) statement.getLong(0);
                    }
                    // COUNT without GROUP BY yields one row even when nothing matches, so the
                    // result is then 0 from the query itself.
                    return Integer.valueOf(count);
                } finally {
                    statement.close();
                }
            }
            case 7: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Counts articles with memory stage -1 across every category-3 group whose parent
                // is the bound id; the -1 is written into the query.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_memory_stage = -1 AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )");
                try {
                    statement.bindLong(1, this.id);
                    return Integer.valueOf(statement.step() ? (int) statement.getLong(0) : 0);
                } finally {
                    statement.close();
                }
            }
            case 8: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("SELECT * FROM multiple_card_table WHERE multiple_card_id = ?");
                try {
                    statement.bindLong(1, this.id);
                    // Column indexes are looked up by name before stepping, so a column the table
                    // does not have throws before any row is read.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int multipleCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "multiple_card_id");
                    int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    MultipleCardEntity entity = null;
                    // Only the first matching row becomes the entity; further rows are ignored,
                    // and no match returns null.
                    if (statement.step()) {
                        entity = new MultipleCardEntity(statement.getLong(idIndex), statement.getLong(multipleCardIdIndex), statement.getLong(createTimeIndex));
                    }
                    return entity;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("DELETE FROM multiple_card_table WHERE multiple_card_id = ?");
                try {
                    statement.bindLong(1, this.id);
                    statement.step();
                    // The changed-row count is read from the connection after the delete has
                    // stepped; the statement is closed only afterwards, in the finally block.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The state codes in the IN list are turned into WorkInfo.State values below by
                // WorkTypeConverters.intToState, and rows come newest enqueue time first.
                SQLiteStatement statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    statement.bindLong(1, this.id);
                    // All indexes are resolved once, before the loop, so each row is then read by
                    // position; a table without any of these columns throws here.
                    int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int stateIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "state");
                    int workerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                    int inputMergerClassNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                    int inputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "input");
                    int outputIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "output");
                    int initialDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "initial_delay");
                    int intervalDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "interval_duration");
                    int flexDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "flex_duration");
                    int runAttemptCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                    int backoffPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                    int backoffDelayDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                    int minimumRetentionDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                    int runInForegroundIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                    int outOfQuotaPolicyIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                    int periodCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "period_count");
                    int generationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "generation");
                    int nextScheduleTimeOverrideIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int stopReasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stop_reason");
                    int traceTagIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_type");
                    int requiredNetworkRequestIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "required_network_request");
                    int requiresChargingIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_charging");
                    int requiresDeviceIdleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                    int requiresBatteryNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                    int contentUriTriggersIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        String workId = statement.getText(idIndex);
                        // Stored integers become enums through WorkTypeConverters, for the state,
                        // backoff policy, out-of-quota policy and network type.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(stateIndex));
                        String workerClassName = statement.getText(workerClassNameIndex);
                        String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                        byte[] inputBlob = statement.getBlob(inputIndex);
                        Data defaultData = Data.EMPTY;
                        Data input = Data.fromByteArray(inputBlob);
                        Data output = Data.fromByteArray(statement.getBlob(outputIndex));
                        long initialDelay = statement.getLong(initialDelayIndex);
                        long intervalDuration = statement.getLong(intervalDurationIndex);
                        long flexDuration = statement.getLong(flexDurationIndex);
                        int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                        // Flag columns hold integers, and any non-zero value reads as true.
                        boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) statement.getLong(periodCountIndex);
                        int generation = (int) statement.getLong(generationIndex);
                        long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) statement.getLong(stopReasonIndex);
                        // trace_tag and backoff_on_system_interruptions are checked with isNull
                        // first, so SQL NULL becomes Java null. A non-null backoff value becomes
                        // false for 0 and true otherwise.
                        String traceTag = statement.isNull(traceTagIndex) ? null : statement.getText(traceTagIndex);
                        Integer backoffFlag = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsIndex));
                        Boolean backoffOnSystemInterruptions = backoffFlag != null ? Boolean.valueOf(backoffFlag.intValue() != 0) : null;
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                        // The network request and the content URI triggers are stored as blobs and
                        // decoded by the converters.
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = ((int) statement.getLong(requiresChargingIndex)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleIndex)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowIndex)) != 0;
                        long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                        Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIndex));
                        // Constraints and WorkSpec take their values by position, so the argument
                        // order here must follow their constructors.
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        arrayList.add(new WorkSpec(workId, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    // The list is empty when no row matches.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
