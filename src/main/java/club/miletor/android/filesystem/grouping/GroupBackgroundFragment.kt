/*
 * Shows a dialog of color swatches for one group, saves the tapped color and highlights the swatch
 * that matches the group's stored color. onCreateView fills colorPairs, pairing each swatch view
 * with a theme color. Both the click handlers and the collector in onViewCreated read that list,
 * so it has to be filled before either runs. A tap hands its pair to GroupColorSaveAction, and the
 * observed management record decides which swatch is highlighted.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.database.entitys.Type
import club.miletor.android.getThemeColor
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.Util
import club.miletor.android.utils.Util.setThrottledClick
import club.miletor.doodle.Utils
import com.google.android.material.card.MaterialCardView
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 分组背景颜色选择对话框
 *
 */
class GroupBackgroundFragment : MaterialDialogFragment() {
    val viewModel by activityViewModels<BaseViewModel> { AllViewModelFactory }
    val args by navArgs<GroupBackgroundFragmentArgs>()
    /**
     * Each entry pairs a swatch view with the theme color it stands for; that Int is what a tap
     * saves and what the highlight compares against.
     */
    private val colorPairs = mutableListOf<Pair<View, Int?>>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_group_background_color_dialog, container)
        // View ids and theme attributes are offset by one: group_color_empty carries colorGroup_1,
        // group_color_1 carries colorGroup_2, up to group_color_7 with colorGroup_8.
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_empty),
                getThemeColor(view.context, R.attr.colorGroup_1)
            )
        )
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_1),
                getThemeColor(view.context, R.attr.colorGroup_2)
            )
        )
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_2),
                getThemeColor(view.context, R.attr.colorGroup_3)
            )
        )
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_3),
                getThemeColor(view.context, R.attr.colorGroup_4)
            )
        )
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_4),
                getThemeColor(view.context, R.attr.colorGroup_5)
            )
        )
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_5),
                getThemeColor(view.context, R.attr.colorGroup_6)
            )
        )
        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_6),
                getThemeColor(view.context, R.attr.colorGroup_7)
            )
        )

        colorPairs.add(
            Pair(
                view.findViewById<View>(R.id.group_color_7),
                getThemeColor(view.context, R.attr.colorGroup_8)
            )
        )
        for (colorPair in colorPairs) {
            // Throttling drops rapid repeat taps, and the save runs on Dispatchers.IO in the view
            // lifecycle scope, so it stays off the main thread and ends with the view.
            colorPair.first.setThrottledClick(viewLifecycleOwner.lifecycleScope) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    GroupColorSaveAction(this@GroupBackgroundFragment, colorPair)()
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes the management record for this group id and Type.Group; a null record leads to
        // a null sign color being resolved below.
        val fmManagementFlow = viewModel.fmSystemRepository.observeManagementByType(
            args.groupId, Type.Group
        )

        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return, so
            // the highlight is redrawn from the latest emission.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(0.milliseconds)
                fmManagementFlow.collect { management ->
                    EmptyCoroutineContext.ensureActive()
                    val context = requireContext()
                    val checkColor = Util.resolveNeutralColor(
                        management?.signColor, context
                    )
                    for ((view, color) in colorPairs) {
                        (view as MaterialCardView).setCardBackgroundColor(
                            getThemeColor(
                                context,
                                if (color == checkColor) {
                                    // Each swatch whose color equals checkColor gets a surface
                                    // container background (High at night, Highest by day), and
                                    // every other swatch gets colorCardBackground; for example, a
                                    // checkColor equal to the colorGroup_3 value highlights
                                    // group_color_2.
                                    if (Utils.isNightMode(context))
                                        R.attr.colorSurfaceContainerHigh
                                    else
                                        R.attr.colorSurfaceContainerHighest
                                } else R.attr.colorCardBackground
                            )
                        )
                    }
                }
            }
        }
    }
}
