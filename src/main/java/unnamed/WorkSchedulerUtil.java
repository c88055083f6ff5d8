/*
 * Static helpers, each making a single platform call with a fixed argument.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.job.JobScheduler;

public abstract class WorkSchedulerUtil {
    public static JobScheduler forWorkNamespace(JobScheduler original) {
        // Returns a JobScheduler limited to this fixed namespace string, so it sees only jobs
        // scheduled in that namespace.
        return original.forNamespace("androidx.work.systemjobscheduler");
    }
    public static void allowBackgroundActivityStart(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(
                /*MODE_BACKGROUND_ACTIVITY_START_ALLOWED*/
                1
        );
    }
}
