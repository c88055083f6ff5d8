package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import club.miletor.android.BaseViewModel
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.BlocksListCallback
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.FloatingBallService
import com.hjq.permissions.OnPermissionCallback

/**
 * One class serves as the result callback for several launchers and as the permission callback.
 * The mode decides how the result is cast, and a wrong mode throws ClassCastException.
 */
class BlocksListResultCallback(
    private val fragment: BlocksListFragment,
    private val mode: Byte
) : ActivityResultCallback<Any?>, OnPermissionCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: Any?) {
        when (mode.toInt()) {
            0 -> {
                val pair = result as Pair<List<Uri>, Any?>?
                val selected = pair?.first
                // Every picker branch acts only in edit mode when editingPosition is not -1.
                // Otherwise the result is dropped and finishImport is not called.
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode) {
                    if (fragment.blocksAdapter.editingPosition != -1) {
                        // A null pair reaches !! and throws. An empty list ends the import at the
                        // editing position.
                        if (selected!!.isEmpty()) {
                            // Handles the case when no image is selected
                            fragment.finishImport(fragment.blocksAdapter.editingPosition)
                        } else {
                            // Import the selected images
                            fragment.baseViewModel.importFile(
                                importType = BaseViewModel.ImportType.IMAGE_TYPE,
                                filePaths = selected,
                                onAddBlocks = BlockImportCallback(3, fragment, pair)
                            )
                        }
                    }
                }
            }

            1 -> {
                val hasPermission = result as Boolean?

                // Check if the user is in edit mode and the currentItemPosition is not -1
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode) {
                    if (fragment.blocksAdapter.editingPosition != -1) {
                        // A null result reaches !! and throws. A denial ends the import at the
                        // editing position.
                        if (hasPermission!!) {
                            // If the permission is granted, proceed with taking a photo using the camera
                            fragment.baseViewModel.importFile(
                                importType = BaseViewModel.ImportType.CAMERA_TYPE,
                                filePaths = emptyList(),
                                onAddBlocks = BlocksListCallback(fragment, 19)
                            )
                        } else {
                            // If permission is not granted, finish the import process
                            fragment.finishImport(fragment.blocksAdapter.editingPosition)
                        }
                    }
                }
            }

            2 -> {
                // This cast is non-null. pair.second, not editingPosition, is what goes to the
                // success callback.
                val pair = result as Pair<List<Uri>, Any?>
                val position = pair.second
                val selected = pair.first

                // Check if the user is in edit mode and the currentItemPosition is not -1
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode) {
                    if (fragment.blocksAdapter.editingPosition != -1) {
                        if (selected.isNotEmpty()) {
                            // Import the selected audio files
                            fragment.baseViewModel.importFile(
                                importType = BaseViewModel.ImportType.AUDIO_TYPE,
                                filePaths = selected,
                                onAddBlocks = BlockImportCallback(fragment, position, 1)
                            )
                        } else {
                            // Handle the case when no audio file is selected
                            fragment.finishImport(fragment.blocksAdapter.editingPosition)
                        }
                    }
                }
            }

            3 -> {
                val uri = result as Uri?

                // Check if the user is in edit mode and the currentItemPosition is not -1
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode) {
                    // The position is read once, so the null-URI path finishes that same row.
                    val position = fragment.blocksAdapter.editingPosition
                    if (position != -1) {
                        if (uri != null) {
                            // Import the selected TXT file if the URI is not null
                            fragment.baseViewModel.importFile(
                                importType = BaseViewModel.ImportType.TXT_TYPE,
                                filePaths = listOf(uri),
                                onAddBlocks = BlocksListActions(fragment, 11)
                            )
                        } else {
                            // Finish the import process if the URI is null
                            fragment.finishImport(position)
                        }
                    }
                }
            }

            4 -> {
                val uri = result as Uri?

                // Check if the user is in edit mode and the currentItemPosition is not -1
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode) {
                    val position = fragment.blocksAdapter.editingPosition
                    if (position != -1) {
                        if (uri != null) {
                            // Import the selected PDF file if the URI is not null
                            fragment.baseViewModel.importFile(
                                importType = BaseViewModel.ImportType.PDF_TYPE,
                                filePaths = listOf(uri),
                                onAddBlocks = BlocksListActions(fragment, 18)
                            )
                        } else {
                            // Finish the import process if the URI is null
                            fragment.finishImport(position)
                        }
                    }
                }
            }

            5 -> {
                val uri = result as Uri?

                // Check if the user is in edit mode and the currentItemPosition is not -1
                if ((UiUtils.getContextual(fragment) as BlockViewModel.Contextual).isEditMode) {
                    val position = fragment.blocksAdapter.editingPosition
                    if (position != -1) {
                        if (uri != null) {
                            // Import the selected Word file if the URI is not null
                            fragment.baseViewModel.importFile(
                                importType = BaseViewModel.ImportType.WORD_TYPE,
                                filePaths = listOf(uri),
                                onAddBlocks = BlocksListCallback(fragment, 20)
                            )
                        } else {
                            // Finish the import process if the URI is null
                            fragment.finishImport(position)
                        }
                    }
                }
            }

            else -> {
                val intentActivityResult = result as ActivityResult

                // Only RESULT_OK with returned data starts capture. A cancel or empty result is
                // ignored.
                if (intentActivityResult.resultCode == Activity.RESULT_OK && intentActivityResult.data != null) {
                    val context =
                        fragment.requireContext()
                    val serviceIntent = Intent(
                        context,
                        FloatingBallService::class.java
                    ).apply {
                        action = "ACTION_PERFORM_CAPTURE"
                        putExtra(
                            "resultCode",
                            intentActivityResult.resultCode
                        )
                        putExtra(
                            "data",
                            intentActivityResult.data
                        )
                    }
                    // A service started this way must call startForeground soon after starting, or
                    // the system stops the app.
                    fragment.requireContext().startForegroundService(serviceIntent)
                }
            }
        }
    }

    /**
     * This starts the service whatever permissions or all report, using a plain startService with
     * ACTION_INIT.
     */
    override fun onGranted(permissions: List<String>, all: Boolean) {
        // Launching the floating ball service.
        fragment.requireContext().also {
            Intent(fragment.getContext(), FloatingBallService::class.java).apply {
                action = "ACTION_INIT"
            }.also { serviceIntent -> it.startService(serviceIntent) }
        }
    }
}
