/*
 * Gives typed access to the dialog_s3_config layout: four text fields for endpoint, bucket, access
 * key and secret key, plus a help and an OK button. inflate creates the tree and hands it to bind,
 * and bind looks up each required child in a fixed order. A binding is returned only when every
 * lookup succeeds; otherwise the first missing id is reported through CoroutineGuard.fail.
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

import com.google.android.material.textfield.TextInputEditText;

import unnamed.CoroutineGuard;

/**
 * 此类已由 ViewBinding 自动生成，请勿手动修改
 */
@SuppressLint("NonConstantResourceId")
@SuppressWarnings("all")
public final class DialogS3ConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText accessKeyText;

  @NonNull
  public final TextInputEditText bucketText;

  @NonNull
  public final TextInputEditText endpointText;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextInputEditText secretKeyText;

  /**
   * Parameter order must match the call in bind: root, then accessKeyText, bucketText,
   * endpointText, helpButton, okButton, secretKeyText. The views are stored without checks.
   */
  public DialogS3ConfigBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText accessKeyText, @NonNull TextInputEditText bucketText,
      @NonNull TextInputEditText endpointText, @NonNull Button helpButton, @NonNull Button okButton,
      @NonNull TextInputEditText secretKeyText) {
    this.rootView = rootView;
    this.accessKeyText = accessKeyText;
    this.bucketText = bucketText;
    this.endpointText = endpointText;
    this.helpButton = helpButton;
    this.okButton = okButton;
    this.secretKeyText = secretKeyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The LinearLayout returned here is the view the caller places on screen, such as a dialog's
    // content.
    return rootView;
  }

  @NonNull
  public static DialogS3ConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout parameters from, so the
    // root's layout attributes in the XML are not applied at this point.
    return inflate(inflater, null, false);
  }

  public static DialogS3ConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching is done below only when
    // requested, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_s3_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogS3ConfigBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so a break leaves it set to the id that failed. If
    // bucketText is missing, for example, id equals R.id.bucketText and the message names that
    // entry.
    int id;
    missingId: {
      id = R.id.accessKeyText;
      // ViewBindings.findChildViewById searches the views beneath rootView, and the cast assumes
      // the found view has the declared type.
      TextInputEditText accessKeyText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (accessKeyText == null) {
        break missingId;
      }

      id = R.id.bucketText;
      TextInputEditText bucketText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (bucketText == null) {
        break missingId;
      }

      id = R.id.endpointText;
      TextInputEditText endpointText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (endpointText == null) {
        break missingId;
      }

      id = R.id.helpButton;
      Button helpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // memoryIntro is required for the bind to succeed even though the binding holds no reference
      // to it.
      id = R.id.memoryIntro;
      TextView memoryIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryIntro == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.secretKeyText;
      TextInputEditText secretKeyText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secretKeyText == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires the root to be a
      // LinearLayout.
      return new DialogS3ConfigBinding((LinearLayout) rootView, accessKeyText, bucketText,
          endpointText, helpButton, okButton, secretKeyText);
    }
    // getResourceName gives the readable package:type/entry form of the id; if CoroutineGuard.fail
    // returns instead of ending the call, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
