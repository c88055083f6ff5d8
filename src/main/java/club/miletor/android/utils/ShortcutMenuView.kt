/*
 * Builds a floating shortcut menu: a round main button anchored bottom-end and a square item panel
 * centred in the layout, hidden at first. Each gesture and card tap on these views is forwarded to
 * a public lambda property that the host assigns; all of them default to doing nothing. isOpen
 * holds the shared state. onTouchEvent and closeMenu read it. closeMenu clears it and fades and
 * shrinks the panel, and the panel is set GONE at the end only if it was not reopened in the
 * meantime.
 */
package club.miletor.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.GravityCompat
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView
import unnamed.ShortcutMenuClickAction
import unnamed.TaggedLambda

class ShortcutMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Converted to pixels once. It is used for both the width and the height of the main button,
     * and is also handed to the button itself.
     */
    private val buttonSize = SizeUtils.dp2px(56f)
    private lateinit var menuIv: MenuImageView
    /**
     * The close animation's end listener checks this flag again, so a reopen during the 200 ms
     * close keeps the panel on screen.
     */
    var isOpen = false

    /**
     * The setter is private but the getter is internal, so the open-animation listener in this
     * package can make the panel visible.
     */
    internal lateinit var menuItemLayout: View
        private set

    val mainButton: View get() = menuIv

    init {
        // The panel is a 256dp square, converted to pixels here.
        val itemSize = SizeUtils.dp2px(256f)
        // create main button
        menuIv = MenuImageView(context, buttonSize).apply {
            setImageResource(R.drawable.ic_buoy_60dp)
            // While the panel is open a tap closes it (ShortcutMenuClickAction 0).
            onClick = { ShortcutMenuClickAction(this@ShortcutMenuView, 0).invoke(this) }
            // Opens only from the closed state, with a short vibration; beforeOpenItemClick runs
            // before the panel becomes visible (TaggedLambda 26).
            longClick = { TaggedLambda(this@ShortcutMenuView, context, 26).invoke(this) }
            // A long press followed by a move closes the panel; both arguments are ignored.
            longMoveClick = { _, _ -> closeMenu() }
            // Each forwarding lambda reads its property when it is invoked, so a callback
            // reassigned after construction still takes effect.
            onUpClick = { menuUpClick(this, it) }
            onUpRatioClick = { menuUpRatioClick(this, it) }
            onDownClick = { menuDownClick(this, it) }
            onDownRatioClick = { menuDownRatioClick(this, it) }
            onLeftClick = { menuLeftClick(this) }
            onLeftRatioClick = { menuLeftRatioClick(this, it) }
            onRightClick = { menuRightClick(this) }
            onRightRatioClick = { menuRightRatioClick(this, it) }
            onSlideEnd = { menuSlideEnd(this) }
            // The !! throws if the button ever reports a null coordinate, so moveMenuLocation only
            // ever sees non-null ints.
            moveLocation = { x, y -> moveMenuLocation(x!!, y!!) }
            // While the panel is open the button hides, and keeps its alpha (ShortcutMenuClickAction 2).
            onTouchUp = {
                performClick()
                ShortcutMenuClickAction(this@ShortcutMenuView, 2).invoke(this) as Boolean
            }
        }
        // The button sits bottom-end, with the button's own spaceRight as the right margin and
        // four times its spaceBottom above the bottom edge.
        addView(menuIv, LayoutParams(buttonSize, buttonSize).apply {
            rightMargin = menuIv.spaceRight
            bottomMargin = menuIv.spaceBottom * 4
            gravity = GravityCompat.END or Gravity.BOTTOM
        })
        // Inflated with a null parent, so the panel's size and gravity come only from the params
        // in the addView call below. INVISIBLE rather than GONE keeps it measured before its first
        // open.
        menuItemLayout = LayoutInflater.from(context)
            .inflate(R.layout.shortcut_menu_tool_back_window, null).apply {
                visibility = INVISIBLE
            }
        addView(menuItemLayout, LayoutParams(itemSize, itemSize).apply {
            gravity = Gravity.CENTER
        })
        menuItemLayout.findViewById<MaterialCardView>(R.id.recording).apply {
            setOnClickListener { annotationClick(this) }
        }
        menuItemLayout.findViewById<MaterialCardView>(R.id.laserPointer).apply {
            setOnClickListener { recordClick(this) }
        }
        menuItemLayout.findViewById<MaterialCardView>(R.id.scratchPaper).apply {
            setOnClickListener { highlighterClick(this) }
        }
        menuItemLayout.findViewById<MaterialCardView>(R.id.annotation).apply {
            setOnClickListener { draftClick(this) }
        }
    }

    /**
     * While the panel is open, any touch that reaches this layout is consumed and closes the
     * panel. Otherwise the normal FrameLayout handling applies.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isOpen) {
            closeMenu()
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    /**
     * Does nothing when the panel is already closed, so repeated calls start no second animation.
     */
    fun closeMenu() {
        if (isOpen) {
            isOpen = false
            menuIv.run {
                // restore the button unless a pending animation is queued on a visible button
                if (animation == null || animation.hasStarted() || visibility != VISIBLE)
                    changeDisState(MenuDisState.CR, 200L, 0L)
            }
            // Over 200 ms, alpha goes from 1 to 0 and both scales go from 1 to 0.1. These start
            // values are fixed and do not come from the panel's current state.
            val alpha = ObjectAnimator.ofFloat(menuItemLayout, "alpha", 1f, 0f)
            val scaleX = ObjectAnimator.ofFloat(menuItemLayout, "scaleX", 1f, 0.1f)
            val scaleY = ObjectAnimator.ofFloat(menuItemLayout, "scaleY", 1f, 0.1f)
            val animationSet = AnimatorSet().apply {
                this.duration = 200
                playTogether(listOf(alpha, scaleX, scaleY))
                // The panel becomes GONE when this animation ends, unless it was reopened meanwhile.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isOpen) menuItemLayout.visibility = GONE
                    }
                })
            }
            animationSet.start()
        }
    }

    /**
     * A no-op default, so an unassigned gesture is simply ignored.
     */
    var menuClick: MenuImageView.() -> Unit = {
    }

    /**
     * The Float? comes from the button and is passed through unchanged; it may be null.
     */
    var menuUpClick: MenuImageView.(Float?) -> Unit = { progress -> }
    var menuUpRatioClick: MenuImageView.(Float?) -> Unit = { progress -> }

    var menuDownClick: MenuImageView.(Float?) -> Unit = { progress -> }
    var menuDownRatioClick: MenuImageView.(Float?) -> Unit = { progress -> }

    var menuLeftClick: MenuImageView.() -> Unit = {
    }
    var menuLeftRatioClick: MenuImageView.(Float?) -> Unit = { progress -> }

    var menuRightClick: MenuImageView.() -> Unit = {
    }
    var menuRightRatioClick: MenuImageView.(Float?) -> Unit = { progress -> }

    var menuSlideEnd: MenuImageView.() -> Unit = {
    }

    /**
     * Card callbacks receive the tapped MaterialCardView as their receiver.
     */
    var annotationClick: MaterialCardView.() -> Unit = {
    }
    var recordClick: MaterialCardView.() -> Unit = {
    }
    var highlighterClick: MaterialCardView.() -> Unit = {
    }
    var draftClick: MaterialCardView.() -> Unit = {
    }

    var moveMenuLocation: (Int, Int) -> Unit = { x, y -> }

    var beforeOpenItemClick: View.() -> Unit = {
    }

    companion object {
        const val NO_STATE = 0
    }
}
