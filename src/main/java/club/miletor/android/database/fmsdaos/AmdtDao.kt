/*
 * Holds AmdtData, a value holder for a row's id, creation time and star flag, with hand-written
 * value equality.
 */
package club.miletor.android.database.fmsdaos

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
interface AmdtDao {
    class AmdtData(
        val id: Long,
        val createTime: Long,
        val isStar: Boolean,
    ) {
        /**
         * Instances of a subclass never equal an AmdtData, because the javaClass check comes
         * first.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as AmdtData
            if (id != other.id) return false
            if (isStar != other.isStar) return false
            return createTime == other.createTime
        }

        /**
         * Mixes the same three fields that equals compares, using the factor 31, so equal objects
         * hash alike.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + isStar.hashCode()
            result = 31 * result + createTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "AmdtData(id=$id, isStar=$isStar, createTime=$createTime)"
        }
    }
}
