package unnamed

import androidx.lifecycle.ViewModelProvider
import club.miletor.android.utils.AllViewModelFactory

/**
 * The factoryProducer of `by viewModels` / `by activityViewModels`. kind only tells the call sites
 * apart; every kind hands out the app's one factory.
 */
class ViewModelFactoryProducer(val kind: Int) : () -> ViewModelProvider.Factory {
    constructor(kind: Byte) : this(kind.toInt())

    override fun invoke(): ViewModelProvider.Factory = AllViewModelFactory
}
