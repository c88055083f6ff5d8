/*
 * Keeps one play type as observable state in a ViewModel, so it outlives configuration changes.
 */
package club.miletor.android.filesystem.user.member

import androidx.lifecycle.ViewModel
import club.miletor.android.Client
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class MemberViewModel : ViewModel() {
    /**
     * Public and mutable, so any holder can set it; collectors see the latest value, starting at
     * FOREVER.
     */
    val playTypeState: MutableStateFlow<Client.PlayType> = MutableStateFlow(Client.PlayType.FOREVER)
}
