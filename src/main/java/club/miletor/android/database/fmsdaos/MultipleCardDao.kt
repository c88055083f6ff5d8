package club.miletor.android.database.fmsdaos

/**
 * Declares no members. The implementation holds only an upsert adapter.
 */
interface MultipleCardDao
