package club.miletor.android.database

import androidx.room.Dao
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao
import club.miletor.android.database.fmsdaos.TemporaryRapidDao
import club.miletor.android.utils.AlarmReceiver
import club.miletor.android.utils.DefineRuntimeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.getString

@ExperimentalSerializationApi
@Dao
interface FmSystemDao : TemporaryMemoryDao, TemporaryRapidDao, CardDao {
    /**
     * Deletion cascades recursively, children before the parent row: a category removes its
     * pockets, a pocket its groups, a group its articles. A null or any other type is ignored.
     */
    suspend fun deleteEntity(c: Any?) {
        if (c == null) return
        when (c) {
            is DocManagementEntity -> {
                val cid = c.id
                when (c.category) {
                    is Type.Pocket -> {
                        for (group in getListByType(Type.Group.instance, cid)) deleteEntity(group)
                        val alarmId = c.alarmId
                        if (alarmId != null) {
                            // the pocket's scheduled alarm is removed along with it
                            val context = withContext(Dispatchers.Main) { App.appContext }
                            AlarmReceiver.removeAlarms(context, listOf(cid to alarmId))
                        }
                    }

                    is Type.Category -> {
                        // This check runs before any pocket is removed, so refusing to delete the
                        // last category leaves its contents intact.
                        if (getCateList().size <= 1) {
                            throw DefineRuntimeException(getString(R.string.err_keep_last_category))
                        }
                        for (pocket in getListByType(Type.Pocket.instance, cid)) deleteEntity(pocket)
                    }

                    is Type.Group -> {
                        for (article in getArticlesById(cid)) deleteEntity(article)
                    }

                    is Type.Label -> {
                        deleteLabelById(cid)
                        // Labels use their own delete and return early, so deleteCardById never
                        // runs for them.
                        return
                    }
                }
                // Reached only by pockets, categories and groups, after their children are gone.
                deleteCardById(cid)
            }

            is ArticleEntity -> deleteListById(listOf(c.id))
        }
    }

    enum class LabelCode { Succeed, Error, DupName }
}
