/*
 * Fills the grouping header with the card bag's name (in two views) and its memory model name. It
 * then sets the update button's icon and the click handlers of both the update and auxiliary
 * buttons from the bag's card show mode. In SHOW or HIDE mode, both buttons run a handler that
 * flips the stored mode between SHOW and HIDE. In RANDOM mode, both buttons record the active time
 * and run updateOverturnRandom. Every handler is throttled at 500 ms in the fragment's lifecycle
 * scope.
 */
package club.miletor.android.filesystem.grouping

import com.google.android.material.button.MaterialButton
import club.miletor.android.R
import club.miletor.android.database.entitys.CardShowMode
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.databinding.FragmentGroupingBinding
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import unnamed.FragmentScopes

internal class GroupingFragmentOnViewCreated8_2_1(
    private val fragment: GroupingFragment,
    private val entity: DocManagementEntity,
) {

    suspend fun run() {
        val name = entity.name
        val cardShowMode = entity.cardShowMode

        this.fragment.binding.let {
            val value: FragmentGroupingBinding = it as FragmentGroupingBinding
            value.cardBagName.text = name
            value.simpleCardBagName.text = name
            // The lookup uses entity.memoryModelId; an empty result shows the
            // group_memory_name_empty string instead.
            value.memoryName.text =
                fragment.groupViewModel.memoryRepository.getMemoryByName(entity.memoryModelId).ifEmpty {
                    fragment.getString(R.string.group_memory_name_empty)
                }

            // The when covers every CardShowMode value, so each mode sets both buttons and the
            // update icon.
            when (cardShowMode) {
                CardShowMode.SHOW, CardShowMode.HIDE -> {
                    ((it.updateButton) as MaterialButton).apply {
                        setIconResource(
                            if (cardShowMode == CardShowMode.SHOW) {
                                R.drawable.card_show_mode_show
                            } else {
                                R.drawable.card_show_mode_hide
                            }
                        )

                        // The handler reads the current mode from the database when clicked, not
                        // the cardShowMode captured here, so a stale value in this binding does
                        // not decide the toggle.
                        setThrottledClickWithInterval(
                            FragmentScopes.lifecycleScopeOf(this@GroupingFragmentOnViewCreated8_2_1.fragment),
                            500L,
                            GroupingFragmentOnViewCreated8_2_1_2_1(fragment)
                        )
                    }
                    // The auxiliary button gets a separate GroupingFragmentOnViewCreated8_2_1_2_1
                    // instance with the same toggle effect as the update button.
                    it.auxiliaryButton.setThrottledClickWithInterval(
                        FragmentScopes.lifecycleScopeOf(this@GroupingFragmentOnViewCreated8_2_1.fragment),
                        500L,
                        GroupingFragmentOnViewCreated8_2_1_2_1(fragment)
                    )
                }

                CardShowMode.RANDOM -> {
                    ((it.updateButton) as MaterialButton).apply {
                        setIconResource(R.drawable.card_show_mode_random)

                        // 随机显示/隐藏卡片
                        setThrottledClickWithInterval(
                            FragmentScopes.lifecycleScopeOf(this@GroupingFragmentOnViewCreated8_2_1.fragment),
                            500L,
                            GroupingFragmentOnViewCreated8_2_1_4_1(fragment)
                        )
                    }
                    // GroupingFragmentOnViewCreated8_2_1_5 does the same as the update button's
                    // handler in this mode: it records the active time and runs
                    // updateOverturnRandom.
                    it.auxiliaryButton.setThrottledClickWithInterval(
                        FragmentScopes.lifecycleScopeOf(this@GroupingFragmentOnViewCreated8_2_1.fragment),
                        500L,
                        GroupingFragmentOnViewCreated8_2_1_5(fragment)
                    )
                }
            }
        }
    }

}
