/*
 * Two activity-result contracts that open a system picker, one for images and one for audio
 * documents, and turn the returned intent into a list of URIs. Each takes a pair of a
 * multiple-selection flag and an arbitrary caller value. createIntent stores that value in the
 * contract's mutable extra field, and parseResult returns it next to the URIs, so the value only
 * matches when createIntent ran for the same launch. Both parsers merge the intent's single data
 * URI with every clip data item.
 */
package club.miletor.android.utils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

class ResourceSelectionContract {
    // 输入附带的数据会随结果一起带回给调用者
    class PickMultiplePhotoContract: ActivityResultContract<Pair<Boolean, Any?>, Pair<List<Uri>, Any?>>(){
        /**
         * Holds the caller value from the latest createIntent call; it lives on the contract
         * instance and is not put into the intent.
         */
        var extra: Any? = null
        override fun createIntent(context: Context, input: Pair<Boolean, Any?>): Intent {
            val intent = Intent().apply {
                // API level 33 and above use the system photo picker action; older levels fall
                // back to ACTION_PICK with the generic multiple-selection extra.
                if (Build.VERSION.SDK_INT > 32) {
                    if (input.first) {
                        // When multiple selection is asked for, the limit is set to the platform
                        // maximum; when the flag is false the extra is left out and the picker
                        // stays single-select.
                        putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, MediaStore.getPickImagesMaxLimit())
                    }
                    action = MediaStore.ACTION_PICK_IMAGES
                } else {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.first)
                    action = Intent.ACTION_PICK
                }
                type = "image/*"
            }
            extra = input.second
            return intent

        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<List<Uri>, Any?> {
            if(intent != null && resultCode == RESULT_OK) {
                // LinkedHashSet keeps the order and drops duplicates
                val uriLinkedHashSet = LinkedHashSet<Uri>()
                intent.data?.run(uriLinkedHashSet::add)
                val clipData = intent.clipData
                // For example, a single pick with data A and no clip data gives [A], while clip
                // data [A, B] plus data A also gives [A, B].
                if (clipData != null || uriLinkedHashSet.isNotEmpty()) {
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            clipData.getItemAt(i).uri?.run(uriLinkedHashSet::add)
                        }
                    }
                    return Pair(uriLinkedHashSet.toMutableList(), extra)
                }
            }
            // A cancelled result, a null intent, or an intent with neither data nor clip data
            // yields an empty list, still paired with extra.
            return Pair(listOf(), extra)
        }
    }
    class PickMultipleAudioContract: ActivityResultContract<Pair<Boolean, Any?>, Pair<List<Uri>, Any?>>(){
        var extra: Any? = null
        override fun createIntent(context: Context, input: Pair<Boolean, Any?>): Intent {
            extra = input.second
            return Intent(Intent.ACTION_OPEN_DOCUMENT)
                // 限制文件类型为M4A,MP3和AAC
                .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/mp4", "audio/mpeg", "audio/aac"))
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.first)
                .setType("*/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<List<Uri>, Any?> {
            if(intent != null && resultCode == RESULT_OK) {
                // LinkedHashSet keeps the order and drops duplicates
                val uriLinkedHashSet = LinkedHashSet<Uri>()
                intent.data?.run(uriLinkedHashSet::add)
                val clipData = intent.clipData
                if (clipData != null || uriLinkedHashSet.isNotEmpty()) {
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            clipData.getItemAt(i).uri?.run(uriLinkedHashSet::add)
                        }
                    }
                    return Pair(uriLinkedHashSet.toMutableList(), extra)
                }
            }
            return Pair(listOf(), extra)
        }
    }
}
