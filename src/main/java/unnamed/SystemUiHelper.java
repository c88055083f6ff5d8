/*
 * Static helpers around Android window and ActivityManager calls: one lists historical process
 * exit reasons, one does nothing, and one makes the window's decor fit the system windows.
 */
package unnamed;

import android.app.ActivityManager;
import android.view.Window;

import java.util.List;

public abstract class SystemUiHelper
{
    public static List historicalExitReasons(final ActivityManager activityManager) {
        // A null package, pid 0 and maxNum 0 ask for the calling package's records for all
        // processes, with no limit on the count.
        return activityManager.getHistoricalProcessExitReasons((String)null, 0, 0);
    }
    
    public static void noOp() {
    }
    
    public static void fitSystemWindows(final Window window) {
        window.setDecorFitsSystemWindows(true);
    }
}
