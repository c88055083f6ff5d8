/*
 * Receives pairs of counts and writes the first to the view model's daily usage and the second to
 * its weekly usage.
 */
package club.miletor.android

import kotlinx.coroutines.flow.FlowCollector

internal class CountsCollector(private val viewModel: BaseViewModel) :
    FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        viewModel.dailyUsage.value = value.first
        viewModel.weeklyUsage.value = value.second
    }

}
