package unnamed

import androidx.sqlite.SQLiteStatement

/**
 * Binds the ? of the label query (QueryFactory's label kind, built with [kind] 2), in the order the
 * SQL holds them: the excerpt length, one per label id, then the count of labels a card must carry.
 */
class ListBinder(
    private val kind: Byte,
    private val ids: List<Long>,
    private val size: Int
) : (SQLiteStatement) -> Unit {
    override fun invoke(stmt: SQLiteStatement) {
        val values = listOf(800L) + ids + size.toLong()
        values.forEachIndexed { i, v -> bindValue(stmt, i + 1, v) }
    }
}
