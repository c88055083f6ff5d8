/*
 * Groups three startup steps behind one Runnable, chosen by the kind byte. Kind 0 passes the
 * context to an AppCompatDelegate helper. Kind 1 moves the profile step onto a background thread
 * by queuing a kind 2 task. Kind 2, or any other value, runs that step on the calling thread.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable
{
    public final byte kind;
    public final Context context;
    
    public StartupTask(final Context context, final byte kind) {
        this.kind = kind;
        this.context = context;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        final Context context = this.context;
        switch (kind) {
            case 0: {
                AppCompatDelegate.s(context);
                return;
            }
            // With no core threads and an unbounded queue, the executor still starts one worker
            // for the queued task, and the zero keep-alive lets that thread end once the queue is
            // empty.
            case 1: {
                // Run the profile task on a single background thread
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, (byte)2));
                return;
            }
            default: {
                ProfileInstaller.b(context, new ExecutorAdapter((byte)2), ProfileInstaller.a, false);
            }
        }
    }
}
