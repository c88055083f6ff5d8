/*
 * Rewrites a stored work request under the same id with a new spec. It builds a copy of the new
 * spec seeded with values read from the old spec and passes that copy through EnqueueUtilsKt.b
 * with the schedulers. It then writes the result and runs a tag-table operation for the id before
 * handing the id and new tags to workTagDao.a. Unless progress is kept, it also clears state for
 * the id through workSpecDao.g and a progress-DAO operation. The spec write is issued before any
 * tag or progress step.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.utils.EnqueueUtilsKt;

import java.util.LinkedHashSet;
import java.util.List;

public final class WorkRequeueRunnable implements Runnable {
   public final WorkDatabase database;
   public final WorkSpec workSpec;
   public final String workSpecId;
   public final boolean keepProgress;
   public final WorkSpec newWorkSpec;
   public final List schedulers;
   public final LinkedHashSet tags;

   public WorkRequeueRunnable(WorkDatabase database, WorkSpec workSpec, WorkSpec newWorkSpec, List schedulers, String workSpecId, LinkedHashSet tags, boolean keepProgress) {
      this.database = database;
      this.workSpec = workSpec;
      this.newWorkSpec = newWorkSpec;
      this.schedulers = schedulers;
      this.workSpecId = workSpecId;
      this.tags = tags;
      this.keepProgress = keepProgress;
   }

   public final void run() {
      WorkDatabase db = this.database;
      WorkSpecDao_Impl workSpecDao = (WorkSpecDao_Impl)db.workSpecDao();
      WorkTagDao_Impl workTagDao = (WorkTagDao_Impl)db.workTagDao();
      WorkSpec oldSpec = this.workSpec;
      Object state = oldSpec.b;
      int runAttemptCount = oldSpec.k;
      long lastEnqueueTime = oldSpec.n;
      // The copy receives the old spec's t plus one; for example, t = 3 gives 4.
      int nextGeneration = oldSpec.t + 1;
      WorkSpec newSpec = this.newWorkSpec;
      // copy of the new spec that keeps the old spec's state and counters
      WorkSpec updatedSpec = WorkSpec.b(newSpec, (String)null, (WorkInfo.State)state, (String)null, runAttemptCount, lastEnqueueTime, oldSpec.s, nextGeneration, oldSpec.u, oldSpec.v, 29613053);
      // Only when the new spec's v equals exactly 1 does the copy take the new spec's u and have
      // its own v raised by one after copying.
      if (newSpec.v == 1) {
         updatedSpec.u = newSpec.u;
         ++updatedSpec.v;
      }

      // The spec returned by EnqueueUtilsKt.b replaces the local copy, so the write below stores
      // that returned spec.
      updatedSpec = EnqueueUtilsKt.b(this.schedulers, updatedSpec);
      DBUtil.c(workSpecDao.a, false, true, new WorkSpecWriter(workSpecDao, updatedSpec, (byte)1));
      String id = this.workSpecId;
      // getClass() forces a null check on the id before it is used for tags and progress.
      id.getClass();
      DBUtil.c(workTagDao.a, false, true, new WorkSpecDbOperation(id, (byte)4));
      workTagDao.a(id, this.tags);
      // With keepProgress false, the id is passed with -1L to workSpecDao.g and a progress-table
      // operation runs for it; with true, both steps are skipped.
      if (!this.keepProgress) {
         workSpecDao.g(-1L, id);
         WorkProgressDao_Impl progressDao = (WorkProgressDao_Impl)db.workProgressDao();
         DBUtil.c(progressDao.a, false, true, new WorkDatabaseQuery(id, (byte)22));
      }

   }
}
