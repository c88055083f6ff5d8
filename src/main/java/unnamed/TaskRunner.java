package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Button;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.changelist.ComposerChangeListWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;
import androidx.compose.runtime.tooling.ComposeStackTraceFrame;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.utils.EnqueueRunnable;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.filesystem.grouping.GroupViewModel;
import club.miletor.android.filesystem.tag.TagDeleteLabelAction;
import club.miletor.android.filesystem.tag.TagManageFragment;
import club.miletor.android.filesystem.tag.TagRenameAction;
import club.miletor.android.repository.FmSystemRepository;
import club.miletor.android.utils.PopupDialogManage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Runs one of several unrelated actions chosen by kind. The meaning and type of first, second and
 * third depend on kind, so each must be built with the objects its branch casts to. Otherwise
 * invoke throws ClassCastException.
 */
public final class TaskRunner implements Function0 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always selects the kind 0 branch. That branch casts first, second and third to composer,
     * change list and reader.
     */
    public TaskRunner(ComposerImpl composer, ChangeList changeList, SlotReader reader, MovableContentStateReference reference) {
        this.kind = 0;
        this.first = composer;
        this.second = changeList;
        this.third = reader;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ComposerImpl composer = (ComposerImpl) this.first;
                ChangeList changeList = (ChangeList) this.second;
                SlotReader slotReader = (SlotReader) this.third;
                ComposerChangeListWriter writer = composer.I;
                ChangeList savedChangeList = writer.b;
                // Temporarily swaps in the given change list and reader, restoring the previous state afterwards
                try {
                    writer.b = changeList;
                    SlotReader savedReader = composer.D;
                    int[] savedCounts = composer.n;
                    MutableIntObjectMap savedProviders = composer.t;
                    // Counts and providers are cleared to null, not replaced, while v runs. The
                    // enclosing finally puts the reader, counts and providers back even if v
                    // throws.
                    composer.n = null;
                    composer.t = null;
                    try {
                        composer.D = slotReader;
                        boolean savedFlag = writer.e;
                        try {
                            // The flag is forced false only around v and restored in the innermost
                            // finally. State therefore unwinds in the reverse order of setup:
                            // flag, then reader, counts and providers, then change list.
                            writer.e = false;
                            composer.v(null, null);
                        } finally {
                            writer.e = savedFlag;
                        }
                    } finally {
                        composer.D = savedReader;
                        composer.n = savedCounts;
                        composer.t = savedProviders;
                    }
                } finally {
                    writer.b = savedChangeList;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                GroupViewModel viewModel = (GroupViewModel) this.first;
                GroupViewModel.GroupingSelectData selectData = (GroupViewModel.GroupingSelectData) this.second;
                String query = (String) this.third;
                FmSystemRepository fmSystemRepository = viewModel.repository;
                long parentId = selectData.parentId;
                byte type = selectData.type;
                Iterable ids = (Iterable) selectData.selectedIds;
                // Keep only the real ids, dropping the special 0 and -1 entries
                ArrayList arrayList = new ArrayList();
                for (Object next : ids) {
                    long longValue = ((Number) next).longValue();
                    if (longValue != 0 && longValue != -1) {
                        arrayList.add(next);
                    }
                }
                // Whether id 0 is among the selected ids
                boolean containsZero = false;
                for (Object id : ids) {
                    if (((Number) id).longValue() == 0L) {
                        containsZero = true;
                        break;
                    }
                }
                return FmSystemRepository.queryItems(fmSystemRepository, parentId, type, arrayList, selectData.groupId, containsZero, query, selectData.sortType, selectData.sortOrder);
            }
            case 2: {
                ImageMaskFragment fragment = (ImageMaskFragment) this.first;
                MaskDragScaleView maskDragScaleView = (MaskDragScaleView) this.second;
                Button button = (Button) this.third;
                Context requireContext = fragment.requireContext();
                AppKt.vibrate2(requireContext, 50L, 20);
                // The view gets the next mark id after the fragment's last one, e.g. last 3 gives
                // 4.
                maskDragScaleView.setMarkId(fragment.getLastMarkId() + 1);
                // 8 is View.GONE, so the button also gives up its layout space.
                button.setVisibility(8);
                fragment.getViewModel().saveMaskInfo();
                String string = fragment.getString(R.string.image_mask_unbind_tips);
                PopupDialogManage.showToast(string);
                return Unit.INSTANCE;
            }
            case 3: {
                Anchor anchor = (Anchor) this.first;
                SlotWriter slots = (SlotWriter) this.second;
                OperationErrorContext information = (OperationErrorContext) this.third;
                // A null anchor skips this step, and frames are collected from the writer's
                // current position.
                if (anchor != null) {
                    slots.a(slots.c(anchor) - slots.t);
                }
                List frames = ComposeStackTraceBuilderKt.a(slots, null, slots.t, null);
                ComposeStackTraceFrame composeStackTraceFrame = (ComposeStackTraceFrame) CollectionsKt.I(frames);
                Integer num = composeStackTraceFrame != null ? composeStackTraceFrame.a : null;
                // The value from the last slot frame, or null when there are no frames, selects
                // the context frames.
                List contextFrames = information.a(num);
                // When a value exists and context frames were returned, the context list is
                // rebuilt around a new frame carrying that value. The slot frames always come
                // first in the result.
                if (num != null && !contextFrames.isEmpty()) {
                    contextFrames = CollectionsKt.S(CollectionsKt.listOf(new ComposeStackTraceFrame(null, num)), CollectionsKt.t(contextFrames, 1));
                }
                return CollectionsKt.S(frames, contextFrames);
            }
            case 4: {
                MenuItem item = (MenuItem) this.first;
                TagManageFragment fragment = (TagManageFragment) this.second;
                DocManagementEntity docManagementEntity = (DocManagementEntity) this.third;
                int itemId = item.getItemId();
                // Only deleteTag and renameTag act; any other item id returns Unit with no dialog.
                if (itemId != R.id.deleteTag) {
                    if (itemId == R.id.renameTag) {
                        String string2 = fragment.getString(R.string.rename_text);
                        PopupDialogManage.showInputDialog(string2, docManagementEntity.getName(), null, null, new TagRenameAction(fragment, docManagementEntity));
                    }
                    return Unit.INSTANCE;
                }
                // Delete needs only the tag id, while rename below also needs the entity for its
                // current name.
                long tagId = docManagementEntity.getId();
                String string3 = fragment.getString(R.string.delete_text);
                String string4 = fragment.getString(R.string.tag_delete_hint);
                PopupDialogManage.showAlertDialog(string3, string4, new TagDeleteLabelAction(fragment, tagId), null);
                return Unit.INSTANCE;
            }
            default: {
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
                String name = (String) this.second;
                PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) this.third;
                WorkSpecDao_Impl workSpecDao = (WorkSpecDao_Impl) workManagerImpl.c.x();
                List idAndStates = workSpecDao.f(name);
                // More than one entry under the name counts as a chain and is refused. No entry
                // means the request is enqueued fresh under KEEP.
                if (idAndStates.size() <= 1) {
                    WorkSpec.IdAndState idAndState = (WorkSpec.IdAndState) CollectionsKt.firstOrNull(idAndStates);
                    if (idAndState == null) {
                        List list4 = CollectionsKt.listOf(periodicWorkRequest);
                        EnqueueRunnable.a(new WorkContinuationImpl(workManagerImpl, name, ExistingWorkPolicy.KEEP, list4, 0));
                    } else {
                        String id = idAndState.a;
                        WorkSpec workSpec = workSpecDao.e(id);
                        if (workSpec == null) {
                            // Each Failures call is followed by return null in case it returns.
                            Failures.failNotFound("WorkSpec with " + id + ", that matches a name \"" + name + "\", wasn't found");
                            return null;
                        }
                        // A stored spec that fails the c() check is refused, because an update
                        // must keep the worker's type.
                        if (!workSpec.c()) {
                            Failures.failUnsupported("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.");
                            return null;
                        }
                        // A cancelled entry is not updated in place. c(id) is called and the
                        // request is enqueued anew under KEEP.
                        if (idAndState.b == WorkInfo.State.CANCELLED) {
                            workSpecDao.c(id);
                            List list5 = CollectionsKt.listOf(periodicWorkRequest);
                            EnqueueRunnable.a(new WorkContinuationImpl(workManagerImpl, name, ExistingWorkPolicy.KEEP, list5, 0));
                        } else {
                            // The new spec is built from the request's spec but keeps the existing
                            // id, so the stored work retains its identity.
                            WorkSpec updatedSpec = WorkSpec.b(periodicWorkRequest.b, idAndState.a, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                            Processor processor = workManagerImpl.f;
                            WorkDatabase workDatabase = workManagerImpl.c;
                            Configuration configuration = workManagerImpl.b;
                            List schedulers = workManagerImpl.e;
                            LinkedHashSet tags = periodicWorkRequest.c;
                            String workSpecId = updatedSpec.a;
                            WorkManager.UpdateResult updateResult = WorkManager.UpdateResult.NOT_APPLIED;
                            WorkSpec currentSpec = ((WorkSpecDao_Impl) workDatabase.x()).e(workSpecId);
                            if (currentSpec == null) {
                                Failures.failMissing("Worker with " + workSpecId + " doesn't exist");
                                return null;
                            }
                            // Finished work is left untouched, and the call still returns Unit.
                            if (!currentSpec.b.isFinished()) {
                                // The XOR is true only when exactly one side passes c(), i.e. the
                                // type would change. That case throws instead of updating.
                                if (!(currentSpec.c() ^ updatedSpec.c())) {
                                    boolean isRunning;
                                    // The running check reads the processor under its lock k.
                                    synchronized (processor.k) {
                                        isRunning = processor.c(workSpecId) != null;
                                    }
                                    // Only work that is not running goes through the schedulers' b
                                    // before the database update and Schedulers.b after it.
                                    // Running work skips both.
                                    if (!isRunning) {
                                        Iterator it3 = schedulers.iterator();
                                        while (it3.hasNext()) {
                                            ((Scheduler) it3.next()).b(workSpecId);
                                        }
                                    }
                                    WorkSpecUpdateTask updateTask = new WorkSpecUpdateTask(workDatabase, currentSpec, updatedSpec, schedulers, workSpecId, tags, isRunning);
                                    workDatabase.p(new RunnableAdapter(updateTask, (byte) 1));
                                    if (!isRunning) {
                                        Schedulers.schedule(configuration, workDatabase, schedulers);
                                    }
                                    updateResult = WorkManager.UpdateResult.NOT_APPLIED;
                                } else {
                                    StringBuilder sb = new StringBuilder("Can't update ");
                                    sb.append(currentSpec.c() ? "Periodic" : "OneTime");
                                    sb.append(" Worker to ");
                                    sb.append(updatedSpec.c() ? "Periodic" : "OneTime");
                                    sb.append(" Worker. Update operation must preserve worker's type.");
                                    throw new UnsupportedOperationException(sb.toString());
                                }
                            }
                        }
                    }
                } else {
                    Failures.failUnsupported("Can't apply UPDATE policy to the chains of work.");
                    return null;
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TaskRunner(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
