/*
 * Gives typed access to the views of R.layout.fragment_memory_details: the memory's name, intro
 * and info text, the assist-time range controls, a peer-memory card, a list and the action
 * buttons. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * each required child by ID in a fixed order. Only when every lookup succeeds does it pass the
 * root and nineteen children to the constructor. Eight IDs are looked up only to confirm they
 * exist and are not kept, so removing any of them from the layout still makes binding fail.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

import unnamed.CoroutineGuard;

/** A view binding for a view hierarchy rooted at {@code R.layout.fragment_memory_details}. */
public final class FragmentMemoryDetailsBinding implements ViewBinding {

  /** The root view. */
  @NonNull
  public final ConstraintLayout root;

  /** A shaped layout container. */
  @NonNull
  public final ShapeConstraintLayout assistTime;

  /** A text display element. */
  @NonNull
  public final TextView assistTimeMax;

  /** A text display element. */
  @NonNull
  public final TextView assistTimeMin;

  /** A clickable button. */
  @NonNull
  public final Button backButton;

  /** A collection display container. */
  @NonNull
  public final RecyclerView customMemoryRV;

  /** A clickable button. */
  @NonNull
  public final Button editAssistTimeMax;

  /** A clickable button. */
  @NonNull
  public final Button editAssistTimeMin;

  /** A Material Design card container. */
  @NonNull
  public final MaterialCardView introButton;

  /**
   * Unlike its neighbours this field carries no annotation, but bind always fills it with the
   * non-null TextView found under R.id.memoryInfo.
   */
  public final TextView memoryInfo;

  /**
   * Unlike its neighbours this field carries no annotation, but bind always fills it with the
   * non-null TextView found under R.id.memoryIntro.
   */
  public final TextView memoryIntro;

  /** A text display element. */
  @NonNull
  public final TextView memoryName;

  /** A Material Design card container. */
  @NonNull
  public final MaterialCardView memoryNameButton;

  /** A Material Design card container. */
  @NonNull
  public final MaterialCardView peerMemory;

  /** A text display element. */
  @NonNull
  public final TextView peerMemoryIntro;

  /** A text display element. */
  @NonNull
  public final TextView peerMemoryName;

  /** A text display element. */
  @NonNull
  public final TextView peerMemoryText;

  /** A clickable button. */
  @NonNull
  public final Button saveButton;

  /** A clickable button. */
  @NonNull
  public final Button settingButton;

  /** A text display element. */
  @NonNull
  public final TextView unchangeableHint;

  /**
   * Stores the views exactly as given and performs no lookups or checks of its own. bind is the
   * path that guarantees every argument was found in the layout, so a direct caller must supply
   * matching views itself.
   */
  public FragmentMemoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout assistTime, @NonNull TextView assistTimeMax,
      @NonNull TextView assistTimeMin, @NonNull Button backButton,
      @NonNull RecyclerView customMemoryRV, @NonNull Button editAssistTimeMax,
      @NonNull Button editAssistTimeMin, @NonNull MaterialCardView introButton,
      @NonNull TextView memoryInfo, @NonNull TextView memoryIntro, @NonNull TextView memoryName,
      @NonNull MaterialCardView memoryNameButton, @NonNull MaterialCardView peerMemory,
      @NonNull TextView peerMemoryIntro, @NonNull TextView peerMemoryName,
      @NonNull TextView peerMemoryText, @NonNull Button saveButton, @NonNull Button settingButton,
      @NonNull TextView unchangeableHint) {
    this.root = rootView;
    this.assistTime = assistTime;
    this.assistTimeMax = assistTimeMax;
    this.assistTimeMin = assistTimeMin;
    this.backButton = backButton;
    this.customMemoryRV = customMemoryRV;
    this.editAssistTimeMax = editAssistTimeMax;
    this.editAssistTimeMin = editAssistTimeMin;
    this.introButton = introButton;
    this.memoryInfo = memoryInfo;
    this.memoryIntro = memoryIntro;
    this.memoryName = memoryName;
    this.memoryNameButton = memoryNameButton;
    this.peerMemory = peerMemory;
    this.peerMemoryIntro = peerMemoryIntro;
    this.peerMemoryName = peerMemoryName;
    this.peerMemoryText = peerMemoryText;
    this.saveButton = saveButton;
    this.settingButton = settingButton;
    this.unchangeableHint = unchangeableHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout the binding was built from; a fragment hands this view back as
    // its content.
    return root;
  }

  @NonNull
  public static FragmentMemoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout parameters suited to that container, while
    // false keeps it from attaching the view. Attaching is done explicitly below, so the view is
    // never added twice.
    View root = inflater.inflate(R.layout.fragment_memory_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is fully inflated here, so bind can find every child by ID.
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After the block it is read only if a lookup failed,
    // and it then names the first missing view in lookup order.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // jumping to the error report. The label and the later String share the name missingId but
    // live in separate namespaces.
    missingId: {
      id = R.id.assistTime;
      ShapeConstraintLayout assistTime = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (assistTime == null) {
        break missingId;
      }

      id = R.id.assistTimeMax;
      TextView assistTimeMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assistTimeMax == null) {
        break missingId;
      }

      id = R.id.assistTimeMin;
      TextView assistTimeMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assistTimeMin == null) {
        break missingId;
      }

      // assistTimeMinText is required to be present but is not stored, so it cannot be reached
      // through the binding.
      id = R.id.assistTimeMinText;
      TextView assistTimeMinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assistTimeMinText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.customMemoryRV;
      RecyclerView customMemoryRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (customMemoryRV == null) {
        break missingId;
      }

      id = R.id.editAssistTimeMax;
      Button editAssistTimeMax = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editAssistTimeMax == null) {
        break missingId;
      }

      // editAssistTimeMaxText is checked for presence only and discarded after this lookup.
      id = R.id.editAssistTimeMaxText;
      TextView editAssistTimeMaxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editAssistTimeMaxText == null) {
        break missingId;
      }

      id = R.id.editAssistTimeMin;
      Button editAssistTimeMin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editAssistTimeMin == null) {
        break missingId;
      }

      // frameLayout and the guideline below are presence checks only. Each cast would throw a
      // ClassCastException if the layout put a different view type under the ID.
      id = R.id.frameLayout;
      ShapeFrameLayout frameLayout = (ShapeFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.introButton;
      MaterialCardView introButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (introButton == null) {
        break missingId;
      }

      id = R.id.memoryInfo;
      TextView memoryInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryInfo == null) {
        break missingId;
      }

      // memoryInfoLayout is required but not stored; only the TextViews inside the info area are
      // exposed.
      id = R.id.memoryInfoLayout;
      ShapeLinearLayout memoryInfoLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (memoryInfoLayout == null) {
        break missingId;
      }

      id = R.id.memoryIntro;
      TextView memoryIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryIntro == null) {
        break missingId;
      }

      id = R.id.memoryName;
      TextView memoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryName == null) {
        break missingId;
      }

      id = R.id.memoryNameButton;
      MaterialCardView memoryNameButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (memoryNameButton == null) {
        break missingId;
      }

      id = R.id.peerMemory;
      MaterialCardView peerMemory = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (peerMemory == null) {
        break missingId;
      }

      id = R.id.peerMemoryIntro;
      TextView peerMemoryIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peerMemoryIntro == null) {
        break missingId;
      }

      id = R.id.peerMemoryName;
      TextView peerMemoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peerMemoryName == null) {
        break missingId;
      }

      id = R.id.peerMemoryText;
      TextView peerMemoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (peerMemoryText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settingButton;
      Button settingButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // textView18, textView19 and textView20 are checked for presence only; a layout missing any
      // of them fails binding at that point.
      id = R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.unchangeableHint;
      TextView unchangeableHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unchangeableHint == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeed. The root cast assumes the layout's
      // top element is a ConstraintLayout; any other root type throws a ClassCastException.
      return new FragmentMemoryDetailsBinding((ConstraintLayout) rootView, assistTime,
          assistTimeMax, assistTimeMin, backButton, customMemoryRV, editAssistTimeMax,
          editAssistTimeMin, introButton, memoryInfo, memoryIntro, memoryName, memoryNameButton,
          peerMemory, peerMemoryIntro, peerMemoryName, peerMemoryText, saveButton, settingButton,
          unchangeableHint);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form. For
    // example, if assistTimeMinText is missing, id still holds R.id.assistTimeMinText, and the
    // message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure goes to CoroutineGuard.fail with the readable ID, so the report names the view
    // rather than a bare number.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
