/*
 * Pairs the keyword with the documents; parameters take docs first to match the value order
 * combine passes.
 */
package club.miletor.android.widget.packWidget

import club.miletor.android.database.entitys.DocManagementEntity

    fun pairKeywordWithDocs(
        docs: List<DocManagementEntity>,
        keyword: String
    ): Pair<String, List<DocManagementEntity>> = keyword to docs
