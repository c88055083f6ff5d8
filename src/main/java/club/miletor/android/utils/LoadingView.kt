package club.miletor.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import club.miletor.android.R

class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var hintText: TextView
    private lateinit var loadingView: ImageView
    private var state: Boolean = false

    init {
        // Passing this as root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.loading_layout,this).apply {
            hintText = findViewById(R.id.hintText)
            loadingView = findViewById(R.id.loadingView)
        }
    }

    /**
     * True only between startLoading and stopLoading.
     */
    fun getState(): Boolean {
        return this.state
    }

    /**
     * The spinner is removed from layout. A null hint hides the text with INVISIBLE, so its space
     * is kept.
     */
    fun stopLoading(hint: String? = null) {
        this.state = false
        loadingView.clearAnimation()
        loadingView.visibility = GONE
        hintText.visibility = if (hint != null) {
            hintText.text = hint
            View.VISIBLE
        } else View.INVISIBLE
    }

    /**
     * The animation is reloaded on each call. The linear interpolator keeps rotation speed
     * constant.
     */
    fun startLoading(text: String) {
        this.state = true
        hintText.visibility = View.VISIBLE
        hintText.text = text
        loadingView.visibility = View.VISIBLE
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, R.anim.anim_circle_rotate).apply {
                interpolator = LinearInterpolator()
            }
        loadingView.startAnimation(rotateAnimation)
    }

    companion object {
        const val initialValue = 0
    }
}
