package club.miletor.android.filesystem.card

/**
 * Context a card screen is opened in. Each constant's inline note names its mode.
 */
enum class OpenType{
    BROWSE_CARD_BAG,//游览卡包状态
    BROWSE_LABEL,//游览标签状态
    BROWSE_RAPID,//浏览速记状态
    BROWSE_REVIEW,//查看复习卡状态
    BROWSE_DOUBLE_LINK_TO,//浏览双链作为出口
    BROWSE_DOUBLE_LINK_FROM,//浏览双链作为入口
    BROWSE_MEMORY_CARD,//浏览记忆卡状态
    BROWSE_AHEAD_MEMORY_CARD,//提前记忆
    BROWSE_OPEN_CARD,//浏览卡片
    BROWSE_WITH_BLOCK_LINK,//带块链接
    BROWSE_TEST_CARD,//卡片测验
    BROWSE_MEMORY_DETAILS,//浏览记忆卡详情
    SEARCH_OPEN_CARD,//搜索卡片
    LINK_OPEN_CARD,//链接卡片
}
