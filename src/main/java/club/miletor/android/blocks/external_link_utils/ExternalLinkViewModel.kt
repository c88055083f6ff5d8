/*
 * Holds the external link editor's state: an editing flag and a StateFlow of url, title and detail
 * flag.
 */
package club.miletor.android.blocks.external_link_utils

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class ExternalLinkViewModel : ViewModel() {
    data class LinkData(
        val url: String,
        val title: String,
        val isDetailed: Boolean,
    )

    public var isEditing = false

    /**
     * A StateFlow always holds a value, so collectors first receive empty strings and false.
     */
    public val linkState = MutableStateFlow(
        LinkData(
            "",
            "",
            false
        )
    )


}
