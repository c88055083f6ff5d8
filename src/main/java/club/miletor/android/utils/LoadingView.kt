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

    /** The loading state of a list: the spinner without text. */
    fun showLoadingUi() = startLoading("")

    /**
     * The list failed to load: the spinner stops and an error hint shows; with showRetry a tap on
     * this view clears the hint and calls retry.
     */
    fun showErrorUi(retry: () -> Unit, showRetry: Boolean) {
        stopLoading(context.getString(if (showRetry) R.string.load_failed_retry_tips else R.string.load_failed_tips))
        setOnClickListener(if (showRetry) OnClickListener { setOnClickListener(null); showLoadingUi(); retry() } else null)
    }

    /** The list loaded: no spinner and no hint. */
    fun showSuccessUi() {
        setOnClickListener(null)
        stopLoading(null)
    }

    companion object {
        const val initialValue = 0
    }
}
