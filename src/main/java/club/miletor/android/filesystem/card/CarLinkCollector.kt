/*
 * Turns each pair of article lists from upstream into one list of back-links to the card
 * articleId, and emits that list downstream once per upstream value. Articles in the second list
 * contribute the names of their CardLinkBlockData blocks that point at this card. Articles in the
 * first list contribute text spans marked as card fixed points in their blocks' style JSON, plus
 * one image label for each image fixed point aimed at this card. Each entry holds the article id
 * paired with 1 for card links or 2 for article links, the article name, and the link texts, with
 * card entries listed first.
 */
package club.miletor.android.filesystem.card

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.database.entitys.ArticleEntity
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.AREditText
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import unnamed.TextUtils2

//将两种卡内双链转换为同样格式
class CarLinkCollector(
    private val collector: FlowCollector<List<Triple<Pair<Long, Int>, String, List<String>>>>,
    private val viewModel: CardWithCardLinkViewModel,
    private val articleId: Long
) : FlowCollector<Pair<List<ArticleEntity>, List<ArticleEntity>>> {


    /**
     * The current card is fetched again on every upstream emission, so empty link names always use
     * the name stored at that moment.
     */
    override suspend fun emit(value: Pair<List<ArticleEntity>, List<ArticleEntity>>) {
        //查询当前卡片，其名称作为空链接名的默认值
        val thisArticle = viewModel.repository.findArticleData(articleId)
        val thisName = thisArticle?.articleName
        val (articleList, cardList) = value
        //对于Card
        val cardBackLinks = cardList.map { article ->
            val articleIndexList: MutableList<String> = mutableListOf()
            val articleBlocks = article.articleJson
            var jsonBlocks: List<CardLinkBlockData>? =
                articleBlocks?.filterIsInstance(CardLinkBlockData::class.java)
                    ?.filter { it.toCardId == articleId }
            jsonBlocks?.forEach {
                // An empty link name falls back to this card's name, or to the shared empty-name
                // string when the card is missing or has no name.
                val name = it.linkName.ifEmpty { thisName ?: TextUtils2.getAppString(R.string.card_item_block_link_empty_name) }
                articleIndexList.add(name)
            }
            val name = article.articleName ?: TextUtils2.getAppString(R.string.card_item_block_link_empty_name)
            // Card entries are kept even when no block matches, so their link list may be empty;
            // the 1 marks an entry that comes from card-link blocks.
            Triple(article.id to 1, name, articleIndexList)
        }
        //对于Article，链接来自正文样式中的 FixedPoint 以及图片中的定点
        val articleBackLinks = articleList.mapNotNull { article ->
            val articleIndexList: MutableList<String> = mutableListOf()
            val articleBlocks = article.articleJson
            var jsonBlocks: List<ArticleBlockData>? =
                articleBlocks?.filterIsInstance(ArticleBlockData::class.java)
            jsonBlocks?.forEach {
                val frontContentRaw = it.frontContent
                val frontContent = it.frontContent
                val styleStart = frontContent.indexOf("<--style-->")
                // An index of 0 or -1 means there are no links to read, because with nothing
                // before the marker there is no text to cut spans from.
                var preStyleNumb = styleStart.takeIf { it > 0 }
//记录看一看当前前段内是否有链接可以返回
                val linkList: List<String> = if (preStyleNumb != null) {
//样式标记前的正文
                    val frontString = frontContentRaw.substring(0, preStyleNumb)
//查找 FixedPoint 类型,且类型为 Card类型，且 指向的id和当前卡片id匹配，记录出所有链接文本
                    val startIndex = frontContent.indexOf("<--style-->")
                    // The first "<-->" must come after the style marker; otherwise the section is
                    // skipped.
                    val endIndex = frontContent.indexOf("<-->")
                    val aresult = mutableListOf<String>()
                    if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                        // 11 is the length of "<--style-->", so the JSON starts right after the
                        // marker.
                        val jsonString = frontContentRaw.substring(startIndex + 11, endIndex)

                        // A malformed style list ends parsing silently, and any links added before
                        // the failure are kept.
                        try {
                            val json = Json.decodeFromString<List<AREditText.SpanJson>>(jsonString)
                            //从json中提取出类型为 fixedpoint 的

                            json.filter {
                                it.spanName == "FixedPoint"
                            }.forEach { span ->
                                val fixedPoints = try {
                                    // Each span carries its own JSON list of fixed points; a list
                                    // that fails to decode adds nothing.
                                    Json.decodeFromString<List<FixedPointData>>(span.fixedPointData)
                                } catch (e: Exception) {
                                    emptyList()
                                }

                                fixedPoints.forEach { fixedPoint ->
                                    if (fixedPoint.type == FixedType.FIXED_TYPE_CARD && fixedPoint.secondParam == articleId.toString()) {
                                        // Offsets that fall outside the prefix still add an entry,
                                        // with empty text.
                                        val part = try {
                                            frontString.substring(span.start, span.end)
                                        } catch (e: Exception) {
                                            ""
                                        }
                                        aresult.add(part)
                                    }
                                }
                            }
                        } catch (_: Exception) {
                        }
                    }
                    aresult
                } else emptyList()


                articleIndexList.addAll(linkList)
            }
            //ImageBlockData 中指向当前卡片的定点也算作链接
            val imageBlocks: List<ImageBlockData>? =
                articleBlocks?.filterIsInstance(ImageBlockData::class.java)
            imageBlocks?.forEach { image ->
                val imageLinkString = mutableListOf<String>()
                // Each entry in the third resource list that equals this card's id adds one image
                // label, so two such fixed points give two entries.
                image.getResourceNames().third.filter {
                    it == articleId.toString()
                }.forEach {
                    imageLinkString.add(StringUtils.getString(R.string.block_link_count_image_fixed_point_item_name))
                }
                articleIndexList.addAll(imageLinkString)
            }
//过滤掉为空列表的
            if (articleIndexList.isEmpty()) {
                null
            } else {
                val name = article.articleName ?: TextUtils2.getAppString(R.string.card_item_block_link_empty_name)
                // The 2 marks an entry built from article text or image fixed points.
                Triple(article.id to 2, name, articleIndexList)
            }
        }
        // Card-link entries come first, then article entries, each group in upstream order.
        val backLinks = mutableListOf<Triple<Pair<Long, Int>, String, MutableList<String>>>()
        backLinks.addAll(cardBackLinks)
        backLinks.addAll(articleBackLinks)
        collector.emit(backLinks)
    }
}
