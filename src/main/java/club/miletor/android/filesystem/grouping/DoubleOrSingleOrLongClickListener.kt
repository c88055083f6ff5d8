package club.miletor.android.filesystem.grouping

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import club.miletor.android.databinding.FragmentGroupingBinding

class DoubleOrSingleOrLongClickListener(
    private val view: View,
    private val fragment: GroupingFragment
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true from onDown lets the detector deliver the later tap and double-tap events.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        view.performClick()
        return true
    }

    /**
     * Calls E0(0) on the catalogue list's layout manager; does nothing when none is attached.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val linearLayoutManager =
            (fragment.binding as FragmentGroupingBinding).catalogueRecyclerView.layoutManager
        linearLayoutManager?.E0(0)
        return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return true
    }
}
