package club.miletor.android.utils

import club.miletor.android.database.entitys.BackTipsData

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 赛博玩法，数据类，用了保存卡片本身的一些属性
 */
@ExperimentalSerializationApi
data class CardBuildData(

    val cardId: Long,
    val title: String, //标题，右下角
    val coverImagePath: String, //封面路径
    val content: String?, //卡片正面内容
    val contentSize: Float, //正面文字大小

    val tipsData: BackTipsData, //提示段数组
    val tipSize: Float, //提示文字大小

    val leftIcon: Int, //左窗小图标
    val leftText: String, //左窗内容

    val isStar: Boolean, //是否收藏
    val isSelect: Boolean, //是否选中
    val isShow: Boolean, //是否显示
    val isTop: Boolean, //是否置顶
    val backgroundColor: Int? = null, //背景色

    val cardDesMode: CardDesMode = CardDesMode.NORMAL, //卡片的显示模式
    val isBackAudioPlay: Boolean = false, //音频自动播放

    val keyWord: String? = null, //关键词

    val imagePrefix: String? = null, //媒体文件前缀-图片
    val audioPrefix: String? = null, //媒体文件前缀-音频
    val reservedValue: Any? = null, //预留值
)
