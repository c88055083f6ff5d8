/*
 * Keeps one user record in a preferences DataStore as JSON, encrypted with AESCrypt under a key
 * built from Util.getPhoneId, and read back by decrypting and decoding it. Every reader treats a
 * missing key, an empty string or a failed decrypt as no user, which is also what logOutUser
 * leaves behind. The validity checks combine the remaining open count, the failureTime deadline,
 * the block flag and a dataCreateTime that must not be in the future. A user with id 0 skips all
 * of them. Writers re-encrypt the whole record, so changing one field means reading, copying and
 * storing it again.
 */
package club.miletor.android.filesystem.user

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.utils.AESCrypt
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * All time fields are epoch milliseconds. The defaulted timestamps take the clock value at
 * construction, and surOpenTimes starts at 300 unless given.
 */
@ExperimentalSerializationApi
@Serializable
data class UserData(
    val id: Long,
    val unionId: String,
    val name: String,
    val phone: String,
    val isBlock: Boolean,
    val isForever: Boolean = false,
    val memberTime: Long = System.currentTimeMillis(),
    val createdTime: Long = System.currentTimeMillis(),
    val failureTime: Long,//可不开网的时间
    val surOpenTimes:Int = 300,
    val dataCreateTime: Long = System.currentTimeMillis(),
) {
    companion object {
        /**
         * Returns null when there is no usable record or anything throws, true when the record
         * passes, and false otherwise. For example, surOpenTimes 1 with failureTime an hour ahead,
         * not blocked and created earlier gives true; the same record with surOpenTimes 0 gives
         * false.
         */
        suspend fun checkLocalUser(context: Context): Boolean? {
            try {
                val data = context.getDataStore2().data.first()
                val encodeJson = data[stringPreferencesKey(context.getString(R.string.user_data))]
                // An empty value counts as a fake user, which is what logOutUser stores.
                if (encodeJson.isNullOrEmpty()) throw Exception() //假用户
                val userData: UserData = Json.decodeFromString(
                    AESCrypt.decrypt(
                        encodeJson,
                        Util.getPhoneId(App.appContext).toString()
                    ) ?: throw Exception()  //解码错误用户
                )
                // id 为 0 的本地用户不做次数与时间校验
                return userData.id == 0L || (userData.surOpenTimes > 0 && userData.failureTime - System.currentTimeMillis() > 0 && !userData.isBlock && userData.dataCreateTime <= System.currentTimeMillis())
            } catch (_: Exception) {
                return null
            }
        }

        /**
         * Emits the decoded record, or null, again on every DataStore change.
         */
        fun getLocalUserFlow() = App.appContext.getDataStore2().data.map {
            try {
                val encodeJson =
                    it[stringPreferencesKey(App.appContext.getString(R.string.user_data))]
                if (encodeJson.isNullOrEmpty()) return@map null
                Json.decodeFromString<UserData>(
                    AESCrypt.decrypt(encodeJson, Util.getPhoneId(App.appContext).toString()) ?: return@map null)
            } catch (_: Exception) {
                null
            }
        }

        /**
         * Applies the same rule as checkLocalUser on each DataStore change, but a missing or
         * undecryptable record emits null while a thrown exception emits false.
         */
        fun checkLocalUserFlow() = App.appContext.getDataStore2().data.map {
            try {
                val encodeJson =
                    it[stringPreferencesKey(App.appContext.getString(R.string.user_data))]
                if (encodeJson.isNullOrEmpty()) return@map null
                val userData: UserData = Json.decodeFromString(
                    AESCrypt.decrypt(encodeJson, Util.getPhoneId(App.appContext).toString())?: return@map null
                )
                userData.id == 0L || (userData.surOpenTimes > 0 && userData.failureTime - System.currentTimeMillis() > 0 && !userData.isBlock && userData.dataCreateTime <= System.currentTimeMillis())
            } catch (_: Exception) {
                false
            }
        }

        /**
         * Returns null for a missing key, an empty value, a failed decrypt or a decode error.
         */
        suspend fun getUserData(context: Context): UserData? {
            try {
                val encodeJson = context.getDataStore2().data.first()[stringPreferencesKey(context.getString(R.string.user_data))]
                    ?: return null
                if (encodeJson.isEmpty()) return null
                return Json.decodeFromString<UserData>(
                    AESCrypt.decrypt(encodeJson, Util.getPhoneId(App.appContext).toString())
                        ?: throw Exception()
                )
            } catch (_: Exception) {
                return null
            }
        }

        fun withSurOpenTimes(data:UserData,times:Int) = data.copy(surOpenTimes = times)

        /**
         * Reads and then writes in two separate DataStore calls. It does nothing when there is no
         * user or encryption returns null, and it swallows every exception. The count is not
         * clamped: 1 becomes 0, after which checks fail for non-zero ids.
         */
        suspend fun reduceUserOpenTimes(context: Context) =
            try {
                getUserData(context)?.let { userData ->
                    AESCrypt.encrypt(
                        Json.encodeToString(withSurOpenTimes(userData, userData.surOpenTimes - 1)),
                        Util.getPhoneId(context).toString()
                    )?.let { encoded ->
                        context.getDataStore2().edit {
                            it[stringPreferencesKey(context.getString(R.string.user_data))] = encoded
                        }
                    }
                }
            } catch (_: Exception) {
            }

        /**
         * Any check result other than true, null included, gives false. An id-0 user gives null,
         * meaning undecided. Otherwise isForever, or a future memberTime with a dataCreateTime
         * that is not in the future, gives true.
         */
        suspend fun isUserMember(context: Context): Boolean? {
            if (checkLocalUser(context) != true) return false
            val data = getUserData(context) ?: return false
            if (data.id == 0L) return null
            if ((data.memberTime > System.currentTimeMillis() && data.dataCreateTime <= System.currentTimeMillis()) || data.isForever)
                return true
            return false
        }
        /**
         * surOpenTimes is not passed, so every record built here starts at the default of 300.
         */
        fun fromSeverUser(user:SeverUser,failureTime: Long,dataCreateTime: Long) = UserData(user.id,
            user.unionId,
            user.username,
            user.phoneNumber,
            user.isBlock,
            user.isForever,
            user.memberTime,
            user.createdTime,
            failureTime,
            dataCreateTime = dataCreateTime)
        /**
         * Returns false when nothing was written: either the callback refused or an exception was
         * thrown.
         */
        suspend fun saveUserData(userData: UserData, jwt:String?=null, context: Context,passMiddle:(userDataOld:UserData,userDataNew:UserData,jwt: String?) -> Boolean):Boolean {
            return try {

                getUserData(context)?.run {
                    // passMiddle is consulted only when replacing a different non-zero user. A
                    // stored id of 0 or the same id is overwritten without asking.
                    if (this.id != 0L && this.id != userData.id) {
                        if(!passMiddle(this,userData,jwt)) return false
                    }
                }
                val encoded = AESCrypt.encrypt(
                    Json.encodeToString(userData),
                    Util.getPhoneId(context).toString()
                ) ?: throw Exception()
                context.getDataStore2().edit {
                    it[stringPreferencesKey(context.getString(R.string.user_data))] = encoded
                    // A null jwt leaves any previously stored token in place.
                    if (jwt != null) {
                        it[stringPreferencesKey(context.getString(R.string.user_jwt))] =jwt
                    }
                }
                true
            }catch (_:Exception) {
                false
            }
        }
        /**
         * Returns the stored text, or "无" when the key is absent or the read fails.
         */
        suspend fun getLastEditTime(context: Context) =
            try {
                context.getDataStore2().data.first()[stringPreferencesKey(context.getString(R.string.last_edit_time))] ?: "无"
            } catch (_:Exception) {"无"}

        /**
         * Stores the current time as formatted text and returns true; it returns false if the edit
         * throws.
         */
        suspend fun changeLastEditTime(context: Context) =
            try {
                context.getDataStore2().edit {
                    it[stringPreferencesKey(context.getString(R.string.last_edit_time))] =
                        TimeUtil.formatDateTime(System.currentTimeMillis())
                }
                true
            } catch (_: Exception) {
                false
            }

        suspend fun logOutUser(context: Context): Boolean {
            return try {
                context.getDataStore2().edit {
                    // Empty strings are written instead of removing the keys. The readers above
                    // treat these as no user.
                    it[stringPreferencesKey(context.getString(R.string.user_data))] =""
                    it[stringPreferencesKey(context.getString(R.string.user_jwt))] = ""
                }
                true
            } catch (_: Exception) {false}
        }
    }
}
