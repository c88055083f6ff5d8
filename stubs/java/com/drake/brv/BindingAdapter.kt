// Stand-in for the BRV library (com.drake.brv), written from its callers: a RecyclerView adapter driven by registered item types and bind callbacks.
package com.drake.brv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.annotaion.AnimationType
import com.drake.brv.listener.ItemDifferCallback
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Item types live in [typePool] (exact class) and [interfacePool] (interfaces, matched with isInstance); each maps a
 * KType or KClass to a function (model, position) -> layout id. The layout id is the view type.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Exact-class item types. */
    @JvmField
    val typePool: MutableMap<Any, Any> = LinkedHashMap()

    /** Interface item types. */
    @JvmField
    val interfacePool: MutableMap<Any, Any> = LinkedHashMap()

    /** onBind block. */
    @JvmField
    var onBind: Function1<BindingViewHolder, Any?>? = null

    /** onPayload block, given the holder and the non-empty payload list. */
    @JvmField
    var onPayload: Function2<BindingViewHolder, List<Any>, Any?>? = null

    /** Differ used by [models] and [setDifferModels]. */
    @JvmField
    var itemDifferCallback: ItemDifferCallback? = null

    /** The models shown, in order. */
    private var modelList: MutableList<Any?> = ArrayList()

    /** The shown models, as a list that the caller may change in place. */
    val mutable: MutableList<Any?> get() = modelList

    /** Whether items slide in as they are first shown. */
    @JvmField
    var animationEnabled: Boolean = false

    var rv: RecyclerView? = null
        private set

    private var animationType: AnimationType? = null
    private var lastAnimatedPosition = -1
    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private var itemClick: (BindingViewHolder.(Int) -> Unit)? = null

    var itemTouchHelper: ItemTouchHelper? = null
        set(value) {
            field?.attachToRecyclerView(null)
            field = value
            rv?.let { value?.attachToRecyclerView(it) }
        }

    /**
     * Replacing the list diffs it against the old one when an [itemDifferCallback] is set, so
     * unchanged rows stay and changed ones get their payload; otherwise every row is rebound.
     */
    var models: List<Any?>?
        get() = modelList
        set(value) {
            val differ = itemDifferCallback
            if (differ != null && modelList.isNotEmpty() && value != null) {
                setDifferModels(value)
            } else {
                modelList = if (value == null) ArrayList() else ArrayList(value)
                lastAnimatedPosition = -1
                notifyDataSetChanged()
            }
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        addType<M> { layout }
    }

    inline fun <reified M> addType(noinline block: M.(Int) -> Int) {
        val pool = if (Modifier.isInterface(M::class.java.modifiers)) interfacePool else typePool
        pool[typeOf<M>()] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onPayload(block: BindingViewHolder.(List<Any>) -> Unit) {
        onPayload = block
    }

    /** Click on the views with these ids, or on the whole item when no id is given. */
    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        if (id.isEmpty()) itemClick = block
        for (i in id) clickListeners[i] = block
    }

    fun @receiver:IdRes Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    fun setAnimation(type: AnimationType) {
        animationType = type
        animationEnabled = true
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = modelList[position] as M

    /**
     * Diffs [newModels] against the shown list with [itemDifferCallback] (plain equality without
     * one) and dispatches only the changes, on the main thread.
     */
    fun setDifferModels(newModels: List<Any?>?) {
        val old = modelList
        val new: MutableList<Any?> = if (newModels == null) ArrayList() else ArrayList(newModels)
        val differ = itemDifferCallback
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = old[oldItemPosition] ?: return new[newItemPosition] == null
                val n = new[newItemPosition] ?: return false
                return differ?.areItemsTheSame(o, n) ?: (o == n)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = old[oldItemPosition] ?: return new[newItemPosition] == null
                val n = new[newItemPosition] ?: return false
                return differ?.areContentsTheSame(o, n) ?: (o == n)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val o = old[oldItemPosition] ?: return null
                val n = new[newItemPosition] ?: return null
                return differ?.getChangePayload(o, n)
            }
        })
        val apply = Runnable {
            modelList = new
            result.dispatchUpdatesTo(this)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) apply.run() else mainHandler.value.post(apply)
    }

    override fun getItemCount(): Int = modelList.size

    override fun getItemViewType(position: Int): Int {
        val model = modelList[position] ?: throw IllegalStateException("No model at position $position")
        val block = findType(model, typePool, true) ?: findType(model, interfacePool, false) ?: findType(model, typePool, false)
            ?: throw NoSuchElementException("No item type registered for ${model.javaClass.name}")
        @Suppress("UNCHECKED_CAST")
        return ((block as Function2<Any?, Int, Any?>).invoke(model, position) as Number).toInt()
    }

    private fun findType(model: Any, pool: Map<Any, Any>, exact: Boolean): Any? {
        for ((key, block) in pool) {
            val kClass = when (key) {
                is KType -> key.classifier as? KClass<*>
                is KClass<*> -> key
                is Class<*> -> key.kotlin
                else -> null
            } ?: continue
            val type = kClass.javaObjectType
            if (if (exact) type == model.javaClass else type.isInstance(model)) return block
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(view, this)
        itemClick?.let { block -> view.setOnClickListener { holder.block(view.id) } }
        for ((id, block) in clickListeners) {
            val target = if (view.id == id) view else view.findViewById(id) ?: continue
            target.setOnClickListener { holder.block(id) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = modelList[position]
        onBind?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        if (payloads.isNotEmpty() && payload != null) {
            holder._data = modelList[position]
            payload.invoke(holder, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        val position = holder.layoutPosition
        if (animationEnabled && animationType == AnimationType.SLIDE_BOTTOM && position > lastAnimatedPosition) {
            lastAnimatedPosition = position
            val view = holder.itemView
            view.translationY = view.height.toFloat().coerceAtLeast(view.resources.displayMetrics.density * 48)
            view.alpha = 0f
            view.animate().translationY(0f).alpha(1f).setDuration(300L).start()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        if (rv === recyclerView) rv = null
    }

    class BindingViewHolder(itemView: View, val adapter: BindingAdapter) : RecyclerView.ViewHolder(itemView) {
        /** The item view's context. */
        val context: Context = itemView.context

        @JvmField
        var _data: Any? = null

        @PublishedApi
        internal var viewBinding: ViewBinding? = null

        /** The model's index in the adapter's models. */
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        /** The item's view binding, made once by the binding class's static bind(View). */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val cached = viewBinding
            if (cached is B) return cached
            val binding = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
            viewBinding = binding
            return binding
        }
    }

    companion object {
        /** Main-thread handler that applies diffs computed off the main thread. */
        @JvmField
        val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    }
}
