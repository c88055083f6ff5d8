/*
 * Launches the activity, gets its BaseViewModel through the shared factory and duplicates one
 * image block twice. After each call duplicationInterfaceBlocks holds a single block whose image
 * resolves to a file. The test checks that the second duplicate removes the first copy's picture
 * and keeps its own.
 */
package club.miletor.android

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import club.miletor.android.StartLauncher.Companion.waitFor
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.ImageSelectionUtil
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A block duplicated again replaces the copy held for pasting, and the old copy's picture goes with it. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class DuplicateBlocksTest {
    @Test
    fun aNewDuplicateDeletesThePictureOfTheOldOne() {
        val activity = StartLauncher.launch() as FragmentActivity
        val viewModel = ViewModelProvider(activity, AllViewModelFactory)[BaseViewModel::class.java]
        // cell.jpg is written where the block's image name resolves.
        File(ImageSelectionUtil.resolveImagePath("cell.jpg")!!).apply { parentFile!!.mkdirs(); writeText("jpg") }
        val block = ImageBlockData(imageName = "cell.jpg")

        duplicate(viewModel, block)
        // The first copy's path is read now, before the second call replaces the held block.
        val first = File(ImageSelectionUtil.resolveImagePath((viewModel.duplicationInterfaceBlocks.single() as ImageBlockData).imageName)!!)
        duplicate(viewModel, block)
        val second = File(ImageSelectionUtil.resolveImagePath((viewModel.duplicationInterfaceBlocks.single() as ImageBlockData).imageName)!!)

        // The first copy's file must be gone and the second's still there.
        assertEquals(listOf(false, true), listOf(first.exists(), second.exists()))
    }

    /** As the block menu's "duplicate" runs it. */
    private fun duplicate(viewModel: BaseViewModel, block: ImageBlockData) {
        // duplicateBlocks is suspending, so it runs on the view model's scope and waitFor polls
        // until the job completes before the held blocks are read.
        val job = viewModel.viewModelScope.launch { viewModel.duplicateBlocks(listOf(block)) }
        waitFor("the duplicate") { job.isCompleted }
    }
}
