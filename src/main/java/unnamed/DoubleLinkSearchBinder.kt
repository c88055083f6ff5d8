package unnamed

import androidx.sqlite.SQLiteStatement

/**
 * Binds the twelve ? of the card search that leaves out the cards linked from the shield card
 * (SearchCardQuerySupplier kind 0), in the order the SQL holds them. A null id or pattern binds
 * SQL NULL, which the query reads as "no range" or "no keyword".
 */
class DoubleLinkSearchBinder(
    private val domainId: Long?,
    private val cardBagId: Long?,
    private val pattern: String?,
    private val shieldCardId: Long
) : (SQLiteStatement) -> Unit {
    override fun invoke(stmt: SQLiteStatement) {
        val values = listOf(
            cardBagId, cardBagId, 800L, cardBagId, domainId, domainId, cardBagId,
            pattern, pattern, pattern, shieldCardId, shieldCardId
        )
        values.forEachIndexed { i, v -> bindValue(stmt, i + 1, v) }
    }
}

/** Binds a Long, a String or SQL NULL at [index]. */
internal fun bindValue(stmt: SQLiteStatement, index: Int, value: Any?) {
    when (value) {
        null -> stmt.bindNull(index)
        is Long -> stmt.bindLong(index, value)
        else -> stmt.bindText(index, value.toString())
    }
}
