/*
 * Builds the navigation requests for the app's global actions. Each private nested class pairs one
 * fixed action id with the arguments that action carries. Because the outer constructor is private
 * and the nested classes are private, the companion object's factory functions are the only way to
 * create these requests. A caller picks a factory and gets back a NavDirections (or an
 * ActionOnlyNavDirections for the action with no arguments), then hands it to navigation, which
 * reads actionId and then arguments. Each arguments getter builds a fresh Bundle from the stored
 * fields. Some factories fill in fixed values, or read a defaultsMask bitfield to swap caller
 * values for defaults before construction.
 */
package club.miletor.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import club.miletor.android.filesystem.card.OpenType
import java.io.Serializable

/**
 * Holds no state of its own; the private constructor leaves the companion functions as the only
 * entry point.
 */
class HomeNavDirections private constructor() {

    /**
     * Used by two factories. The plain one passes isFixedPoint=false with the caller's position;
     * the fixed-point one passes true with currentPos 0. Both reach the same action id and differ
     * only in what the bundle holds.
     */
    private class ActionGlobalRecordingDialogFragment(
        public val isFixedPoint: Boolean,
        public val currentPos: Int,
    ) : NavDirections {
        /**
         * Fixed per class; navigation picks the destination from this id, while the class only
         * decides which arguments travel with it.
         */
        override val actionId: Int = R.id.action_global_recordingDialogFragment

        /**
         * A computed property: each read allocates a new Bundle, so edits a caller makes to a
         * returned Bundle never reach the fields or later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isFixedPoint", this.isFixedPoint)
                result.putInt("currentPos", this.currentPos)
                return result
            }

        /**
         * Mixes the same fields that equals compares, using the usual 31-multiplier chain, so
         * equal objects hash alike. Example: isFixedPoint=true (Boolean hash 1231) and
         * currentPos=0 give 1231*31+0 = 38161.
         */
        public override fun hashCode(): Int {
            var result = isFixedPoint.hashCode()
            result = 31 * result + currentPos.hashCode()
            return result
        }

        /**
         * Equality is field by field. Because of the type check, another NavDirections class
         * holding the same values is never equal to this one.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalRecordingDialogFragment) return false
            if (isFixedPoint != other.isFixedPoint) return false
            if (currentPos != other.currentPos) return false
            return true
        }

        public override fun toString(): String =
                "ActionGlobalRecordingDialogFragment(isFixedPoint=${isFixedPoint}, currentPos=${currentPos})"
    }

    /**
     * Carries the most arguments of any action here. Its factory can replace every argument except
     * openType with a default through defaultsMask.
     */
    private class ActionGlobalBrowseCardFragment(
        public val openType: OpenType,
        public val result: Long,
        public val mcLinkCards: String,
        public val interval: Int,
        public val restTime: Int,
        public val isOpenTestClock: Boolean,
        public val keyWord: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_browseCardFragment

        override val arguments: Bundle
            get() {
                // A local named result shadows the result field in this getter, which is why the
                // field is read as this.result below.
                val result = Bundle()
                // The check tests the declared class OpenType, not the instance, so the same
                // branch is taken on every call. Parcelable wins if OpenType implements both
                // interfaces.
                if (Parcelable::class.java.isAssignableFrom(OpenType::class.java)) {
                    // The cast cannot fail here, because the check above proved that OpenType
                    // implements Parcelable.
                    result.putParcelable("openType", this.openType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OpenType::class.java)) {
                    result.putSerializable("openType", this.openType as Serializable)
                }
                // Reached whether or not openType was stored. If OpenType is neither Parcelable
                // nor Serializable, neither branch runs and the bundle has no openType key, while
                // the six keys below are still written.
                result.putLong("result", this.result)
                result.putString("mcLinkCards", this.mcLinkCards)
                result.putInt("interval", this.interval)
                result.putInt("restTime", this.restTime)
                result.putBoolean("isOpenTestClock", this.isOpenTestClock)
                result.putString("keyWord", this.keyWord)
                return result
            }

        /**
         * interval and restTime are added as raw Ints, which equals their hashCode(). The Long
         * field goes through hashCode(), which folds its high 32 bits into the low ones.
         */
        public override fun hashCode(): Int  {
            var result = openType.hashCode()
            // this.result names the field, since the local var result shadows it inside this
            // method.
            result = 31 * result + this.result.hashCode()
            result = 31 * result + mcLinkCards.hashCode()
            result = 31 * result + interval
            result = 31 * result + restTime
            result = 31 * result + isOpenTestClock.hashCode()
            result = 31 * result + keyWord.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalBrowseCardFragment(openType=${openType}, result=${result}, mcLinkCards=${mcLinkCards}, interval=${interval}, restTime=${restTime}, isOpenTestClock=${isOpenTestClock}, keyWord=${keyWord})"

        /**
         * Compares all seven fields, the same set that hashCode mixes in. Here result needs no
         * this, because equals declares no local of that name.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalBrowseCardFragment) return false
            if (openType != other.openType) return false
            if (result != other.result) return false
            if (mcLinkCards != other.mcLinkCards) return false
            if (interval != other.interval) return false
            if (restTime != other.restTime) return false
            if (isOpenTestClock != other.isOpenTestClock) return false
            if (keyWord != other.keyWord) return false
            return true
        }
    }

    /**
     * Single-argument action whose hash is just the Long hash of cardId. For example, cardId 5
     * hashes to 5, and cardId 2^32 hashes to 1 because the high word is XORed into the low one.
     */
    private class ActionGlobalCardTagFragment(public val cardId: Long) : NavDirections {
        override val actionId: Int = R.id.action_global_cardTagFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                return result
            }

        public override fun hashCode(): Int = cardId.hashCode()

        public override fun toString(): String = "ActionGlobalCardTagFragment(cardId=${cardId})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardTagFragment) return false
            if (cardId != other.cardId) return false
            return true
        }
    }

    /**
     * Both equality and hash rest on position alone; position is written as an Int under the key
     * position.
     */
    private class ActionGlobalCardTemplateListFragment(public val position: Int) : NavDirections {
        override val actionId: Int = R.id.action_global_cardTemplateListFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("position", this.position)
                return result
            }

        public override fun hashCode(): Int = position.hashCode()

        public override fun toString(): String = "ActionGlobalCardTemplateListFragment(position=${position})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardTemplateListFragment) return false
            if (position != other.position) return false
            return true
        }
    }

    /**
     * Worked hash: cardId 1 and groupId 2 give 31*1+2 = 33, while swapping them gives 31*2+1 = 63,
     * so the order of the two ids matters for hashing as well as for equals.
     */
    private class ActionGlobalDoubleLinkDialogFragment(public val cardId: Long, public val groupId: Long) : NavDirections {
        override val actionId: Int = R.id.action_global_doubleLinkDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                result.putLong("groupId", this.groupId)
                return result
            }

        public override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + groupId.hashCode()
            return result
        }

        public override fun toString(): String = "ActionGlobalDoubleLinkDialogFragment(cardId=${cardId}, groupId=${groupId})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalDoubleLinkDialogFragment) return false
            if (cardId != other.cardId) return false
            if (groupId != other.groupId) return false
            return true
        }
    }

    /**
     * Four String fields, each written with putString under its own name; equals needs all four to
     * match.
     */
    private class ActionGlobalS3configDialog(
        public val accessKey: String,
        public val secretKey: String,
        public val endpoint: String,
        public val bucketName: String,
    ) : NavDirections {
        /**
         * Only this id sets it apart from ActionGlobalS3BackupDialog, whose class has the same
         * fields, keys and hash scheme.
         */
        override val actionId: Int = R.id.action_global_s3configDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accessKey", this.accessKey)
                result.putString("secretKey", this.secretKey)
                result.putString("endpoint", this.endpoint)
                result.putString("bucketName", this.bucketName)
                return result
            }

        /**
         * String hashes chain in declaration order, so putting the accessKey value into secretKey
         * and the other way round usually changes the hash; equals rejects such a swap too.
         */
        public override fun hashCode(): Int  {
            var result = accessKey.hashCode()
            result = 31 * result + secretKey.hashCode()
            result = 31 * result + endpoint.hashCode()
            result = 31 * result + bucketName.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalS3configDialog(accessKey=${accessKey}, secretKey=${secretKey}, endpoint=${endpoint}, bucketName=${bucketName})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalS3configDialog) return false
            if (accessKey != other.accessKey) return false
            if (secretKey != other.secretKey) return false
            if (endpoint != other.endpoint) return false
            if (bucketName != other.bucketName) return false
            return true
        }
    }

    /**
     * Same four keys and hash scheme as ActionGlobalS3configDialog. An instance of one class is
     * never equal to an instance of the other, because equals checks the class first.
     */
    private class ActionGlobalS3BackupDialog(
        public val accessKey: String,
        public val secretKey: String,
        public val endpoint: String,
        public val bucketName: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_s3BackupDialog
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accessKey", this.accessKey)
                result.putString("secretKey", this.secretKey)
                result.putString("endpoint", this.endpoint)
                result.putString("bucketName", this.bucketName)
                return result
            }

        public override fun hashCode(): Int  {
            var result = accessKey.hashCode()
            result = 31 * result + secretKey.hashCode()
            result = 31 * result + endpoint.hashCode()
            result = 31 * result + bucketName.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalS3BackupDialog(accessKey=${accessKey}, secretKey=${secretKey}, endpoint=${endpoint}, bucketName=${bucketName})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalS3BackupDialog) return false
            if (accessKey != other.accessKey) return false
            if (secretKey != other.secretKey) return false
            if (endpoint != other.endpoint) return false
            if (bucketName != other.bucketName) return false
            return true
        }
    }

    /**
     * Same cardId-only shape as ActionGlobalCardTagFragment, but a distinct action id and class,
     * so equal ids in the two classes still compare unequal.
     */
    private class ActionGlobalCardWithCardBlockLinkDialog(
        public val cardId: Long,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cardWithCardBlockLinkDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                return result
            }

        public override fun hashCode(): Int = cardId.hashCode()

        public override fun toString(): String = "ActionGlobalCardWithCardBlockLinkDialog(cardId=${cardId})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardWithCardBlockLinkDialog) return false
            if (cardId != other.cardId) return false
            return true
        }
    }

    /**
     * The url is stored exactly as given; nothing here parses or checks it before it goes into the
     * bundle.
     */
    private class ActionGlobalExplorerFragment(public val url: String) : NavDirections {
        override val actionId: Int = R.id.action_global_explorerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("url", this.url)
                return result
            }

        public override fun hashCode(): Int = url.hashCode()

        public override fun toString(): String = "ActionGlobalExplorerFragment(url=${url})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalExplorerFragment) return false
            if (url != other.url) return false
            return true
        }
    }

    /**
     * Fields are declared as fixedPointJson then showState, the reverse of the factory's parameter
     * order; the factory swaps them when constructing.
     */
    private class ActionGlobalFixedPointShowDialogFragment(
        public val fixedPointJson: String,
        public val showState: Int,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fixedPointShowDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fixedPointJson", this.fixedPointJson)
                result.putInt("showState", this.showState)
                return result
            }

        public override fun hashCode(): Int  {
            var result = fixedPointJson.hashCode()
            result = 31 * result + showState.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalFixedPointShowDialogFragment(fixedPointJson=${fixedPointJson}, showState=${showState})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalFixedPointShowDialogFragment) return false
            if (fixedPointJson != other.fixedPointJson) return false
            if (showState != other.showState) return false
            return true
        }
    }

    /**
     * The constructor takes plain parameters rather than properties. The body copies them into
     * fields and narrows type to a Byte on the way.
     */
    private class ActionGlobalSelectDialogFragment(
        type: Int,
        currentPos: Int,
        cardId: Long,
        groupId: Long,
    ) : NavDirections {
        /**
         * toByte keeps only the low 8 bits: 2 stays 2, 200 becomes -56 and 300 becomes 44. Values
         * outside -128..127 therefore change before they reach the bundle or equals, so type 2 and
         * type 258 build equal objects.
         */
        public val type: Byte = type.toByte()
        public val cardId: Long = cardId
        public val groupId: Long = groupId
        public val currentPos: Int = currentPos

        override val actionId: Int = R.id.action_global_selectDialogFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Widens the byte back to Int, so for the example value 200 the bundle holds -56,
                // not 200.
                result.putInt("type", this.type.toInt())
                result.putLong("cardId", this.cardId)
                result.putLong("groupId", this.groupId)
                result.putInt("currentPos", this.currentPos)
                return result
            }

        public override fun hashCode(): Int  {
            // Starts from the narrowed byte, which keeps the hash in step with equals, since
            // equals also compares the byte.
            var result = type.toInt()
            result = 31 * result + cardId.hashCode()
            result = 31 * result + groupId.hashCode()
            result = 31 * result + currentPos
            return result
        }

        /**
         * type is compared as the stored byte, not as the Int the caller passed.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalSelectDialogFragment) return false
            if (type != other.type) return false
            if (cardId != other.cardId) return false
            if (groupId != other.groupId) return false
            if (currentPos != other.currentPos) return false
            return true
        }

        public override fun toString(): String =
            "ActionGlobalSelectDialogFragment(type=${type}, cardId=${cardId}, groupId=${groupId}, currentPos=${currentPos})"
    }

    /**
     * The four card-memory actions share this shape (cardId plus isChangeMemoryRecord) and the
     * same hash scheme; only the class and the action id tell them apart.
     */
    private class ActionGlobalCardMemoryAdjustFragment(
        public val cardId: Long,
        public val isChangeMemoryRecord: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cardMemoryAdjustFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                result.putBoolean("isChangeMemoryRecord", this.isChangeMemoryRecord)
                return result
            }

        /**
         * Example: cardId 3 with isChangeMemoryRecord false hashes to 3*31+1237 = 1330, and with
         * true to 3*31+1231 = 1324.
         */
        public override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + isChangeMemoryRecord.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalCardMemoryAdjustFragment(cardId=${cardId}, isChangeMemoryRecord=${isChangeMemoryRecord})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardMemoryAdjustFragment) return false
            if (cardId != other.cardId) return false
            if (isChangeMemoryRecord != other.isChangeMemoryRecord) return false
            return true
        }
    }

    /**
     * Also reachable through a one-argument factory that fixes isChangeMemoryRecord to false.
     */
    private class ActionGlobalCardMemoryLevelDialog(
        public val cardId: Long,
        public val isChangeMemoryRecord: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cardMemoryLevelDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                result.putBoolean("isChangeMemoryRecord", this.isChangeMemoryRecord)
                return result
            }

        public override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + isChangeMemoryRecord.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalCardMemoryLevelDialog(cardId=${cardId}, isChangeMemoryRecord=${isChangeMemoryRecord})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardMemoryLevelDialog) return false
            if (cardId != other.cardId) return false
            if (isChangeMemoryRecord != other.isChangeMemoryRecord) return false
            return true
        }
    }

    /**
     * Like the level dialog, this class has a one-argument factory that passes false for
     * isChangeMemoryRecord.
     */
    private class ActionGlobalCardMemoryStateDialog(
        public val cardId: Long,
        public val isChangeMemoryRecord: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cardMemoryStateDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                result.putBoolean("isChangeMemoryRecord", this.isChangeMemoryRecord)
                return result
            }

        public override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + isChangeMemoryRecord.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalCardMemoryStateDialog(cardId=${cardId}, isChangeMemoryRecord=${isChangeMemoryRecord})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardMemoryStateDialog) return false
            if (cardId != other.cardId) return false
            if (isChangeMemoryRecord != other.isChangeMemoryRecord) return false
            return true
        }
    }

    /**
     * The companion offers only the two-argument factory for this action, so callers always choose
     * isChangeMemoryRecord.
     */
    private class ActionGlobalCardMemoryNextTimeDialog(
        public val cardId: Long,
        public val isChangeMemoryRecord: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_cardMemoryNextTimeDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                result.putBoolean("isChangeMemoryRecord", this.isChangeMemoryRecord)
                return result
            }

        public override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + isChangeMemoryRecord.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalCardMemoryNextTimeDialog(cardId=${cardId}, isChangeMemoryRecord=${isChangeMemoryRecord})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalCardMemoryNextTimeDialog) return false
            if (cardId != other.cardId) return false
            if (isChangeMemoryRecord != other.isChangeMemoryRecord) return false
            return true
        }
    }

    /**
     * The bundle, hash and equals handle isFixedPoint before imageName, unlike the constructor.
     * Bundle lookups are by key, and equals still covers all three fields, so the order changes
     * nothing but the hash value.
     */
    private class ActionGlobalImageFullFragment(
        public val cardId: Long,
        public val imageName: String,
        public val isFixedPoint: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_imageFullFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardId", this.cardId)
                result.putBoolean("isFixedPoint", this.isFixedPoint)
                result.putString("imageName", this.imageName)
                return result
            }

        /**
         * The Boolean adds 1231 for true or 1237 for false before imageName's String hash is
         * folded in.
         */
        public override fun hashCode(): Int {
            var result = cardId.hashCode()
            result = 31 * result + isFixedPoint.hashCode()
            result = 31 * result + imageName.hashCode()
            return result
        }

        public override fun toString(): String =
            "ActionGlobalImageFullFragment(cardId=${cardId}, isFixedPoint=${isFixedPoint}, imageName=${imageName})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalImageFullFragment) return false
            if (cardId != other.cardId) return false
            if (isFixedPoint != other.isFixedPoint) return false
            if (imageName != other.imageName) return false
            return true
        }
    }

    /**
     * Keyed by cardBagId alone, written as a Long.
     */
    private class ActionGlobalSelectMemoryNewCardDialog(public val cardBagId: Long) : NavDirections {
        override val actionId: Int = R.id.action_global_selectMemoryNewCardDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardBagId", this.cardBagId)
                return result
            }

        public override fun hashCode(): Int = cardBagId.hashCode()

        public override fun toString(): String = "ActionGlobalSelectMemoryNewCardDialog(cardBagId=${cardBagId})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalSelectMemoryNewCardDialog) return false
            if (cardBagId != other.cardBagId) return false
            return true
        }
    }

    /**
     * isTest never comes from the caller: one factory sets it true, the other false.
     */
    private class ActionGlobalGroupingFragment(
        public val cardBagId: Long,
        public val isTest: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_groupingFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("cardBagId", this.cardBagId)
                result.putBoolean("isTest", this.isTest)
                return result
            }

        /**
         * Example: cardBagId 3 with isTest true gives 3*31+1231 = 1324; with isTest false it gives
         * 1330.
         */
        public override fun hashCode(): Int {
            var result = cardBagId.hashCode()
            result = 31 * result + isTest.hashCode()
            return result
        }

        public override fun toString(): String =
                "ActionGlobalGroupingFragment(cardBagId=${cardBagId}, isTest=${isTest})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalGroupingFragment) return false
            if (cardBagId != other.cardBagId) return false
            if (isTest != other.isTest) return false
            return true
        }
    }

    /**
     * isFirst is a String, not a Boolean, and is written with putString, so the bundle holds text
     * under this key.
     */
    private class ActionGlobalLoginFragment(public val isFirst: String) : NavDirections {
        override val actionId: Int = R.id.action_global_loginFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("isFirst", this.isFirst)
                return result
            }

        public override fun hashCode(): Int = isFirst.hashCode()

        public override fun toString(): String = "ActionGlobalLoginFragment(isFirst=${isFirst})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalLoginFragment) return false
            if (isFirst != other.isFirst) return false
            return true
        }
    }

    /**
     * json is passed through as an opaque String; nothing here parses or checks it.
     */
    private class ActionGlobalBlocksListFragment(public val json: String) : NavDirections {
        override val actionId: Int = R.id.action_global_blocksListFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("json", this.json)
                return result
            }

        public override fun hashCode(): Int = json.hashCode()

        public override fun toString(): String = "ActionGlobalBlocksListFragment(json=${json})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalBlocksListFragment) return false
            if (json != other.json) return false
            return true
        }
    }

    /**
     * Seven fields. The factory takes five of them straight from the caller and derives fixedColor
     * and isQuick from defaultsMask.
     */
    private class ActionGlobalFixedPointEditDialogFragment(
        public val groupId: Long,
        public val cardId: Long,
        public val position: Int,
        public val fixedId: Int,
        public val fixedColor: Int,
        public val fixedStr: String,
        public val isQuick: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_fixedPointEditDialogFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("groupId", this.groupId)
                result.putLong("cardId", this.cardId)
                result.putInt("position", this.position)
                result.putInt("fixedId", this.fixedId)
                result.putInt("fixedColor", this.fixedColor)
                result.putString("fixedStr", this.fixedStr)
                result.putBoolean("isQuick", this.isQuick)
                return result
            }

        /**
         * groupId and cardId go through Long.hashCode, position, fixedId and fixedColor are added
         * as raw Ints, fixedStr uses String.hashCode, and isQuick adds 1231 or 1237.
         */
        public override fun hashCode(): Int {
            var result = groupId.hashCode()
            result = 31 * result + cardId.hashCode()
            result = 31 * result + position
            result = 31 * result + fixedId
            result = 31 * result + fixedColor
            result = 31 * result + fixedStr.hashCode()
            result = 31 * result + isQuick.hashCode()
            return result
        }

        public override fun toString(): String =
                "ActionGlobalFixedPointEditDialogFragment(groupId=${groupId}, cardId=${cardId}, position=${position}, fixedId=${fixedId}, fixedColor=${fixedColor}, fixedStr=${fixedStr}, isQuick=${isQuick})"

        /**
         * Checks the same seven fields that hashCode mixes in, so two objects built from equal
         * inputs and the same defaultsMask are equal.
         */
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalFixedPointEditDialogFragment) return false
            if (groupId != other.groupId) return false
            if (cardId != other.cardId) return false
            if (position != other.position) return false
            if (fixedId != other.fixedId) return false
            if (fixedColor != other.fixedColor) return false
            if (fixedStr != other.fixedStr) return false
            if (isQuick != other.isQuick) return false
            return true
        }
    }

    /**
     * Stored as currentPos, optionsImageNames, isCreate. The bundle, hash and equals take isCreate
     * before optionsImageNames, which changes nothing, since every field is still covered.
     */
    private class ActionGlobalOptionsDialogFragment(
        public val currentPos: Int,
        public val optionsImageNames: String,
        public val isCreate: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_optionsDialogFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("currentPos", this.currentPos)
                result.putBoolean("isCreate", this.isCreate)
                result.putString("optionsImageNames", this.optionsImageNames)
                return result
            }

        /**
         * currentPos.hashCode() is the Int itself, so the chain starts from the raw position.
         */
        public override fun hashCode(): Int {
            var result = currentPos.hashCode()
            result = 31 * result + isCreate.hashCode()
            result = 31 * result + optionsImageNames.hashCode()
            return result
        }

        public override fun toString(): String =
                "ActionGlobalOptionsDialogFragment(currentPos=${currentPos}, isCreate=${isCreate}, optionsImageNames=${optionsImageNames})"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionGlobalOptionsDialogFragment) return false
            if (currentPos != other.currentPos) return false
            if (isCreate != other.isCreate) return false
            if (optionsImageNames != other.optionsImageNames) return false
            return true
        }
    }

    /**
     * Every factory except actionGlobalModifyManageDialog returns the NavDirections interface,
     * which hides the private class from callers.
     */
    public companion object {
        public fun actionGlobalBlocksListFragment(json: String): NavDirections =
            ActionGlobalBlocksListFragment(json)

        // Each bit set in defaultsMask replaces the matching argument with its default value
        public fun actionGlobalBrowseCardFragment(
            openType: OpenType,
            result: Long,
            mcLinkCards: String,
            interval: Int,
            restTime: Int,
            isOpenTestClock: Boolean,
            keyWord: String,
            defaultsMask: Int,
        ): NavDirections {
            // Bit 0x1 is never tested, so openType is always the caller's value; the checks start
            // at 0x2. Example: defaultsMask 0x18 sets interval to 25 and restTime to 5, and keeps
            // result, mcLinkCards, isOpenTestClock and keyWord as passed.
            val resultArg = if ((defaultsMask and 0x2) != 0) 0L else result
            val mcLinkCardsArg = if ((defaultsMask and 0x4) != 0) "" else mcLinkCards
            // When its bit is set, the passed value is dropped, not merged: interval becomes 25
            // and restTime becomes 5 whatever the caller supplied.
            val intervalArg = if ((defaultsMask and 0x8) != 0) 25 else interval
            val restTimeArg = if ((defaultsMask and 0x10) != 0) 5 else restTime
            val isOpenTestClockArg = if ((defaultsMask and 0x20) != 0) false else isOpenTestClock
            val keyWordArg = if ((defaultsMask and 0x40) != 0) "" else keyWord
            return ActionGlobalBrowseCardFragment(openType, resultArg, mcLinkCardsArg, intervalArg, restTimeArg,
                isOpenTestClockArg, keyWordArg)
        }

        /**
         * Unlike the level and state dialogs, this action has only a two-argument factory.
         */
        public fun actionGlobalCardMemoryAdjustFragment(cardId: Long, isChangeMemoryRecord: Boolean): NavDirections =
            ActionGlobalCardMemoryAdjustFragment(cardId, isChangeMemoryRecord)

        public fun actionGlobalCardMemoryLevelDialog(cardId: Long, isChangeMemoryRecord: Boolean): NavDirections =
            ActionGlobalCardMemoryLevelDialog(cardId, isChangeMemoryRecord)

        /**
         * Gives the same object as calling the two-argument form with false, so the two results
         * compare equal.
         */
        public fun actionGlobalCardMemoryLevelDialog(cardId: Long): NavDirections =
            ActionGlobalCardMemoryLevelDialog(cardId, false)

        public fun actionGlobalCardMemoryNextTimeDialog(cardId: Long, isChangeMemoryRecord: Boolean): NavDirections =
            ActionGlobalCardMemoryNextTimeDialog(cardId, isChangeMemoryRecord)

        public fun actionGlobalCardMemoryStateDialog(cardId: Long, isChangeMemoryRecord: Boolean): NavDirections =
            ActionGlobalCardMemoryStateDialog(cardId, isChangeMemoryRecord)

        /**
         * Same fixed false for isChangeMemoryRecord as the level-dialog overload above.
         */
        public fun actionGlobalCardMemoryStateDialog(cardId: Long): NavDirections =
            ActionGlobalCardMemoryStateDialog(cardId, false)

        public fun actionGlobalCardTagFragment(cardId: Long): NavDirections =
            ActionGlobalCardTagFragment(cardId)

        public fun actionGlobalCardTemplateListFragment(position: Int): NavDirections =
            ActionGlobalCardTemplateListFragment(position)

        public fun actionGlobalCardWithCardBlockLinkDialog(cardId: Long): NavDirections =
            ActionGlobalCardWithCardBlockLinkDialog(cardId)

        public fun actionGlobalDoubleLinkDialogFragment(cardId: Long, groupId: Long): NavDirections =
            ActionGlobalDoubleLinkDialogFragment(cardId, groupId)

        public fun actionGlobalExplorerFragment(url: String): NavDirections =
            ActionGlobalExplorerFragment(url)

        // Bit 0x10 of defaultsMask selects the default fixedColor (0); isQuick is true unless bit 0x40 is set
        public fun actionGlobalFixedPointEditDialogFragment(
            groupId: Long,
            cardId: Long,
            position: Int,
            fixedId: Int,
            fixedColor: Int,
            fixedStr: String,
            defaultsMask: Int,
        ): NavDirections {
            // When bit 0x10 is set the fixedColor parameter is ignored, so defaultsMask 0x10 with
            // fixedColor 7 yields 0. Bits other than 0x10 and 0x40 have no effect here.
            val fixedColorArg = if ((defaultsMask and 0x10) != 0) 0 else fixedColor
            // isQuick has no caller parameter. Worked cases: defaultsMask 0 gives isQuick true
            // with the given color; 0x50 gives isQuick false and fixedColor 0.
            val isQuick = (defaultsMask and 0x40) == 0
            return ActionGlobalFixedPointEditDialogFragment(groupId, cardId, position, fixedId, fixedColorArg,
                fixedStr, isQuick)
        }

        /**
         * Parameters arrive as showState then fixedPointJson and are reordered for the
         * constructor. Because one is Int and the other String, passing them in the wrong order
         * fails to compile rather than mixing them up.
         */
        public fun actionGlobalFixedPointShowDialogFragment(showState: Int, fixedPointJson: String): NavDirections =
            ActionGlobalFixedPointShowDialogFragment(fixedPointJson, showState)

        /**
         * Uses the same action id as actionGlobalGroupingFragment; the two differ only in the
         * isTest flag in the bundle.
         */
        public fun actionGlobalGroupingFragmentForTest(cardBagId: Long): NavDirections =
            ActionGlobalGroupingFragment(cardBagId, true)

        public fun actionGlobalGroupingFragment(cardBagId: Long): NavDirections =
            ActionGlobalGroupingFragment(cardBagId, false)

        public fun actionGlobalImageFullFragment(cardId: Long, imageName: String, isFixedPoint: Boolean): NavDirections =
            ActionGlobalImageFullFragment(cardId, imageName, isFixedPoint)

        public fun actionGlobalLoginFragment(isFirst: String): NavDirections =
            ActionGlobalLoginFragment(isFirst)

        /**
         * The only action without arguments, so it uses the library's ActionOnlyNavDirections
         * instead of a private class; its arguments Bundle is empty.
         */
        public fun actionGlobalModifyManageDialog(): ActionOnlyNavDirections =
            ActionOnlyNavDirections(R.id.action_global_modifyManageDialog)

        public fun actionGlobalOptionsDialogFragment(
            currentPos: Int,
            optionsImageNames: String,
            isCreate: Boolean,
        ): NavDirections = ActionGlobalOptionsDialogFragment(currentPos, optionsImageNames, isCreate)

        // isCreate is true when bit 0x2 of defaultsMask is set
        public fun actionGlobalOptionsDialogFragment(currentPos: Int, defaultsMask: Int): NavDirections =
            actionGlobalOptionsDialogFragment(currentPos, "", (defaultsMask and 2) != 0)

        /**
         * Goes through the same class as the fixed-point variant below, with isFixedPoint false
         * and the caller's position.
         */
        public fun actionGlobalRecordingDialogFragment(currentPos: Int): NavDirections =
            ActionGlobalRecordingDialogFragment(false, currentPos)

        /**
         * Fixed-point recording takes no input: isFixedPoint is true and currentPos is pinned to
         * 0, so every call yields equal objects.
         */
        public fun actionGlobalFixedPointRecordingDialogFragment(): NavDirections =
            ActionGlobalRecordingDialogFragment(true, 0)

        public fun actionGlobalS3BackupDialog(
            accessKey: String,
            secretKey: String,
            endpoint: String,
            bucketName: String,
        ): NavDirections = ActionGlobalS3BackupDialog(accessKey, secretKey, endpoint, bucketName)

        public fun actionGlobalS3configDialog(
            accessKey: String,
            secretKey: String,
            endpoint: String,
            bucketName: String,
        ): NavDirections = ActionGlobalS3configDialog(accessKey, secretKey, endpoint, bucketName)

        /**
         * type is narrowed to a Byte inside the class, so only values in -128..127 reach the
         * bundle unchanged.
         */
        public fun actionGlobalSelectDialogFragment(
            type: Int,
            currentPos: Int,
            cardId: Long,
            groupId: Long,
        ): NavDirections = ActionGlobalSelectDialogFragment(type, currentPos, cardId, groupId)

        /**
         * Shortcut that builds the action with type 2, currentPos -1 and both ids 0. Its result
         * equals the four-argument form called with those same values.
         */
        public fun actionGlobalSelectDialogFragment(): NavDirections =
            ActionGlobalSelectDialogFragment(2, -1, 0L, 0L)

        public fun actionGlobalSelectMemoryNewCardDialog(cardBagId: Long): NavDirections =
            ActionGlobalSelectMemoryNewCardDialog(cardBagId)
    }
}
