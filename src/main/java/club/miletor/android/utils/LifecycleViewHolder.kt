package club.miletor.android.utils

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(
    view: View
) : RecyclerView.ViewHolder(view), LifecycleOwner {

    /**
     * lazy delays creating the registry until the listener first uses it.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The listener is removed on the first detach, so a later re-attach of the same
                // view is never reported.
                view.removeOnAttachStateChangeListener(this)
                lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            }
        })
    }
}
