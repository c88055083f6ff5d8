/*
 * Runnable that scrolls a RecyclerView, when it runs, so that the item at position sits at the
 * start edge with zero offset.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionRunnable implements Runnable {
    public final byte kind;
    public final RecyclerView recyclerView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerView recyclerView, int position, byte kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The layout manager is fetched at run time and must be a LinearLayoutManager. Any
                // other manager makes the cast throw ClassCastException, and a null one makes the
                // call throw NullPointerException.
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(this.position, 0);
                return;
            default:
                RecyclerView.LayoutManager layoutManager2 = this.recyclerView.getLayoutManager();
                ((LinearLayoutManager) layoutManager2).scrollToPositionWithOffset(this.position, 0);
                return;
        }
    }
}
