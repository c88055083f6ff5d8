/*
 * Runs a recording screen in a bottom dialog. Button clicks drive RecordingViewModel, and two
 * collectors tied to the view lifecycle copy its recordState and recordDuration flows onto the
 * buttons, seek bar and time labels. On API 23 and later the record button first asks for
 * RECORD_AUDIO, and RecordingPermissionCallback starts recording once it is granted. Saving stores
 * the recorded file through AudioSelectionUtil and passes the result either to FixedPointViewModel
 * or to BlockViewModel, depending on the navigation arguments, then leaves the screen. The screen
 * is kept on from view creation until the view is destroyed, and the recording is reset at that
 * point too.
 */
package club.miletor.android.blocks.recordutils

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.databinding.PopupRecordingBinding
import club.miletor.android.hideKeyboard
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util
import com.google.android.material.button.MaterialButton
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import java.util.Objects
import kotlin.time.Duration.Companion.milliseconds

@ExperimentalSerializationApi
class RecordingDialogFragment : BaseBottomDialogFragment<PopupRecordingBinding>() {
    override val pageName = "录音"
    /**
     * The recording state lives only as long as this fragment. The block and fixed-point models
     * are activity-scoped, so items added here are seen by other fragments of the same activity.
     */
    val recordingViewModel: RecordingViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }
    val blockViewModel: BlockViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    val fixedPointViewModel: FixedPointViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }
    /**
     * isFixedPoint picks where a saved recording goes. A currentPos of -1 means the block list's
     * last index.
     */
    private val args: RecordingDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isFullscreen = false
        this.isDraggable = false
    }


    /**
     * The recording is reset before super tears the view down, and the keep-screen-on set in
     * onViewCreated is released here.
     */
    override fun onDestroyView() {
        recordingViewModel.resetRecording()
        super.onDestroyView()
        recordingViewModel.recordState.asStateFlow().value
        App.clearKeepScreenOn()
    }


    /**
     * Does nothing when recordUtils has no file path. Otherwise it works in the view lifecycle
     * scope, so leaving the view cancels an unfinished save.
     */
    private fun saveRecording() {
        recordingViewModel.recordUtils.filePath?.let {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    PopupDialogManage.showToast(getString(R.string.record_save))
                }
                val uri = Uri.parse("file://$it")
                AudioSelectionUtil.saveAudio(uri, requireContext())?.apply {
                    if (args.isFixedPoint) {
                        // The fixed-point list is capped at 16 items. With 15 items, 15 + 1 = 16
                        // is not over the cap, so the item is added; with 16 items, 17 is over, so
                        // only the tip toast shows.
                        if (fixedPointViewModel.items.asStateFlow().value.size + 1 > 16) {
                            PopupDialogManage.showToast(
                                getString(
                                    R.string.card_edit_fixed_point_max_item_tips, "16"
                                )
                            )
                        } else {
                            fixedPointViewModel.addItem(
                                FixedPointData(
                                    FixedType.FIXED_TYPE_AUDIO,
                                    firstParam = Objects.requireNonNull(getString(R.string.card_block_record_default_name)),
                                    secondParam = this,
                                ),
                                null
                            )
                        }
                    } else {
                        val currentPos =
                            if (args.currentPos == -1) blockViewModel.contextualFlow.value.blockItems.size - 1 else args.currentPos
                        blockViewModel.insertBlocks(
                            currentPos, listOf(
                                AudioBlockData(
                                    Objects.requireNonNull(getString(R.string.card_block_record_default_name)),
                                    this
                                )
                            )
                        )
                    }
                }
                // This runs whether or not saveAudio returned a result, so the dialog always
                // closes after a save attempt.
                withContext(Dispatchers.Main) {
                    hideKeyboard()
                    findNavController().popBackStack()
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        App.addKeepScreenOn()
        // The seek bar max and the countdown use milliseconds: 1800000 (1800 s) for member users,
        // else 60000 (60 s). The same expression is repeated in every branch below.
        binding.recordingSeek.max =
            if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000 else 60000
        // Returning true consumes every touch, so the user cannot drag the seek bar; only the
        // duration collector moves it.
        binding.recordingSeek.setOnTouchListener { _, _ -> true }
        binding.backButton.setOnClickListener { dismiss() }
        Util.setThrottledClickWithInterval(
            binding.recordingButton, viewLifecycleOwner.lifecycleScope, 500L
        ) {
            // Below API 23 no runtime permission is needed, so recording toggles at once.
            // Otherwise the toggle waits for the permission callback.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                RecordingViewModel.toggleRecord(recordingViewModel, 2)
            } else {
                XXPermissions.with(this@RecordingDialogFragment).permission(Permission.RECORD_AUDIO)
                    .request(RecordingPermissionCallback(this@RecordingDialogFragment))
            }
        }
        Util.setThrottledClickWithInterval(
            binding.resetButton, viewLifecycleOwner.lifecycleScope, 500L
        ) {
            // After a finished take, reset clears it. In any other state it discards the current
            // take and records again.
            if (recordingViewModel.recordState.value == RecordingViewModel.RecordState.SUCCESS) {
                recordingViewModel.resetRecording()
            } else recordingViewModel.discardRecordingAndRecord()
        }
        Util.setThrottledClickWithInterval(
            binding.saveButton, viewLifecycleOwner.lifecycleScope, 500L
        ) {
            saveRecording()
        }
        Util.setThrottledClickWithInterval(
            binding.recordPlayButton, viewLifecycleOwner.lifecycleScope, 500L
        ) {
            // A take still being recorded (RESUME) is toggled through toggleRecord before playback
            // is attempted.
            if (recordingViewModel.recordState.value == RecordingViewModel.RecordState.RESUME) {
                RecordingViewModel.toggleRecord(recordingViewModel, 2)
            }
            if (recordingViewModel.recordState.value == RecordingViewModel.RecordState.SUCCESS) {
                // A finished take with no file path returns without starting playback.
                recordingViewModel.recordUtils.filePath ?: return@setThrottledClickWithInterval
            }
            // The clicked button itself drives the playback animation; a playing take pauses, a
            // paused one resumes, else the recorded file plays.
            recordingViewModel.togglePlayback(ButtonAnimationPlayerListener(it), true)

        }
        val recordStateFlow = recordingViewModel.recordState.asStateFlow()
        val stateOwner = viewLifecycleOwner
        // Collection runs on IO and hops to Main for each view update. repeatOnLifecycle(STARTED)
        // cancels it on stop and restarts it on start, and because this is a StateFlow, each
        // restart first gets the current state.
        stateOwner.lifecycleScope.launch(Dispatchers.IO) {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                recordStateFlow.collect {
                    // ensureActive throws once the block is cancelled, so an emission that arrives
                    // after stop does not touch the views.
                    currentCoroutineContext().ensureActive()
                    withContext(Dispatchers.Main) {
                        when (it) {
                            // IDLE, RESET and ERROR get the same UI: the play, reset and save
                            // controls are hidden, the start icon is shown, and the seek bar and
                            // labels go back to zero elapsed. For example, a non-member's total
                            // reads "-" + formatCountdown(60).
                            RecordingViewModel.RecordState.IDLE -> {
                                this@RecordingDialogFragment.binding.recordPlayButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.resetButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.resetText.visibility = View.INVISIBLE
                                this@RecordingDialogFragment.binding.saveButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.saveText.visibility = View.INVISIBLE
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_start_36dp
                                    )
                                binding.recordingSeek.max =
                                    if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000 else 60000
                                binding.recordingSeek.progress = 0
                                binding.currentProgress.text = "00:00"
                                binding.totalTime.text = "-" + TimeUtil.formatCountdown(
                                    ((if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000L else 60000L) / 1000L).toInt()
                                )
                            }

                            RecordingViewModel.RecordState.RESET -> {
                                this@RecordingDialogFragment.binding.recordPlayButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.resetButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.resetText.visibility = View.INVISIBLE
                                this@RecordingDialogFragment.binding.saveButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.saveText.visibility = View.INVISIBLE
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_start_36dp
                                    )
                                binding.recordingSeek.max =
                                    if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000 else 60000
                                binding.recordingSeek.progress = 0
                                binding.currentProgress.text = "00:00"
                                binding.totalTime.text =
                                    "-" + TimeUtil.formatCountdown(((if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000L else 60000L) / 1000L).toInt())
                            }

                            RecordingViewModel.RecordState.ERROR -> {
                                this@RecordingDialogFragment.binding.recordPlayButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.resetButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.resetText.visibility = View.INVISIBLE
                                this@RecordingDialogFragment.binding.saveButton.visibility =
                                    View.INVISIBLE
                                this@RecordingDialogFragment.binding.saveText.visibility = View.INVISIBLE
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_start_36dp
                                    )
                                binding.recordingSeek.max =
                                    if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000 else 60000
                                binding.recordingSeek.progress = 0
                                binding.currentProgress.text = "00:00"
                                binding.totalTime.text =
                                    "-" + TimeUtil.formatCountdown(((if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000L else 60000L) / 1000L).toInt())
                            }

                            // Only the reset and save controls are revealed. The record icon and
                            // play button keep whatever the previous state set.
                            RecordingViewModel.RecordState.REMIND -> {

                                this@RecordingDialogFragment.binding.resetButton.visibility =
                                    View.VISIBLE
                                this@RecordingDialogFragment.binding.resetText.visibility = View.VISIBLE
                                this@RecordingDialogFragment.binding.saveButton.visibility =
                                    View.VISIBLE
                                this@RecordingDialogFragment.binding.saveText.visibility = View.VISIBLE


                            }

                            // The pause icon is shown, and the play button is hidden while in this
                            // state.
                            RecordingViewModel.RecordState.RESUME -> {
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_pause_36dp
                                    )
                                this@RecordingDialogFragment.binding.recordPlayButton.visibility =
                                    View.INVISIBLE
                            }

                            // The start icon comes back, and the play button is shown so the
                            // paused take can be played.
                            RecordingViewModel.RecordState.PAUSE -> {
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_start_36dp
                                    )
                                this@RecordingDialogFragment.binding.recordPlayButton.visibility =
                                    View.VISIBLE
                            }

                            // Only the icon changes. Visibility stays as the previous state left
                            // it.
                            RecordingViewModel.RecordState.START -> {
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_pause_36dp
                                    )
                            }

                            // The success icon is shown and playback is offered.
                            RecordingViewModel.RecordState.SUCCESS -> {
                                (this@RecordingDialogFragment.binding.recordingButton as MaterialButton).icon =
                                    AppCompatResources.getDrawable(
                                        requireContext(), R.drawable.ic_record_success_36dp
                                    )
                                this@RecordingDialogFragment.binding.recordPlayButton.visibility =
                                    View.VISIBLE

                                // The seek bar and labels are set from the user's cap, not from
                                // recordDuration. A non-member sees progress 60000, elapsed
                                // formatCountdown(60) and "-00:00" remaining.
                                binding.recordingSeek.progress =
                                    if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000 else 60000
                                binding.totalTime.text = "-00:00"
                                binding.currentProgress.text =
                                    TimeUtil.formatCountdown(((if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000L else 60000L) / 1000L).toInt())

                            }


                        }
                    }
                }
            }
        }
        val durationFlow = recordingViewModel.recordDuration.asStateFlow()
        val durationOwner = viewLifecycleOwner
        // This collector already runs on Main, so it writes the views directly with no context
        // switch.
        durationOwner.lifecycleScope.launch(Dispatchers.Main) {
            durationOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                durationFlow.collect {
                    currentCoroutineContext().ensureActive()
                    binding.recordingSeek.progress = it.toInt()
                    // Elapsed time is in milliseconds; 15500 ms becomes formatCountdown(15).
                    binding.currentProgress.text = TimeUtil.formatCountdown((it.toInt() / 1000))
                    // Remaining is cap minus elapsed. A non-member at 15500 ms gets (60000 -
                    // 15500) / 1000 = 44, shown with a leading "-".
                    binding.totalTime.text = "-" + TimeUtil.formatCountdown(
                        (((if (getViewModel().userState.asStateFlow().value.isMemberUser == true) 1800000L else 60000L) - it) / 1000L).toInt()
                    )
                }
            }
        }

    }
}
