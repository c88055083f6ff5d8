/*
 * Gives typed access to the views of the dialog_s3_backup layout so callers do not look them up by
 * id. Callers either inflate the layout through inflate, which passes the new tree to bind, or
 * call bind on a tree that is already inflated; bind checks each required id in order and only
 * then builds the binding.
 */
package club.miletor.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * 此类已由 ViewBinding 自动生成，请勿手动修改
 */
@SuppressLint("NonConstantResourceId")
@SuppressWarnings("all")
public final class DialogS3BackupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final Button uploadingButton;

  /**
   * Stores the given views as they are, with no checks; bind is the path that first confirms each
   * one was found.
   */
  public DialogS3BackupBinding(@NonNull LinearLayout rootView, @NonNull Button downloadButton,
      @NonNull TextView timeText, @NonNull TextView tipsText, @NonNull Button uploadingButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.timeText = timeText;
    this.tipsText = tipsText;
    this.uploadingButton = uploadingButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogS3BackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogS3BackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater build layout parameters
    // for the root from it.
    View root = inflater.inflate(R.layout.dialog_s3_backup, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogS3BackupBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.downloadButton;
      Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tipsText;
      TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // titleView must be found for the bind to succeed, although the binding keeps no field for
      // it.
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.uploadingButton;
      Button uploadingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (uploadingButton == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a LinearLayout.
      return new DialogS3BackupBinding((LinearLayout) rootView, downloadButton, timeText, tipsText,
          uploadingButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // CoroutineGuard.fail returns, the caller receives null.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
