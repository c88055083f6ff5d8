package unnamed

import androidx.sqlite.SQLiteStatement

/** One Function1 for several callbacks, picked by [kind]; [first] and [second] are its captured values. */
class DispatchLambda(private val first: Any?, private val second: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Binds the eleven ? of the card search in SearchQueryFactory: first is the bare
            // keyword (placing the excerpt up to 20 characters before its first hit), second the
            // LIKE pattern; a null keyword binds SQL NULL.
            22.toByte() -> {
                val keyword = first as String?
                val pattern = second as String?
                val values = listOf(keyword, 800L, keyword, 20L, keyword, 20L, 800L, 800L, pattern, pattern, pattern)
                values.forEachIndexed { i, v -> bindValue(p1 as SQLiteStatement, i + 1, v) }
            }
        }
        return Unit
    }
}
