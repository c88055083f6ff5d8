package club.miletor.android

/**
 * Renaming or reordering constants changes their names and ordinals for any stored or compared
 * values.
 */
enum class ModifyType {
    // 修改卡包所使用领域ID
    CardBagWithDomain,

    // 在回收站恢复卡包
    RecycleBinCardWithCardBag,

    // 卡片移动至其它卡包
    CardWithCardBag,

    // 复制卡片至其它卡包
    CopyCard,

    // 修改卡片的解析对象
    CardWithGroup,

    // 卡片编辑界面移动卡片至其它卡包
    EditCardWithCardBag,

    // 卡片编辑界面修改卡片解析对象
    EditCardWithGroup,

    // 卡片编辑界面仅编辑卡片内容
    EditBlockToCard,

    // 卡片编辑界面编辑单个卡片块
    EditBlockToCardSingle,

    // 创建新解析对象
    GroupWithCardBag,

    // 合并卡包数据
    MergeCardBag,

    // 复制卡包至选定领域
    CopyCardBag
}
