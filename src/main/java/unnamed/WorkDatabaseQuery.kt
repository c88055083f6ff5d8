package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.model.WorkTypeConverters
import androidx.work.impl.utils.NetworkRequestCompat
import club.miletor.android.audioPlay.AudioListen

import androidx.room.util.getColumnIndexOrThrow
/** 按 [queryKind] 选择对传入的连接、语句或值执行的操作，[queryArg] 为各操作共用的参数。 */
class WorkDatabaseQuery(private val queryArg: String?, private val queryKind: Byte) :
    (Any?) -> Any? {
    /**
     * Each branch casts p1 to the type it needs, so a wrong argument type throws
     * ClassCastException. Every statement prepared here is closed in finally, even when bind or
     * step throws.
     */
    override fun invoke(p1: Any?): Any? = when (queryKind) {
        0.toByte() -> {
            // queryArg is used as the LIKE pattern exactly as given and no wildcards are added.
            // Without % or _ it matches only the whole value, ignoring ASCII case under SQLite's
            // default LIKE.
            val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT id FROM card_templates WHERE (article_audio LIKE ?) LIMIT 1")
            try {
                var _argIndex: Int = 1
                // queryArg!! throws when queryArg is null. Kind 13 is the only one that binds
                // null.
                _stmt.bindText(_argIndex, queryArg!!)
                // With LIMIT 1 only the first match is read. The result is null both when no row
                // matches and when the id is NULL.
                val _result: Long? = if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        1.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT id FROM card_templates WHERE (article_image LIKE ?) OR (cover_image_name LIKE ?) LIMIT 1")
            try {
                var _argIndex: Int = 1
                // Each ? is a separate parameter, so the same pattern is bound once per
                // placeholder. Adding a LIKE clause needs one more bind.
                _stmt.bindText(_argIndex, queryArg!!)
                _argIndex = 2
                _stmt.bindText(_argIndex, queryArg)
                val _result: Long? = if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        2.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: Boolean
                // COUNT(*) always yields one row. The false branch only covers a step that returns
                // no row.
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        3.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<String> = mutableListOf()
                // All rows are collected. An empty list means no dependency row names queryArg as
                // prerequisite.
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        4.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    // COUNT(*)=0 yields 1 or 0, so true here means nothing is still blocking.
                    _result = _tmp != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        5.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_json LIKE ? AND article_groupId != 0")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // A count beyond Int range would be truncated by toInt.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        6.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT management_id FROM docManagement_table WHERE cover_image_name = ? LIMIT 1")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: Long? = if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        7.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT article_Id FROM article_table WHERE article_json LIKE ? AND article_groupId != 0")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<Long> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Long
                    _item = _stmt.getLong(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        8.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT article_Id FROM article_table WHERE fixed_point_card LIKE ? AND article_groupId != 0")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<Long> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Long
                    _item = _stmt.getLong(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        9.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT COUNT(article_Id) FROM article_table WHERE fixed_point_card LIKE ? AND article_groupId != 0")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        10.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT COUNT(management_name) FROM docManagement_table WHERE management_category = 4 AND management_name = ? ")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        11.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT article_Id FROM article_table WHERE (article_back_tips LIKE ?) OR (article_cover LIKE ?) OR (article_image LIKE ?) LIMIT 1")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _argIndex = 2
                _stmt.bindText(_argIndex, queryArg)
                _argIndex = 3
                _stmt.bindText(_argIndex, queryArg)
                val _result: Long? = if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        12.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT article_Id FROM article_table WHERE (article_back_tips LIKE ?) OR (article_audio LIKE ?) LIMIT 1")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _argIndex = 2
                _stmt.bindText(_argIndex, queryArg)
                val _result: Long? = if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        13.toByte() -> {
            // The caller owns this statement. It is only bound here, never stepped or closed.
            val _stmt: SQLiteStatement = (p1 as SQLiteStatement)
            var _argIndex: Int = 1
            // A null queryArg binds SQL NULL to both parameters instead of throwing like the other
            // kinds.
            if (queryArg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, queryArg)
            }
            _argIndex = 2
            if (queryArg == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, queryArg)
            }
            Unit
        }

        14.toByte() -> {
            val _stmt: Pair<*, *> = (p1 as Pair<*, *>)
            // Uses equals, so a null second matches a null queryArg.
            _stmt.second == queryArg
        }

        15.toByte() -> {
            val _stmt: AudioListen = (p1 as AudioListen)
            _stmt.tag == queryArg
        }

        16.toByte() -> {
            val _stmt: String = (p1 as String)
            _stmt == queryArg
        }

        17.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT long_value FROM Preference where `key`=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                // Null covers both a missing key and a stored NULL, and the caller cannot tell
                // them apart.
                val _result: Long? = if (_stmt.step()) {
                    if (_stmt.isNull(0)) null else _stmt.getLong(0)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        18.toByte() -> {
            val _stmt: WorkDatabase = (p1 as WorkDatabase)
            // The cast to WorkSpecDao_Impl is needed to reach __db. It throws if workSpecDao()
            // returns another implementation.
            val _dao: WorkSpecDao_Impl = _stmt.workSpecDao() as WorkSpecDao_Impl
            // This blocks the calling thread until the rows are read, then maps the pojos to
            // WorkInfo objects.
            WorkSpec.WORK_INFO_MAPPER.apply(
                performBlocking(_dao.__db, true, true, WorkSpecDaoQuery(queryArg!!, _dao, 8))
                    as List<WorkSpec.WorkInfoPojo>
            ) as List<*>
        }

        19.toByte() -> {
            val _stmt: String = (p1 as String)
            // Inside with, this and length refer to queryArg, not to p1.
            with(queryArg!!) {
                if (_stmt.isBlank()) {
                    // For a blank p1, the longer of the two strings is kept and a tie keeps p1.
                    // For example, queryArg "ab" with p1 " " gives "ab", but with p1 "   " it
                    // gives "   ".
                    val _result: String = if (_stmt.length < length) this else _stmt
                    _result
                } else {
                    // For non-blank p1, queryArg is prefixed. For example, "ab" + "x" gives "abx".
                    val _result: String = this + _stmt
                    _result
                }
            }
        }

        20.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }

        21.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT name FROM workname WHERE work_spec_id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        22.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("DELETE from WorkProgress where work_spec_id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }

        23.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT * FROM workspec WHERE id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                // Column indices are looked up by name once, before stepping, so the row reads
                // below do not depend on the column order of SELECT *.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _cursorIndexOfWorkerClassName: Int =
                    getColumnIndexOrThrow(_stmt, "worker_class_name")
                val _cursorIndexOfInputMergerClassName: Int =
                    getColumnIndexOrThrow(_stmt, "input_merger_class_name")
                val _cursorIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
                val _cursorIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
                val _cursorIndexOfInitialDelay: Int = getColumnIndexOrThrow(_stmt, "initial_delay")
                val _cursorIndexOfIntervalDuration: Int =
                    getColumnIndexOrThrow(_stmt, "interval_duration")
                val _cursorIndexOfFlexDuration: Int = getColumnIndexOrThrow(_stmt, "flex_duration")
                val _cursorIndexOfRunAttemptCount: Int =
                    getColumnIndexOrThrow(_stmt, "run_attempt_count")
                val _cursorIndexOfBackoffPolicy: Int = getColumnIndexOrThrow(_stmt, "backoff_policy")
                val _cursorIndexOfBackoffDelayDuration: Int =
                    getColumnIndexOrThrow(_stmt, "backoff_delay_duration")
                val _cursorIndexOfLastEnqueueTime: Int =
                    getColumnIndexOrThrow(_stmt, "last_enqueue_time")
                val _cursorIndexOfMinimumRetentionDuration: Int =
                    getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
                val _cursorIndexOfScheduleRequestedAt: Int =
                    getColumnIndexOrThrow(_stmt, "schedule_requested_at")
                val _cursorIndexOfRunInForeground: Int =
                    getColumnIndexOrThrow(_stmt, "run_in_foreground")
                val _cursorIndexOfOutOfQuotaPolicy: Int =
                    getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
                val _cursorIndexOfPeriodCount: Int = getColumnIndexOrThrow(_stmt, "period_count")
                val _cursorIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
                val _cursorIndexOfNextScheduleTimeOverride: Int =
                    getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
                val _cursorIndexOfNextScheduleTimeOverrideGeneration: Int =
                    getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
                val _cursorIndexOfStopReason: Int = getColumnIndexOrThrow(_stmt, "stop_reason")
                val _cursorIndexOfTraceTag: Int = getColumnIndexOrThrow(_stmt, "trace_tag")
                val _cursorIndexOfBackoffOnSystemInterruptions: Int =
                    getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
                val _cursorIndexOfRequiredNetworkType: Int =
                    getColumnIndexOrThrow(_stmt, "required_network_type")
                val _cursorIndexOfRequiredNetworkRequest: Int =
                    getColumnIndexOrThrow(_stmt, "required_network_request")
                val _cursorIndexOfRequiresCharging: Int =
                    getColumnIndexOrThrow(_stmt, "requires_charging")
                val _cursorIndexOfRequiresDeviceIdle: Int =
                    getColumnIndexOrThrow(_stmt, "requires_device_idle")
                val _cursorIndexOfRequiresBatteryNotLow: Int =
                    getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
                val _cursorIndexOfRequiresStorageNotLow: Int =
                    getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
                val _cursorIndexOfTriggerContentUpdateDelay: Int =
                    getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
                val _cursorIndexOfTriggerMaxContentDelay: Int =
                    getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
                val _cursorIndexOfContentUriTriggers: Int =
                    getColumnIndexOrThrow(_stmt, "content_uri_triggers")
                val _result: WorkSpec?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpState: WorkInfo.State
                    _tmpState = WorkTypeConverters.intToState(_stmt.getLong(_cursorIndexOfState).toInt())
                    val _tmpWorkerClassName: String
                    _tmpWorkerClassName = _stmt.getText(_cursorIndexOfWorkerClassName)
                    val _tmpInputMergerClassName: String
                    _tmpInputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName)
                    val _tmpInput: Data
                    _tmpInput = Data.fromByteArray(_stmt.getBlob(_cursorIndexOfInput))
                    val _tmpOutput: Data
                    _tmpOutput = Data.fromByteArray(_stmt.getBlob(_cursorIndexOfOutput))
                    val _tmpInitialDelay: Long
                    _tmpInitialDelay = _stmt.getLong(_cursorIndexOfInitialDelay)
                    val _tmpIntervalDuration: Long
                    _tmpIntervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration)
                    val _tmpFlexDuration: Long
                    _tmpFlexDuration = _stmt.getLong(_cursorIndexOfFlexDuration)
                    val _tmpRunAttemptCount: Int
                    _tmpRunAttemptCount = _stmt.getLong(_cursorIndexOfRunAttemptCount).toInt()
                    val _tmpBackoffPolicy: BackoffPolicy
                    _tmpBackoffPolicy =
                        WorkTypeConverters.intToBackoffPolicy(_stmt.getLong(_cursorIndexOfBackoffPolicy).toInt())
                    val _tmpBackoffDelayDuration: Long
                    _tmpBackoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration)
                    val _tmpLastEnqueueTime: Long
                    _tmpLastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime)
                    val _tmpMinimumRetentionDuration: Long
                    _tmpMinimumRetentionDuration =
                        _stmt.getLong(_cursorIndexOfMinimumRetentionDuration)
                    val _tmpScheduleRequestedAt: Long
                    _tmpScheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt)
                    val _tmpRunInForeground: Boolean
                    // In SQLite, getLong on a NULL column gives 0, so NULL flags read as false
                    // here.
                    _tmpRunInForeground = _stmt.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                    val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                    _tmpOutOfQuotaPolicy =
                        WorkTypeConverters.intToOutOfQuotaPolicy(_stmt.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                    val _tmpPeriodCount: Int
                    _tmpPeriodCount = _stmt.getLong(_cursorIndexOfPeriodCount).toInt()
                    val _tmpGeneration: Int
                    _tmpGeneration = _stmt.getLong(_cursorIndexOfGeneration).toInt()
                    val _tmpNextScheduleTimeOverride: Long
                    _tmpNextScheduleTimeOverride =
                        _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride)
                    val _tmpNextScheduleTimeOverrideGeneration: Int
                    _tmpNextScheduleTimeOverrideGeneration =
                        _stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                    val _tmpStopReason: Int
                    _tmpStopReason = _stmt.getLong(_cursorIndexOfStopReason).toInt()
                    val _tmpTraceTag: String?
                    if (_stmt.isNull(_cursorIndexOfTraceTag)) {
                        _tmpTraceTag = null
                    } else {
                        _tmpTraceTag = _stmt.getText(_cursorIndexOfTraceTag)
                    }
                    val _tmp: Int?
                    if (_stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                    }
                    val _tmpBackoffOnSystemInterruptions: Boolean?
                    val _tmp_1: Int? = _tmp
                    // Any non-zero value maps to true, and NULL stays null.
                    _tmpBackoffOnSystemInterruptions = _tmp?.let { _tmp_1 != 0 }
                    val _tmpRequiredNetworkType: NetworkType
                    _tmpRequiredNetworkType =
                        WorkTypeConverters.intToNetworkType(_stmt.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                    val _tmpRequiredNetworkRequest: NetworkRequestCompat
                    _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest))
                    val _tmpRequiresCharging: Boolean
                    _tmpRequiresCharging = _stmt.getLong(_cursorIndexOfRequiresCharging).toInt() != 0
                    val _tmpRequiresDeviceIdle: Boolean
                    _tmpRequiresDeviceIdle = _stmt.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0
                    val _tmpRequiresBatteryNotLow: Boolean
                    _tmpRequiresBatteryNotLow =
                        _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                    val _tmpRequiresStorageNotLow: Boolean
                    _tmpRequiresStorageNotLow =
                        _stmt.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                    val _tmpTriggerContentUpdateDelay: Long
                    _tmpTriggerContentUpdateDelay =
                        _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                    val _tmpTriggerMaxContentDelay: Long
                    _tmpTriggerMaxContentDelay =
                        _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay)
                    val _tmpContentUriTriggers: Set<Constraints.ContentUriTrigger>
                    _tmpContentUriTriggers =
                        WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers))
                    val _tmpConstraints: Constraints
                    // Constraints is built first because WorkSpec takes it as one argument.
                    // Arguments are positional, so their order must follow the constructor.
                    _tmpConstraints = Constraints(
                        _tmpRequiredNetworkRequest, _tmpRequiredNetworkType,
                        _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow,
                        _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay,
                        _tmpTriggerMaxContentDelay, _tmpContentUriTriggers
                    )
                    // Arguments are positional. Adding a column means inserting its value at the
                    // matching constructor position.
                    _result = WorkSpec(
                        _tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput,
                        _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration,
                        _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy,
                        _tmpBackoffDelayDuration, _tmpLastEnqueueTime,
                        _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt,
                        _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration,
                        _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration,
                        _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        24.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT state FROM workspec WHERE id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: WorkInfo.State?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    if (_tmp != null) {
                        _result = WorkTypeConverters.intToState(_tmp)
                    } else {
                        _result = null
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        25.toByte() -> {
            // The result holds ids of works carrying name queryArg whose state is not 2, 3 or 5.
            // It is empty when none match.
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

        26.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _stmt.step()
                // The change count is read from the connection. It must be taken right after this
                // step, before another write on the same connection. It is 0 when no workspec has
                // the id.
                getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }

        27.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _stmt.step()
                getTotalChangedRows(p1)
            } finally {
                _stmt.close()
            }
        }

        28.toByte() -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }

        else -> {
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<Data> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Data
                    _item = Data.fromByteArray(_stmt.getBlob(0))
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
