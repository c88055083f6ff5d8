/*
 * Chooses how a submitted task runs from kind: 0 hands it to the ArchTaskExecutor disk IO
 * executor, 1 returns without running it, and any other value runs it at once on the calling
 * thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final byte kind;

    public ExecutorAdapter(byte b) {
        this.kind = b;
    }

    private final void discard(Runnable runnable) {
    }

    @Override
    public final void execute(Runnable runnable) {
        byte b = this.kind;
        switch (b) {
            case 0:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
            case 1:
                return;
            default:
                // Runs synchronously, so exceptions from the task reach the caller of execute.
                runnable.run();
                return;
        }
    }
}
