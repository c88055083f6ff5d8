package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.Type

// Only writes the memory id when the card bag exists and its stored id differs.
internal fun CardBagMemoryFilterViewModel.saveCardMemoryIdStep() {
    val docManagement = fmSystemRepository.dao.getDocManagement(cardBagId, Type.Pocket)
    if (docManagement!=null&&docManagement.memoryModelId != cardMemoryId.value)
        // A null cardMemoryId is passed through here whenever the stored id is non-null.
        fmSystemRepository.dao.changeMemoryIdOfCard(cardBagId, cardMemoryId.value)
}
