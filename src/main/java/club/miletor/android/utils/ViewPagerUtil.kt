/*
 * Extension helpers for ViewPager2. One reaches its inner RecyclerView through reflection to
 * enlarge the swipe slop; the other finds the Fragment on the current page by its item-id tag.
 * Failures are caught: the first leaves the pager unchanged and the second returns null.
 */
package club.miletor.android.utils

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import java.lang.reflect.Field

/**
 * ViewPager2通过反射调整SlopTouch获取更佳的滑动体验
 * @receiver ViewPager2
 */
fun ViewPager2.increaseTouchSlop() {
    try {
        // "k" is the field holding the internal RecyclerView
        val f = ViewPager2::class.java.getDeclaredField("k")
        f.isAccessible = true
        val mRecyclerView: RecyclerView = f.get(this) as RecyclerView
        val touchSlop: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlop.isAccessible = true
        val origin: Int = touchSlop.get(mRecyclerView) as Int
        // Tripling means a drag must travel three times as far before it counts as a swipe, for
        // example 8 px becomes 24 px. Each call multiplies again, so two calls give nine times the
        // original.
        touchSlop.set(mRecyclerView, origin * 3)
    } catch (e: Exception) {
    }
}

 fun ViewPager2.getCurrentFragment(supportFragmentManager: FragmentManager) : Fragment? {
    return try {
        // The tag is "f" plus the item id. With no adapter the template yields "fnull", which
        // finds nothing.
        supportFragmentManager.findFragmentByTag("f${adapter?.getItemId(currentItem)}")
    } catch (e: Exception) {
        Log.d("ViewPager2", "获取当前fragment失败")
        null
    }
}
