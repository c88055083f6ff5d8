/*
 * Converts the app's structured values to and from the strings and integers that Room stores in
 * columns. Lists, sets and data objects go through kotlinx JSON, while enums and sealed modes map
 * to fixed integer codes. The block-type converters are instance methods using a Json with a
 * serializers module, and the class is a provided converter, so an instance has to be handed to
 * the database builder; the rest are static companion methods on the default Json. JSON decoders
 * swallow any parse failure and return an empty or default value. Integer decoders either throw on
 * unknown codes or fall back to a default, depending on the type.
 */
package club.miletor.android.database.entitys

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import club.miletor.android.App
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryOne
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryThree
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryTwo
import club.miletor.android.utils.JsonUtil
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@ExperimentalSerializationApi
@ProvidedTypeConverter
class ConvertersEntity {
    /**
     * Json that carries JsonUtil's serializers module, built on the first block-type conversion
     * rather than when the converter is constructed; the companion converters use the default Json
     * instead.
     */
    private val lazyJson = lazy { Json { serializersModule = JsonUtil.serializersModule } }

    @TypeConverter
    fun encodeBlockTypes(types: List<InterfaceBlockType>) =
        lazyJson.value.encodeToString(types)

    @TypeConverter
    fun decodeBlockTypes(types: String) = try {
        lazyJson.value.decodeFromString<List<InterfaceBlockType>>(types)
    } catch (_: Exception) {
        emptyList()
    }
    
    /**
     * Static converters that use the default Json with no extra serializers module.
     */
    companion object {
        @TypeConverter
        @JvmStatic
        fun encodeAnnotations(types: List<AnnotationData>) =
            Json.encodeToString(types)
    
        @TypeConverter
        @JvmStatic
        fun decodeAnnotations(types: String) = try {
            Json.decodeFromString<List<AnnotationData>>(types)
        } catch (_: Exception) {
            emptyList()
        }

        @TypeConverter
        @JvmStatic
        fun encodeBackTips(types: BackTipsData) =
            Json.encodeToString(types)
    
        @TypeConverter
        @JvmStatic
        fun decodeBackTips(types: String) = try {
            Json.decodeFromString<BackTipsData>(types)
        } catch (_: Exception) {
            BackTipsData()
        }

        @TypeConverter
        @JvmStatic
        fun encodeMemoryRecords(types: List<MemoryRecordData>) =
            Json.encodeToString<List<MemoryRecordData>>(types)

        @TypeConverter
        @JvmStatic
        fun decodeMemoryRecords(types: String) = try {
            Json.decodeFromString<List<MemoryRecordData>>(types)
        } catch (_: Exception) {
            emptyList()
        }

        /**
         * Decodes a JSON array of memory time entries, giving an empty list when parsing fails.
         */
        @TypeConverter
        @JvmStatic
        fun decodeMemoryTimes(types: String) = try {
            Json.decodeFromString<List<MemoryTimeData>>(types)
        } catch (_: Exception) {
            emptyList()
        }

        @TypeConverter
        @JvmStatic
        fun encodeIntSet(types: Set<Int>) =
            Json.encodeToString<Set<Int>>(types)

        /**
         * A column holding [3,1,3] decodes to the set {3, 1}, so duplicates collapse; invalid JSON
         * gives an empty set.
         */
        @TypeConverter
        @JvmStatic
        fun decodeIntSet(types: String) = try {
            Json.decodeFromString<Set<Int>>(types)
        } catch (_: Exception) {
            emptySet()
        }

        @TypeConverter
        @JvmStatic
        fun decodeCardTemplateTags(types: String) = try {
            Json.decodeFromString<List<CardTemplateTagItem>>(types)
        } catch (_: Exception) {
            emptyList()
        }

        /**
         * Codes 0 to 2 must match memoryCardSortModeToInt. Any other stored value throws
         * IllegalStateException when the row is read.
         */
        @TypeConverter
        @JvmStatic
        fun toMemoryCardSortMode(index: Int) = when (index) {
            0 -> MemoryCardSortMode.MemoryCardSortOldToNew
            1 -> MemoryCardSortMode.MemoryCardSortNewToOld
            2 -> MemoryCardSortMode.MemoryCardSortReplaces
            else -> error("Invalid unedited memory card sort mode")
        }

        /**
         * The when has no else branch, so adding a sort mode fails to compile until it gets a code
         * here. Changing an existing code would misread rows that are already stored.
         */
        @TypeConverter
        @JvmStatic
        fun memoryCardSortModeToInt(mode: MemoryCardSortMode) = when (mode) {
            MemoryCardSortMode.MemoryCardSortOldToNew -> 0
            MemoryCardSortMode.MemoryCardSortNewToOld -> 1
            MemoryCardSortMode.MemoryCardSortReplaces -> 2
        }

        /**
         * Type codes start at 1, so a stored 0, like any value outside 1 to 4, throws.
         */
        @TypeConverter
        @JvmStatic
        fun toType(index: Int) = when (index) {
            1 -> Type.Category
            2 -> Type.Pocket
            3 -> Type.Group
            4 -> Type.Label
            else -> error("Invalid unedited type")
        }

        @TypeConverter
        @JvmStatic

        fun typeToInt(type: Type) = when (type) {
            Type.Category -> 1
            Type.Pocket -> 2
            Type.Group -> 3
            Type.Label -> 4
        }

        @TypeConverter
        @JvmStatic
        fun toCardMemoryStage(stage: Int) = when (stage) {
            0 -> CardMemoryStage.NewCardMemory(false)
            1 shl 30 -> CardMemoryStage.NewCardMemory(true)
            -1 -> CardMemoryStage.CardMemoryComplete
            -2 -> CardMemoryStage.CardMemoryArchive
            else -> {
                // The range 1..<Int.MAX_VALUE excludes Int.MAX_VALUE itself, and negatives below
                // -2 also land in the error branch. 1073741824 never reaches here because the
                // outer branch matches it first.
                when (stage) {
                    in 1..<Int.MAX_VALUE -> CardMemoryStage.CardRemembering(stage)
                    else -> error("Stage Error")
                }
            }
        }

        @TypeConverter
        @JvmStatic
        fun temporaryCardStateToInt(state: TemporaryCardState) = when (state) {
            TemporaryCardState.OTHER -> TemporaryCardState.OTHER.state
            TemporaryCardState.REMEMBER -> TemporaryCardState.REMEMBER.state
            TemporaryCardState.FORGET -> TemporaryCardState.FORGET.state
            TemporaryCardState.STATELESS -> TemporaryCardState.STATELESS.state
        }

        @TypeConverter
        @JvmStatic

        fun memoryLogStateToInt(state: MemoryLogState) = when (state) {
            MemoryLogState.REMEMBER -> 1
            MemoryLogState.OTHER -> 0
            MemoryLogState.FORGET -> -1
        }

        @TypeConverter
        @JvmStatic

        fun temporaryRapidTypeToInt(type: TemporaryRapidType) = when (type) {
            TemporaryRapidType.CARD -> 0
            TemporaryRapidType.CARD_BAG -> 1
        }

        @TypeConverter
        @JvmStatic

        fun intToTemporaryRapidType(type: Int) = when (type) {
            0 -> TemporaryRapidType.CARD
            1 -> TemporaryRapidType.CARD_BAG
            else -> error("Invalid temporary rapid type")
        }

        @TypeConverter
        @JvmStatic
        fun toInterFacePeerMemory(type: Int): InterFacePeerMemory = when (type) {
            0 -> PeerMemoryOne()
            1 -> PeerMemoryTwo()
            2 -> PeerMemoryThree()
            else -> error("Invalid unedited Peer memory mode")
        }

        @TypeConverter
        @JvmStatic
        fun newCardLearningModeToInt(mode: NewCardLearningMode) = when (mode) {
            NewCardLearningMode.NewCardCardBagList -> 0
            NewCardLearningMode.NewCardCardBagListDe -> 1
            NewCardLearningMode.NewCardCardCreate -> 2
            NewCardLearningMode.NewCardCardCreateDe -> 3
            NewCardLearningMode.NewCardOptional -> 4
            NewCardLearningMode.NewCardRandom -> 5
        }

        /**
         * Inverse of newCardLearningModeToInt for codes 0 to 5. Any other stored value throws
         * instead of falling back to a default mode.
         */
        @TypeConverter
        @JvmStatic

        fun toNewCardLearningMode(mode: Int) = when (mode) {
            0 -> NewCardLearningMode.NewCardCardBagList
            1 -> NewCardLearningMode.NewCardCardBagListDe
            2 -> NewCardLearningMode.NewCardCardCreate
            3 -> NewCardLearningMode.NewCardCardCreateDe
            4 -> NewCardLearningMode.NewCardOptional
            5 -> NewCardLearningMode.NewCardRandom
            else -> {
                error("Invalid unedited new card learning mode")
            }
        }

        @TypeConverter
        @JvmStatic

        fun cardReviewOrderToInt(order: CardReviewOrder) = when (order) {
            CardReviewOrder.REVIEW_ORDER -> 0
            CardReviewOrder.REVIEW_RANDOM -> 1
        }

        @TypeConverter
        @JvmStatic
        fun toCardReviewOrder(order: Int) = when (order) {
            0 -> CardReviewOrder.REVIEW_ORDER
            1 -> CardReviewOrder.REVIEW_RANDOM
            else -> {
                CardReviewOrder.REVIEW_ORDER
            }
        }

        @TypeConverter
        @JvmStatic

        fun cardShowModeToInt(mode: CardShowMode) = when (mode) {
            CardShowMode.SHOW -> 0
            CardShowMode.HIDE -> 1
            CardShowMode.RANDOM -> 2
        }

        @TypeConverter
        @JvmStatic
        fun toCardShowMode(mode: Int) = when (mode) {
            0 -> CardShowMode.SHOW
            1 -> CardShowMode.HIDE
            2 -> CardShowMode.RANDOM
            else -> {
                CardShowMode.SHOW
            }
        }

        @TypeConverter
        @JvmStatic
        fun cardTextSizeToInt(mode: CardTextSize) = when (mode) {
            CardTextSize.MIN -> -1
            CardTextSize.NORMAL -> 0
            CardTextSize.MEDIUM -> 1
            CardTextSize.LARGE -> 2
            CardTextSize.EXTRA_LARGE -> 3
        }

        @TypeConverter
        @JvmStatic
        fun toCardTextSize(mode: Int) = when (mode) {
            -1 -> CardTextSize.MIN
            0 -> CardTextSize.NORMAL
            1 -> CardTextSize.MEDIUM
            2 -> CardTextSize.LARGE
            3 -> CardTextSize.EXTRA_LARGE
            else -> {
                CardTextSize.NORMAL
            }
        }

        /**
         * Arrangement codes 0 to 4; toCardArrangement must use the same mapping and throws on any
         * other value.
         */
        @TypeConverter
        @JvmStatic

        fun cardArrangementToInt(arrangement: CardArrangement) = when (arrangement) {
            CardArrangement.CardArrCustom -> 0
            CardArrangement.CardArrAlphabetic -> 1
            CardArrangement.CardArrAlphabeticFB -> 2
            CardArrangement.CardArrCreate -> 3
            CardArrangement.CardArrCreateFB -> 4
        }

        @TypeConverter
        @JvmStatic

        fun toCardArrangement(arrangement: Int) = when (arrangement) {
            0 -> CardArrangement.CardArrCustom
            1 -> CardArrangement.CardArrAlphabetic
            2 -> CardArrangement.CardArrAlphabeticFB
            3 -> CardArrangement.CardArrCreate
            4 -> CardArrangement.CardArrCreateFB
            else -> {
                error("Invalid unedited memory card sort mode")
            }
        }

        @TypeConverter
        @JvmStatic
        fun toCardAspectRatio(index: Int) = App.Companion.CardAspectRatio.entries
            .find { it.ordinal == index } ?: App.Companion.CardAspectRatio.RATION_3_4
    }
}
