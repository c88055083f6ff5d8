/*
 * Sets the search range to the domain at position index of viewDataList.
 */
package club.miletor.android.filesystem

import club.miletor.android.database.fmsdaos.ViewData

/**
 * 应用搜索范围过滤——按域 ID 更新 ViewModel.searchCardData。
 *
 * @param index 选中域的索引
 */
internal class SearchFilterAction(
    private val fragment: SelectDialogFragment,
    private val viewDataList: ArrayList<ViewData>,
    private val index: Int,
) {

    fun run() {
        fragment.selectViewMode.getSearchState().value.let {
            it as SelectViewMode.SearchCardData
            // copy keeps every other field of the current search state and changes only
            // rangeDomainId.
            fragment.selectViewMode.updateSearchData(
                it.copy(rangeDomainId = viewDataList[index].id)
            )
        }


    }
}
