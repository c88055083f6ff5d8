/*
 * Deletes one label by id on the calling thread, with no result or user feedback.
 */
package club.miletor.android.filesystem.tag

class TagDeleteLabelWork(
    private val fragment: TagManageFragment,
    private val labelId: Long,
) {

    fun execute() {
        val repo = fragment.tagViewModel.fmSystemRepository
        repo.dao.deleteLabelById(labelId)
    }

}
