package club.miletor.android.database

internal class DeleteEntityLambda(
    @JvmField protected val `$dao`: FmSystemDao_Impl,
    @JvmField protected val `$entity`: Any,
) {
    // Runs the interface's own implementation, not the transactional override of the dao
    suspend operator fun invoke() {
        // The entity is held as Any and passed on without a type check.
        FmSystemDao.deleteEntity(`$dao`, `$entity`)
    }
}
