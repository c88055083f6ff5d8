/*
 * Passes the domain's card bags through unchanged; the second list only triggers a recomputation.
 */
package club.miletor.android.filesystem.card_bag

import club.miletor.android.database.entitys.DocManagementEntity

// 只取卡组列表，第二个列表仅用于触发刷新
internal suspend fun getAllCardBagList1(
    list: List<DocManagementEntity>,
    viewData: List<Long>
): List<DocManagementEntity> {
    return list
}
