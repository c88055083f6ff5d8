package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * Runs the grouping screen's card filter query and returns the matching card ids in order. The
 * values are bound in the order of the query's placeholders: bag, search text (3), test state (2),
 * review time (2), group, bag, group, state bitmask (6), label switch, one per label, label count,
 * star switch (2).
 */
class SqliteBindFunction(
    private val sql: String,
    private val cardBagId: Long,
    private val likeText: String?,
    private val isTest: Boolean?,
    private val memoryEndTime: Long?,
    private val selectGroupId: Long?,
    private val filterTag: Byte,
    private val hasLabels: Boolean,
    private val labels: List<Long>,
    private val placeholderCount: Int,
    private val labelCount: Int,
    private val starOnly: Boolean,
    private val kind: Int,
) : (SQLiteConnection) -> List<Long> {
    override fun invoke(connection: SQLiteConnection): List<Long> {
        val statement = connection.prepare(sql)
        try {
            var index = 1
            fun bind(value: Long?) {
                if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
                index++
            }
            fun bind(value: String?) {
                if (value == null) statement.bindNull(index) else statement.bindText(index, value)
                index++
            }
            // A null test state binds null twice, so article_is_test is not filtered.
            val testValue = isTest?.let { if (it) 1L else 0L }
            val starValue = if (starOnly) 1L else 0L
            bind(cardBagId)
            repeat(3) { bind(likeText) }
            repeat(2) { bind(testValue) }
            repeat(2) { bind(memoryEndTime) }
            bind(selectGroupId)
            bind(cardBagId)
            bind(selectGroupId)
            repeat(6) { bind(filterTag.toLong()) }
            bind(if (hasLabels) 1L else 0L)
            // The query holds placeholderCount label placeholders.
            labels.take(placeholderCount).forEach { bind(it) }
            bind(labelCount.toLong())
            repeat(2) { bind(starValue) }
            val ids = mutableListOf<Long>()
            while (statement.step()) {
                ids.add(statement.getLong(0))
            }
            return ids
        } finally {
            statement.close()
        }
    }
}
