package unnamed

import androidx.sqlite.SQLiteStatement

/**
 * Binds the fifteen ? of the card search whose excerpt starts up to 20 characters before the
 * keyword's first hit (SearchCardQuerySupplier's default kind), in the order the SQL holds them.
 */
class ArticleSearchBinder(
    private val domainId: Long?,
    private val searchKeyword: String?,
    private val cardBagId: Long?,
    private val pattern: String?,
    private val shieldCardId: Long
) : (SQLiteStatement) -> Unit {
    override fun invoke(stmt: SQLiteStatement) {
        val values = listOf(
            cardBagId, cardBagId, searchKeyword, 800L, searchKeyword, 20L, 800L,
            cardBagId, domainId, domainId, cardBagId, pattern, pattern, pattern, shieldCardId
        )
        values.forEachIndexed { i, v -> bindValue(stmt, i + 1, v) }
    }
}
