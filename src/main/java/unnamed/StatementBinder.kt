package unnamed

import androidx.sqlite.SQLiteStatement

/**
 * Binds the eleven ? of the test-card search (SearchCardQuerySupplier kind 1, built with
 * [kind] 5), in the order the SQL holds them: the excerpt length, the card bag's sort, the range,
 * the keyword pattern and article_is_test = 0 (the picker of the test screen's "Add cards"
 * lists the cards not yet in the test).
 */
class StatementBinder(
    private val domainId: Long?,
    private val cardBagId: Long?,
    private val pattern: String?,
    private val kind: Byte
) : (SQLiteStatement) -> Unit {
    override fun invoke(stmt: SQLiteStatement) {
        val values = listOf(
            800L, cardBagId, cardBagId, cardBagId, domainId, domainId, cardBagId,
            pattern, pattern, pattern, 0L
        )
        values.forEachIndexed { i, v -> bindValue(stmt, i + 1, v) }
    }
}
