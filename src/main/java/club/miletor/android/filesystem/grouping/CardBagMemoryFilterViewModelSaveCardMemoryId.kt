package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.Type

// Only writes the memory id when the card bag exists and its stored id differs.
private fun CardBagMemoryFilterViewModel.saveCardMemoryIdStep() {
    val docManagement = fmSystemRepository.fmSystemDao.getDocManagement(cardBagId, Type.Pocket.value)
    if (docManagement!=null&&docManagement.memoryModelId != cardMemoryId.value)
        // A null cardMemoryId is passed through here whenever the stored id is non-null.
        fmSystemRepository.fmSystemDao.changeMemoryIdOfCard(cardBagId, cardMemoryId.value)
}
