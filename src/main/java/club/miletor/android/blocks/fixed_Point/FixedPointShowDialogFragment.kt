/*
 * Shows a bottom-anchored dialog that turns a JSON list of fixed points, passed as a navigation
 * argument, into content blocks and lists them in a RecyclerView through CardRvAdapter.
 * onViewCreated decodes the points, maps each one to a block type and stores the list in the
 * fragment's view model. A lifecycle-bound collector then combines that list with the view model's
 * audio state and resubmits the adapter list on each emission, with live playback and show state
 * filled in. The shared KeAudioPlay player is stopped and reset to speed 1 and repeat mode 0 on
 * creation, on view teardown and on destruction.
 */
package club.miletor.android.blocks.fixed_Point

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.databinding.PopupFixedPointShowBinding
import club.miletor.android.filesystem.card.CardRvAdapter
import club.miletor.android.filesystem.card.InAudioBlockPlayListener
import club.miletor.android.getThemeColor
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.MaterialDialogFragment
import com.blankj.utilcode.util.SizeUtils
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.milliseconds

class FixedPointShowDialogFragment : MaterialDialogFragment(), InAudioBlockPlayListener {
    /**
     * The client belongs to the fragment rather than to one view. It is handed to each new adapter
     * and closed only in onDestroy, so a recreated view reuses it.
     */
    private val httpClient = HttpClient()
    private val navArgs: FixedPointShowDialogFragmentArgs by navArgs()
    private val activityViewModel by activityViewModels<BaseViewModel>()
    private val fixedPointViewModel by viewModels<FixedPointShowViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView. The collector's !! uses are safe only
     * because repeatOnLifecycle on the view lifecycle cancels it before the view is destroyed.
     */
    private var binding: PopupFixedPointShowBinding? = null

    override fun isAudioBlockPlaying(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops any audio already playing and restores default speed and repeat before this
        // dialog's audio blocks read the player state.
        KeAudioPlay.stopPlayback()
        KeAudioPlay.setPlaybackSpeed(1f)
        KeAudioPlay.setRepeatMode(0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            // With bottom gravity, y is the offset from the bottom edge, so the dialog sits 12dp
            // above it. The attributes are assigned back so the window applies the change.
            val params = attributes.apply {
                y = SizeUtils.dp2px(12F) // 可以调整底部边距
            }
            attributes = params
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        maxHeight = 560
        binding = PopupFixedPointShowBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed here rather than in onDestroyView because the client lives as long as the
        // fragment.
        httpClient.close()
        KeAudioPlay.stopPlayback()
        KeAudioPlay.setPlaybackSpeed(1f)
        KeAudioPlay.setRepeatMode(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeAudioPlay.stopPlayback()
        KeAudioPlay.setPlaybackSpeed(1f)
        KeAudioPlay.setRepeatMode(0)
        // Clears the card id list the collector publishes, so it does not outlive this dialog's
        // view.
        activityViewModel.blocks = listOf()
        binding = null
    }

    override fun onStart() {
        // Set before super.onStart so the value is already in place when the base class's onStart
        // runs.
        fixedPoint = true
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loading hint stays until the combined flow below first emits and calls stopLoading.
        binding!!.hintLayout.startLoading("")
        binding!!.hintLayout.hintText.textSize = 10f
        binding!!.hintLayout.hintText.setTextColor(requireContext().getThemeColor(R.attr.colorOnSurface_0_38))
        val blocks = ArrayList<InterfaceBlockType>()
        // Audio and image points without a value cannot be shown
        val fixedPoints = try {
            // Malformed JSON throws here. The catch turns that into an empty list, which ends in
            // the empty-state hint.
            Json.decodeFromString(ListSerializer(FixedPointData.serializer()), navArgs.fixedPointJson)
                .filter {
                    // && binds tighter than ||, so only AUDIO or IMAGE points with an empty
                    // secondParam are dropped. For example, an IMAGE point with secondParam "" is
                    // removed, while a TEXT point with empty params is kept.
                    !(it.type == FixedType.FIXED_TYPE_AUDIO && it.secondParam.isEmpty()
                            || it.type == FixedType.FIXED_TYPE_IMAGE && it.secondParam.isEmpty())
                }
        } catch (e: Exception) {
            emptyList()
        }
        for (data in fixedPoints) {
            when (data.type) {
                FixedType.FIXED_TYPE_TEXT -> blocks.add(
                    ArticleBlockData(
                        frontContent = FixedPointEditDialogFragment.applyFixStyle(data.firstParam, "style")
                    )
                )

                FixedType.FIXED_TYPE_IMAGE -> blocks.add(ImageBlockData(imageName = data.secondParam))
                FixedType.FIXED_TYPE_AUDIO -> blocks.add(AudioBlockData(data.firstParam, data.secondParam))
                // Link and card blocks take the parameters in different orders. A card's
                // secondParam that is not numeric, such as "abc", becomes id -1.
                FixedType.FIXED_TYPE_LINK -> blocks.add(LinkBlockData(data.secondParam, data.firstParam))
                FixedType.FIXED_TYPE_CARD -> blocks.add(
                    CardLinkBlockData(data.firstParam, data.secondParam.toLongOrNull() ?: -1L)
                )
            }
        }
        // Writing the state flow feeds the combined collector. Because this runs on every
        // onViewCreated, a recreated view rebuilds the list from the arguments.
        fixedPointViewModel.fixedPoints.value = blocks
        // With no animator, items replaced on each audio-state emission are redrawn without change
        // animations.
        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.layoutManager =
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
        val adapter = CardRvAdapter(
            0L,
            activityViewModel,
            null,
            null,
            null,
            viewLifecycleOwner,
            httpClient,
            this,
            navController = findNavController(),
            itemClickListener = null,
        ).apply {
            // Saved scroll position is restored only once the adapter holds items, that is, after
            // a non-empty submitList.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding!!.recyclerView.adapter = adapter
        val lifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle restarts the collection each time the view reaches STARTED and cancels
        // it when the view stops.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                // The audio state is a Pair whose Long part is ignored. A change in that Long
                // alone still emits and rebuilds the list.
                combine<List<InterfaceBlockType>, Pair<AudioState, Long>, Pair<List<InterfaceBlockType>, AudioState>>(
                    fixedPointViewModel.fixedPoints.asStateFlow(),
                    fixedPointViewModel.audioState.asStateFlow(),
                ) { blocks, audioState ->
                    Pair(blocks, audioState.first)
                }.collect { (blocks, audioState) ->
                    binding!!.hintLayout.stopLoading(null)
                    // A mutable copy keeps indices aligned with blocks, so replaced items land in
                    // the same positions while the view model's list stays unchanged.
                    val list = blocks.toMutableList()
                    // Publishes the ids of all card-link blocks to the shared activity view model
                    // on every emission.
                    activityViewModel.blocks =
                        blocks.filterIsInstance<CardLinkBlockData>().map { it.toCardId }
                    blocks.forEachIndexed { index, item ->
                        when (item) {
                            is AudioBlockData -> {
                                // A block gets the live audio state only when the player's current
                                // URL equals its resolved path; every other audio block shows
                                // IDLE. For example, if the player is on the second block's file,
                                // only that block shows the state. Repeat mode and speed are read
                                // for every audio block, and a missing speed becomes 0f.
                                val model = item.copy(
                                    playState = (if (withContext(Dispatchers.Main) {
                                            KeAudioPlay.getCurrentMediaUrl()
                                        } == AudioSelectionUtil.resolveMusicPath(
                                            item.audioPathName
                                        )
                                    ) {
                                        audioState
                                    } else {
                                        null
                                    }) ?: AudioState.IDLE,
                                    repeatMode = withContext(Dispatchers.Main) {
                                        KeAudioPlay.getRepeatMode()
                                    },
                                    speed = withContext(Dispatchers.Main) {
                                        KeAudioPlay.getPlaybackSpeed() ?: 0f
                                    },
                                )
                                list[index] = model
                            }

                            is ArticleBlockData -> {
                                // Article blocks take their show state from the navigation
                                // argument on each rebuild.
                                list[index] = item.copy(showState = navArgs.showState)
                            }

                            else -> {}
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // stopLoading(null) already ran above, so an empty list replaces the
                        // cleared hint with the empty-domain message.
                        if (list.isEmpty()) {
                            binding!!.hintLayout.stopLoading(getString(R.string.domain_empty_hint))
                        }
                        (binding!!.recyclerView.adapter as? CardRvAdapter)?.submitList(list)
                    }

                }
            }
        }

    }

    override fun shouldPlayUrl(mediaUrl: String): Boolean {
        return false
    }
}
