/*
 * Runs one of many fixed operations chosen by queryKind, with queryArg as the single value each
 * one uses. Most branches take a SQLiteConnection, prepare one SQL statement, bind queryArg, step
 * it and map the rows to a Long?, an Int, a Boolean, a list, Unit or a changed-row count, and a
 * finally block closes the statement. Kind 13 only binds queryArg onto a statement the caller
 * already holds. Kinds 14 to 16 and 19 work in memory on the value passed in. Wherever queryArg is
 * forced with !!, a null queryArg throws NullPointerException at the bind, and the finally block
 * still closes the prepared statement.
 */
package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters
import club.miletor.android.audioPlay.AudioListen

/** 按 [queryKind] 选择对传入的连接、语句或值执行的操作，[queryArg] 为各操作共用的参数。 */
class WorkDatabaseQuery(private val queryArg: String?, private val queryKind: Byte) :
    (Any?) -> Any? {
    /**
     * The when yields Any?, so each caller must cast the result to the type its chosen branch
     * produces.
     */
    override fun invoke(p1: Any?): Any? = when (queryKind) {
        0.toByte() -> {
            // LIKE treats % and _ in queryArg as wildcards. With LIMIT 1 the result is one
            // matching template's id, or null when nothing matches.
            val _stmt: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT id FROM card_templates WHERE (article_audio LIKE ?) LIMIT 1")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                // A false step() means no row, and a NULL id also gives null, so callers cannot
                // tell these two cases apart.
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
                // The same queryArg fills both placeholders, so a match in either article_image or
                // cover_image_name returns an id.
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
                // COUNT(*)>0 always yields exactly one row holding 0 or 1. For example, three
                // dependency rows give 1 and therefore true, and the else branch only guards
                // against a missing row.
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
                // Collects every dependent work_spec_id in the order SQLite returns them. No match
                // gives an empty list, never null.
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
                // Counts matching articles whose group is not 0. The single COUNT row becomes an
                // Int, and 0 is the fallback when no row comes back.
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
                // queryArg fills all three placeholders. The id returned is the first article
                // whose back tips, cover or image matches the pattern.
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
            // Here p1 is a statement the caller prepared and will step and close itself. This
            // branch binds only parameters 1 and 2, using bindNull when queryArg is null, so both
            // placeholders are always set.
            val _stmt: SQLiteStatement = (p1 as SQLiteStatement)
            var _argIndex: Int = 1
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
            // Kotlin == calls equals and treats two nulls as equal, so a null second element
            // matches a null queryArg.
            _stmt.second == queryArg
        }

        15.toByte() -> {
            val _stmt: AudioListen = (p1 as AudioListen)
            // Same null-tolerant equality as kind 14, applied to the AudioListen tag.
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

        19.toByte() -> {
            val _stmt: String = (p1 as String)
            // Inside with, this and length refer to queryArg. Blank input is replaced by queryArg
            // unless it is at least as long. With queryArg "ab", a p1 of " " gives "ab" and a p1
            // of "   " stays "   ". Non-blank input is prefixed, so "cd" becomes "abcd".
            with(queryArg!!) {
                if (_stmt.isBlank()) {
                    val _result: String = if (_stmt.length < length) this else _stmt
                    _result
                } else {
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
                // step() executes the delete, but its Boolean is dropped and Unit is returned, so
                // callers learn nothing about how many rows went.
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
                // Gathers all names recorded for the work; a work with none yields an empty list.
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
                // This runs on the same connection after step() and before close, so it reports
                // the rows this UPDATE changed; 0 means no workspec had that id.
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
            // Every queryKind not matched above, including 18, 23 and values past 28, lands here.
            // It reads the output column of each prerequisite of the given work.
            val _stmt: SQLiteStatement =
                (p1 as SQLiteConnection).prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, queryArg!!)
                val _result: MutableList<Data> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Data
                    // Each blob is decoded with Data.fromByteArray into one Data per prerequisite
                    // row. No prerequisites gives an empty list.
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
