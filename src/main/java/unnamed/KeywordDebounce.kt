package unnamed

/**
 * The debounce time of a search field: a keyword goes on only once typing has paused this long.
 * kind tells the search fields apart; all wait the same 300 ms as the search screen.
 */
class KeywordDebounce(private val kind: Byte) : (Any?) -> Long {
    override fun invoke(keyword: Any?): Long = 300L
}
