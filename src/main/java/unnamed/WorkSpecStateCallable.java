/*
 * Answers a yes-or-no question about a worker wrapper's WorkSpec, with the variant fixed at
 * construction selecting which. Variant 0 reads only the in-memory spec and returns TRUE, logging
 * a reason, when the state is not ENQUEUED or when the run is early. Any other variant reads the
 * stored state through the DAO. Only when that state is ENQUEUED does it pass RUNNING and the id
 * to the DAO, run a WorkSpecDbOperation through DBUtil, pass -256 and the id to the DAO, and
 * return TRUE; otherwise it makes none of those calls and returns FALSE.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.WorkerWrapperKt;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.concurrent.Callable;

public final class WorkSpecStateCallable implements Callable {
    public final byte variant;
    public final WorkerWrapper wrapper;

    public WorkSpecStateCallable(WorkerWrapper wrapper, byte variant) {
        this.variant = variant;
        this.wrapper = wrapper;
    }

    @Override
    public final Object call() {
        Boolean bool;
        byte variant = this.variant;
        WorkerWrapper wrapper = this.wrapper;
        switch (variant) {
            case 0:
                WorkSpec workSpec = wrapper.a;
                String id = workSpec.c;
                WorkInfo.State state = workSpec.b;
                WorkInfo.State enqueued = WorkInfo.State.ENQUEUED;
                if (state != enqueued) {
                    String tag = WorkerWrapperKt.a;
                    Logger.get().a(tag, id + " is not in ENQUEUED state. Nothing more to do");
                    bool = Boolean.TRUE;
                } else if (!workSpec.c() && (workSpec.b != enqueued || workSpec.k <= 0)
                        || System.currentTimeMillis() >= workSpec.a()) {
                    // Inside this branch workSpec.b is already ENQUEUED, so the test reduces to
                    // (!c() and k <= 0) or the clock having reached a(); for example, with c()
                    // true and a() still in the future, the else branch logs the delay and returns
                    // TRUE.
                    bool = Boolean.FALSE;
                } else {
                    Logger.get().a(WorkerWrapperKt.a, "Delaying execution for " + id + " because it is being executed before schedule.");
                    bool = Boolean.TRUE;
                }
                return bool;
            default:
                WorkSpecDao workSpecDao = wrapper.h;
                String workSpecId = wrapper.c;
                WorkSpecDao_Impl workSpecDao_Impl = (WorkSpecDao_Impl) workSpecDao;
                WorkInfo.State currentState = workSpecDao_Impl.d(workSpecId);
                WorkInfo.State enqueuedState = WorkInfo.State.ENQUEUED;
                boolean started = false;
                if (currentState == enqueuedState) {
                    workSpecDao_Impl.j(WorkInfo.State.RUNNING, workSpecId);
                    Number number = (Number) DBUtil.c(workSpecDao_Impl.a, false, true, new WorkSpecDbOperation(workSpecId, (byte) 0));
                    number.intValue();
                    workSpecDao_Impl.k(-256, workSpecId);
                    started = true;
                }
                return Boolean.valueOf(started);
        }
    }
}
