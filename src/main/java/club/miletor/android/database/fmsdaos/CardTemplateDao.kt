package club.miletor.android.database.fmsdaos

/**
 * Declares no members, so implementing it adds no queries.
 */
interface CardTemplateDao {
}
