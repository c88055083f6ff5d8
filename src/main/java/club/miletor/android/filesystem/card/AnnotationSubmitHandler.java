/*
 * Handles the submit callback for two dialogs, and mode picks which one. The dialog field must be
 * the type that mode expects, or the cast fails. In mode 0 the text from a CardAnnotationDialog's
 * edit field is trimmed. If anything is left, it becomes a new annotation at the front of a copy
 * of the adapter's list, the field is cleared, and saveAnnotations runs on Dispatchers.IO in the
 * view model's scope. Any other mode launches saveNextTime for a CardMemoryNextTimeDialog on its
 * view lifecycle scope.
 */
package club.miletor.android.filesystem.card;

import android.text.Editable;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.database.entitys.AnnotationData;
import club.miletor.android.databinding.PopupAnnotationDialogBinding;
import club.miletor.android.utils.TimeUtil;

import com.drake.brv.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class AnnotationSubmitHandler implements Function1 {
    public final byte mode;
    public final DialogFragment dialog;

    public AnnotationSubmitHandler(DialogFragment dialogFragment, byte b) {
        mode = b;
        dialog = dialogFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        byte b = mode;
        Unit unit = Unit.INSTANCE;
        // Mode 0 expects a CardAnnotationDialog and any other value expects a
        // CardMemoryNextTimeDialog.
        switch (b) {
            case 0:
                CardAnnotationDialog cardAnnotationDialog = (CardAnnotationDialog) this.dialog;

                ViewBinding viewBinding = cardAnnotationDialog.getBinding();
                CharSequence editText = ((PopupAnnotationDialogBinding) viewBinding).editText.getText();

                if (editText != null) {
                    // Trim line breaks, spaces and tabs from both ends of the input
                    char[] trimChars = {'\n', ' ', '\t', '\r'};
                    int end = editText.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    // Start moves forward past trim characters until it meets one outside the set,
                    // then end moves backward. For example, "  ab\n" has length 5: start goes from
                    // 0 to 2 ('a'), then end goes from 4 to 3 ('b') and the loop breaks, so
                    // subSequence(2, 4) gives "ab". Empty text gives end -1 and an empty result.
                    // All-whitespace text runs start past end, which also gives an empty result.
                    while (start <= end) {
                        boolean match = ArraysKt.contains(trimChars, editText.charAt(!startFound ? start : end));
                        if (!startFound) {
                            if (!match) {
                                startFound = true;
                                continue;
                            }
                            start++;
                            continue;
                        }
                        if (!match) {
                            break;
                        }
                        end--;
                    }
                    CharSequence trimmed = editText.subSequence(start, end + 1);

                    if (trimmed != null) {
                        // An empty trimmed result is treated like null, so nothing is saved and
                        // the field is not cleared.
                        if (trimmed.toString().length() <= 0) {
                            trimmed = null;
                        }
                        if (trimmed != null) {
                            ViewBinding viewBinding2 = cardAnnotationDialog.getBinding();
                            RecyclerView.Adapter adapter = ((PopupAnnotationDialogBinding) viewBinding2).recyclerView.getAdapter();
                            List collection = ((BindingAdapter) adapter).getMutable();

                            // The new entry goes into a copy, so the adapter's own list is not
                            // changed by this method.
                            ArrayList mergedList2 = new ArrayList(collection);
                            String note = trimmed.toString();

                            // Index 0 puts the newest annotation first, stamped with the current
                            // time.
                            mergedList2.add(0, new AnnotationData(note, TimeUtil.currentTimeMillis()));

                            ViewBinding viewBinding3 = cardAnnotationDialog.getBinding();
                            Editable editText2 = ((PopupAnnotationDialogBinding) viewBinding3).editText.getText();
                            if (editText2 != null) {
                                // The field is cleared on the calling thread before the save is
                                // launched. The saved list is already built from the captured
                                // text, so clearing does not affect it.
                                editText2.clear();
                            }

                            CoroutineScope scope = ViewModelKt.getViewModelScope(cardAnnotationDialog.getViewModel());
                            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (saveScope, continuation) -> cardAnnotationDialog.saveAnnotations(mergedList2, continuation));
                        }
                    }
                }

                return unit;
            default:
                CardMemoryNextTimeDialog cardMemoryNextTimeDialog = (CardMemoryNextTimeDialog) this.dialog;
                LifecycleOwner lifecycleOwner = cardMemoryNextTimeDialog.getViewLifecycleOwner();

                // This task is tied to the dialog's view lifecycle scope, while mode 0 uses the
                // view model scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), Dispatchers.getIO(), CoroutineStart.DEFAULT, (saveScope, continuation) -> cardMemoryNextTimeDialog.saveNextTime(continuation));
                return unit;
            }
    }
}
