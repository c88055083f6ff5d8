/*
 * Writes an image and an audio file, builds a text block whose style span holds fixed points
 * naming them, and checks that deleteDuplicateBlockFiles removes both.
 */
package club.miletor.android

import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.BlockId
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.ImageSelectionUtil
import kotlinx.serialization.ExperimentalSerializationApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Deleting a text block removes the image and audio files that its fixed points name. */
@OptIn(ExperimentalSerializationApi::class)
@RunWith(RobolectricTestRunner::class)
class DeleteDuplicateBlockFilesTest {
    @Test
    fun deletesTheImageAndAudioThatTheTextPointsAt() {
        // The parent folders are made first because the resolved path's folder may not exist yet;
        // the file has to exist for the later exists check to mean anything.
        val image = File(ImageSelectionUtil.resolveImagePath("cell.jpg")!!).apply { parentFile!!.mkdirs(); writeText("jpg") }
        val audio = File(AudioSelectionUtil.resolveMusicPath("cell.mp3")!!).apply { parentFile!!.mkdirs(); writeText("mp3") }
        // Points of type "1" and "2" name the two files written above; the third point names
        // neither.
        val points = """[{"type":"1","parm_1":"a","parm_2":"cell.jpg"},{"type":"2","parm_1":"b","parm_2":"cell.mp3"},""" +
            """{"type":"4","parm_1":"c","parm_2":"42"}]"""
        // The point list is nested as a JSON string escaped by JsonPrimitive, not as an array;
        // start 0 to end 4 covers the four letters of Cell.
        val spans = """[{"spanName":"FixedPoint","start":0,"end":4,"para":null,"fixedPointData":${kotlinx.serialization.json.JsonPrimitive(points)}}]"""
        val block = ArticleBlockData(frontContent = "Cell<--style-->$spans<-->", blockId = BlockId(1))

        deleteDuplicateBlockFiles(block)

        assertEquals(listOf(false, false), listOf(image.exists(), audio.exists()))
    }
}
