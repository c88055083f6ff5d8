/*
 * Fills the share market screen's three card thumbnail slots from the ids in ShareCardBagData.
 * run() handles slot 1, then 2, then 3 in sequence. For each slot, the database lookup and
 * card-data build run on the IO dispatcher, then the binding, visibility and GestureDetector touch
 * listener are applied back on the caller's context. Each slot sends confirmed single taps to
 * dispatchSwipe, and long presses set a filter type equal to the slot's zero-based index.
 */
package club.miletor.android.filesystem.card_bag

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.CardDao
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.buildCardData
import club.miletor.android.utils.dispatchSwipe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnimationEndLoader(
    private val data: ShareCardBagData,
    private val fragment: ShareMarketFragment
) {
    /**
     * Call this from a coroutine on the main thread, because views are touched after each
     * withContext returns to the caller's context. A slot with a null id is hidden; a slot whose
     * id finds no entity keeps the visibility it already had.
     */
    suspend fun run() {
        if (data.thumbnailCardId1 == null) {
            fragment.binding.cardView1.root.visibility = View.GONE
        } else {
            // Yields null when findArticle finds no row, so the binding below is skipped.
            val case1 = withContext(Dispatchers.IO) {
                val entity = CardDao.findArticle(
                    fragment.viewModel.fmSystemRepository.dao,
                    data.thumbnailCardId1!!
                )
                if (entity != null) {
                    entity.buildCardData(false, false, null, App.instance.getString(R.string.memory_state_new_card))
                } else {
                    null
                }
            }
            if (case1 != null) {
                val root = fragment.binding.cardView1.root
                CardViewBuild.bindCard(root, case1, null)
                root.visibility = View.VISIBLE
                // onDown returns true so the detector keeps receiving the rest of the gesture;
                // without it the tap, double-tap and long-press callbacks would not fire.
                val detector1 = GestureDetector(root.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(event: MotionEvent): Boolean = true

                    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                        // Fires only after the double-tap timeout passes with no second tap, and
                        // forwards the tap event and this slot's card data.
                        dispatchSwipe(root, event, case1)
                        return true
                    }

                    // A double tap is only consumed; GestureDetector does not report it through
                    // onSingleTapConfirmed.
                    override fun onDoubleTap(event: MotionEvent): Boolean = true

                    override fun onLongPress(event: MotionEvent) {
                        // Long press on slot 1 selects filter type 0; slots 2 and 3 use 1 and 2.
                        fragment.shareMarkViewModel.updateFilterType(0)
                    }

                    override fun onSingleTapUp(event: MotionEvent): Boolean {
                        // Runs on the finger-up of a tap, before onSingleTapConfirmed, so a
                        // confirmed single tap both performs the view's click and later dispatches
                        // the swipe.
                        root.performClick()
                        return true
                    }
                })
                // The detector's result becomes the listener's result, so the view's own touch
                // handling runs only for events the detector leaves unconsumed.
                root.setOnTouchListener { _, event -> detector1.onTouchEvent(event) }
            }
        }
        if (data.thumbnailCardId2 == null) {
            fragment.binding.cardView2.root.visibility = View.GONE
        } else {
            val case2 = withContext(Dispatchers.IO) {
                val entity = CardDao.findArticle(
                    fragment.viewModel.fmSystemRepository.dao,
                    data.thumbnailCardId2!!
                )
                if (entity != null) {
                    entity.buildCardData(false, false, null, App.instance.getString(R.string.memory_state_new_card))
                } else {
                    null
                }
            }
            if (case2 != null) {
                val root = fragment.binding.cardView2.root
                CardViewBuild.bindCard(root, case2, null)
                root.visibility = View.VISIBLE
                val detector2 = GestureDetector(root.context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(event: MotionEvent): Boolean = true

                    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                        dispatchSwipe(root, event, case2)
                        return true
                    }

                    override fun onDoubleTap(event: MotionEvent): Boolean = true

                    override fun onLongPress(event: MotionEvent) {
                        fragment.shareMarkViewModel.updateFilterType(1)
                    }

                    override fun onSingleTapUp(event: MotionEvent): Boolean {
                        root.performClick()
                        return true
                    }
                })
                root.setOnTouchListener { _, event -> detector2.onTouchEvent(event) }
            }
        }
        // The third slot is last, so returning here or at the missing-entity check below just ends
        // run().
        if (data.thumbnailCardId3 == null) {
            fragment.binding.cardView3.root.visibility = View.GONE
            return
        }
        val case3 = withContext(Dispatchers.IO) {
            val entity = CardDao.findArticle(
                fragment.viewModel.fmSystemRepository.dao,
                data.thumbnailCardId3!!
            )
            if (entity != null) {
                entity.buildCardData(false, false, null, App.instance.getString(R.string.memory_state_new_card))
            } else {
                null
            }
        }
        if (case3 == null) {
            return
        }
        val root = fragment.binding.cardView3.root
        CardViewBuild.bindCard(root, case3, null)
        root.visibility = View.VISIBLE
        val detector3 = GestureDetector(root.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(event: MotionEvent): Boolean = true

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                dispatchSwipe(root, event, case3)
                return true
            }

            override fun onDoubleTap(event: MotionEvent): Boolean = true

            override fun onLongPress(event: MotionEvent) {
                fragment.shareMarkViewModel.updateFilterType(2)
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                root.performClick()
                return true
            }
        })
        root.setOnTouchListener { _, event -> detector3.onTouchEvent(event) }
    }
}
