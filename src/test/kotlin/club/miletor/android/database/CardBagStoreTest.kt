/*
 * Writes one card bag entity through the dao behind FmSystemRepository and reads it back by its
 * new id. Before that, the test clears the database singleton so the database opens for this
 * test's application. It also checks that the file kj_data.db exists in that application's
 * database folder.
 */
package club.miletor.android.database

import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.FmSystemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class CardBagStoreTest {
    @Test
    fun cardBagWrittenThroughTheRepositoryIsReadBackById() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        // Clearing the instance makes getInstance build the database again with this context.
        DataBase.instance = null // another test's application may have opened it in its own folder
        val repository = FmSystemRepository(DataBase.getInstance(context).fmSystemDao())
        val bag = DocManagementEntity(order = 0, category = Type.Pocket, name = "Biology", signColor = 3)

        // The insert returns the new row's id, which is the only key used to read the bag back.
        val id = repository.dao.insertDocManagement(bag)

        assertTrue(context.getDatabasePath("kj_data.db").exists())
        // The bag read through the repository must equal the entity passed to the insert.
        assertEquals(bag, repository.getManagement(id))
    }
}
