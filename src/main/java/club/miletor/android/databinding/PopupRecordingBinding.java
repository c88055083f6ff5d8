/*
 * Gives typed handles to the popup_recording layout: a ConstraintLayout with five buttons, a seek
 * bar and several text labels. inflate builds the tree from the layout and passes its root to
 * bind. bind checks each expected child by id, one after another, and constructs the holder only
 * when every lookup succeeds. getRoot returns the root stored at construction.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

public final class PopupRecordingBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it, so the layout's top element
   * must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final Button recordPlayButton;

  @NonNull
  public final Button recordingButton;

  @NonNull
  public final SeekBar recordingSeek;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView totalTime;

  /**
   * Plain assignments. It is bind that ensures all ten child views were found in the same tree.
   */
  public PopupRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull TextView currentProgress, @NonNull Button recordPlayButton,
      @NonNull Button recordingButton, @NonNull SeekBar recordingSeek,
      @NonNull Button resetButton, @NonNull TextView resetText, @NonNull Button saveButton,
      @NonNull TextView saveText, @NonNull TextView totalTime) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.currentProgress = currentProgress;
    this.recordPlayButton = recordPlayButton;
    this.recordingButton = recordingButton;
    this.recordingSeek = recordingSeek;
    this.resetButton = resetButton;
    this.resetText = resetText;
    this.saveButton = saveButton;
    this.saveText = saveText;
    this.totalTime = totalTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The resulting root has no container layout
    // parameters until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself. If attaching is
    // requested, addView does it afterwards, and bind still receives the layout root.
    View root = inflater.inflate(R.layout.popup_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordingBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so at a break it names the view that was not found.
    int id;
    missingId: {
      // Each lookup breaks out on null. The first absent id in this order is the one reported, so
      // if both saveText and totalTime were missing, saveText would be named.
      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.currentProgress;
      TextView currentProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.recordPlayButton;
      Button recordPlayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recordPlayButton == null) {
        break missingId;
      }

      id = R.id.recordingButton;
      Button recordingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recordingButton == null) {
        break missingId;
      }

      id = R.id.recordingSeek;
      SeekBar recordingSeek = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (recordingSeek == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.resetText;
      TextView resetText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // title has to be present for binding to succeed, although no field keeps it.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // Runs only after all eleven lookups returned views. The cast fails with ClassCastException
      // if the root is a different type.
      return new PopupRecordingBinding((ConstraintLayout) rootView, backButton, currentProgress,
          recordPlayButton, recordingButton, recordingSeek, resetButton, resetText, saveButton,
          saveText, totalTime);
    }
    // Reached only by a break. It converts the stored id to its resource name for the message.
    CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
