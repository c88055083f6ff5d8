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
     * A fresh registry replaces the destroyed one each time the view is detached.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                lifecycleRegistry.currentState = Lifecycle.State.CREATED
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The listener stays registered, and a fresh registry serves the next attach of
                // the same view.
                lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
                lifecycleRegistry = LifecycleRegistry(this@LifecycleViewHolder)
            }
        })
    }
}
