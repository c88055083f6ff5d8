/*
 * Holds the showcase repository and passes navigate-up requests to the UI as one-shot events,
 * through a buffered channel read as a flow.
 */
package club.miletor.android.blocks.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import club.miletor.android.repository.TemplateRepository

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

class TemplateShowcaseViewModel(
    val repository: TemplateRepository) : ViewModel() {

    data class TemplateGroup(
        val title: String,
        val intro: String,
        val templates: ArrayList<*>)

    @Serializable
    data class TemplateGroupJson(
        val groupTitle: String,
        val introText: String,
        val groupItemFile: String)

    /**
     * With BUFFERED, send does not wait for a collector until the buffer fills.
     */
    val navigateUpChannel = Channel<Boolean>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each value to only one collector, so each request is consumed once.
     */
    val navigateUpFlow = navigateUpChannel.receiveAsFlow()

    fun requestNavigateUp(navigateUp: Boolean) {
        /**
         * The send runs in viewModelScope, so it is cancelled if the ViewModel is cleared.
         */
        viewModelScope.launch {
            navigateUpChannel.send(navigateUp)
        }
    }
}
