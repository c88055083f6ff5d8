package club.miletor.android.utils

/**
 * 赛博玩法，卡片的功能
 */
enum class CardDesMode {
    /*正常模式*/
    NORMAL,
    /*过期卡片*/
    TIMEOUT,
    /*删除卡片*/
    DELETE
}
