package club.miletor.android.filesystem.recycle

/** View types of the recycle bin's rows: placeholder rows are no cards. */
object RecycleDataItem {
    const val ITEM_TYPE_EMPTY_MODEL = 1
}
