/*
 * Applies one fixed side effect to each object passed to accept, chosen by the mode byte given at
 * construction. The mode never changes, so one instance always runs the same branch. Each branch
 * casts the argument to the type it needs. The branches cover normalizing an XMLBeans DOM node,
 * running a failable or plain runnable, clearing a concurrent map, polling a file observer,
 * closing a Closeable quietly, two deque helpers, registering a log4j provider, passing an int to
 * a Tag method, and unsetting table cell margin or table border children.
 */
package unnamed;

import java.io.Closeable;
import java.util.Deque;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;

import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.logging.log4j.spi.Provider;
import org.apache.logging.log4j.util.ProviderUtil;
import org.apache.xmlbeans.impl.store.DomImpl;
import org.jsoup.parser.Tag;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class ActionConsumer implements Consumer {
    /**
     * Chooses the branch in accept; modes 0 through 28 have their own case and every other byte
     * value, negatives included, reaches the default.
     */
    public final byte mode;

    public ActionConsumer(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        // Every case returns at once, so there is no fall-through; an argument of the wrong type
        // for the mode throws ClassCastException at its cast.
        switch (this.mode) {
            case 0:
                DomImpl.node_normalize((DomImpl.Dom) obj);
                return;
            case 1:
                Failable.j((FailableRunnable) obj);
                return;
            case 2:
                ((ConcurrentMap) obj).clear();
                return;
            case 3:
                ((FileAlterationObserver) obj).checkAndNotify();
                return;
            case 4:
                // Any IOException thrown while closing is swallowed, so this mode never fails on a
                // close error.
                IOUtils.closeQuietly((Closeable) obj);
                return;
            case 5:
                LayerManager.Cleanup.c((Deque) obj);
                return;
            case 6:
                LayerManager.Cleanup.b((Deque) obj);
                return;
            case 7:
                // Adds the provider to log4j's provider registry.
                ProviderUtil.addProvider((Provider) obj);
                return;
            case 8:
                ((Tag) obj).d(256);
                return;
            case 9:
                ((Tag) obj).d(512);
                return;
            case 10:
                ((Tag) obj).d(4);
                return;
            case 11:
                ((Tag) obj).d(0);
                return;
            case 12:
                ((Tag) obj).d(4);
                return;
            case 13:
                ((Tag) obj).d(4);
                return;
            case 14:
                ((Tag) obj).d(0);
                return;
            case 15:
                ((Tag) obj).d(256);
                return;
            case 16:
                ((Tag) obj).d(0);
                return;
            case 17:
                ((Tag) obj).d(8);
                return;
            case 18:
                ((Tag) obj).d(2);
                return;
            case 19:
                ((Tag) obj).d(64);
                return;
            case 20:
                ((Tag) obj).d(128);
                return;
            case 21:
                ((Runnable) obj).run();
                return;
            case 22:
                ((CTTblCellMar) obj).unsetTop();
                return;
            case 23:
                ((CTTblCellMar) obj).unsetLeft();
                return;
            case 24:
                ((CTTblBorders) obj).unsetBottom();
                return;
            case 25:
                ((CTTblBorders) obj).unsetInsideH();
                return;
            case 26:
                ((CTTblBorders) obj).unsetInsideV();
                return;
            case 27:
                ((CTTblBorders) obj).unsetLeft();
                return;
            case 28:
                ((CTTblBorders) obj).unsetTop();
                return;
            // Reached for mode 29 and above and for any negative mode, removing the right border.
            default:
                ((CTTblBorders) obj).unsetRight();
                return;
        }
    }
}
