package unnamed

/** What a row of the favourite-text list does with the row's id (star it, copy it). */
fun interface AmdtItemAction {
    fun invoke(id: Long)
}
