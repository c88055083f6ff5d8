package club.miletor.android

/**
 * Returns null when no group is selected and no document matches the card bag id.
 */
class ImportTextGroupIdResolver(private val activity: MainActivity) {
    // Falls back to the id of the card bag's document when no group is selected
    suspend fun resolve(): Long? =
        activity.groupViewModel.value.getSelectData().value.selectGroupId
            ?: activity.baseViewModel.fmSystemRepository
                .getManagement(activity.groupViewModel.value.getSelectData().value.cardBagId)?.id
}
