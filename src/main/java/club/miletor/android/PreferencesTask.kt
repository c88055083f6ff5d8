/*
 * Collects the preferences data flow and hands each snapshot to PreferencesCollector.
 */
package club.miletor.android

import unnamed.TextUtils2

class PreferencesTask(private val viewModel: BaseViewModel) {
    suspend fun run() {
        TextUtils2.getDataFlow()
            .collect(PreferencesCollector(viewModel))
    }
}
