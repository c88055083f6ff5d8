/*
 * Gives typed access to the views of the fragment_card_item layout, so callers reach each child
 * through a final field instead of looking it up themselves. A binding is made by inflate, which
 * builds the view tree and then calls bind, or by calling bind directly on a tree that already
 * exists. bind looks up 32 ids in a fixed order and stops at the first id it cannot find, passing
 * that id's resource name to CoroutineGuard.fail. It keeps 27 of the found views plus the root in
 * fields. The other views are only checked for presence, and the fields never change after
 * construction.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.DotLineLinearLayout;
import club.miletor.android.utils.LoadingView;

import com.google.android.material.card.MaterialCardView;

import unnamed.CoroutineGuard;

/**
 * The public constructor takes its views as given and checks none of them, so code that builds an
 * instance directly instead of through bind gets no missing-view check and may store nulls.
 */
public final class FragmentCardItemBinding implements ViewBinding {
  /**
   * This is the root of the tree. bind casts the view it receives to FrameLayout, so the layout's
   * top element must be a FrameLayout or a subclass of it.
   */
  public final FrameLayout rootView;

  public final Button anchorButton;

  public final Button anchorDownButton;

  public final DotLineLinearLayout anchorToolView;

  public final Button anchorUpButton;

  public final MaterialCardView annotationCountButton;

  public final TextView annotationCountText;

  public final Button audioPlayButton;

  public final MaterialCardView blurButton;

  public final Group cardGroup;

  public final MaterialCardView cardLinkCountButton;

  public final TextView cardLinkCountText;

  public final RecyclerView documentRecyclerView;

  public final MaterialCardView doubleLinkButton;

  public final TextView doubleLinkCount;

  public final MaterialCardView groupButton;

  public final TextView groupName;

  public final LoadingView hintLayout;

  public final TextView labelCount;

  public final MaterialCardView memoryTimeButton;

  public final ImageView memoryTimeIcon;

  public final TextView memoryTimeText;

  public final Button searchButton;

  public final Button starButton;

  public final MaterialCardView tagButton;

  public final View textHeadButton;

  public final View textSizeFactorMinusButton;

  public final View textSizeFactorPlusButton;

  /**
   * Each argument is stored in the field of the same name, in the order of the field list. bind
   * calls this with that order too, so adding a view means changing the field, this parameter list
   * and the call in bind together.
   */
  public FragmentCardItemBinding(FrameLayout rootView, Button anchorButton,
      Button anchorDownButton, DotLineLinearLayout anchorToolView,
      Button anchorUpButton, MaterialCardView annotationCountButton,
      TextView annotationCountText, Button audioPlayButton,
      MaterialCardView blurButton, Group cardGroup,
      MaterialCardView cardLinkCountButton, TextView cardLinkCountText,
      RecyclerView documentRecyclerView, MaterialCardView doubleLinkButton,
      TextView doubleLinkCount, MaterialCardView groupButton,
      TextView groupName, LoadingView hintLayout, TextView labelCount,
      MaterialCardView memoryTimeButton, ImageView memoryTimeIcon,
      TextView memoryTimeText, Button searchButton, Button starButton,
      MaterialCardView tagButton, View textHeadButton,
      View textSizeFactorMinusButton, View textSizeFactorPlusButton) {
    this.rootView = rootView;
    this.anchorButton = anchorButton;
    this.anchorDownButton = anchorDownButton;
    this.anchorToolView = anchorToolView;
    this.anchorUpButton = anchorUpButton;
    this.annotationCountButton = annotationCountButton;
    this.annotationCountText = annotationCountText;
    this.audioPlayButton = audioPlayButton;
    this.blurButton = blurButton;
    this.cardGroup = cardGroup;
    this.cardLinkCountButton = cardLinkCountButton;
    this.cardLinkCountText = cardLinkCountText;
    this.documentRecyclerView = documentRecyclerView;
    this.doubleLinkButton = doubleLinkButton;
    this.doubleLinkCount = doubleLinkCount;
    this.groupButton = groupButton;
    this.groupName = groupName;
    this.hintLayout = hintLayout;
    this.labelCount = labelCount;
    this.memoryTimeButton = memoryTimeButton;
    this.memoryTimeIcon = memoryTimeIcon;
    this.memoryTimeText = memoryTimeText;
    this.searchButton = searchButton;
    this.starButton = starButton;
    this.tagButton = tagButton;
    this.textHeadButton = textHeadButton;
    this.textSizeFactorMinusButton = textSizeFactorMinusButton;
    this.textSizeFactorPlusButton = textSizeFactorPlusButton;
  }

  /**
   * Returns the FrameLayout that bind received, which is the same view that inflate created.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container,
   * and the caller must add it to one itself.
   */
  public static FragmentCardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used in addView without a
   * check.
   */
  public static FragmentCardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from it. Passing
    // false keeps the inflater from attaching, so the returned view is the layout's own root and
    // not the parent. bind needs that view to cast it to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view is reported with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Checks that every required child exists under rootView and returns a binding of the views it
   * keeps. rootView may be freshly inflated or built elsewhere, but it must be a FrameLayout and
   * must contain all 32 ids.
   */
  public static FragmentCardItemBinding bind(View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below it, and only a
    // run in which all lookups succeed reaches the return inside. Lookups run in the written
    // order, so the first missing id is the one reported. For example, if anchorDownButton and
    // tagIcon were both absent, only anchorDownButton would be named.
    missingId: {
      id = R.id.anchorButton;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches. If a view with this id has another class, the cast throws
      // ClassCastException instead of taking the missing-view path.
      Button anchorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (anchorButton == null) {
        break missingId;
      }

      id = R.id.anchorDownButton;
      Button anchorDownButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (anchorDownButton == null) {
        break missingId;
      }

      id = R.id.anchorToolView;
      DotLineLinearLayout anchorToolView = (DotLineLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (anchorToolView == null) {
        break missingId;
      }

      id = R.id.anchorUpButton;
      Button anchorUpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (anchorUpButton == null) {
        break missingId;
      }

      id = R.id.annotationCountButton;
      MaterialCardView annotationCountButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (annotationCountButton == null) {
        break missingId;
      }

      id = R.id.annotationCountText;
      TextView annotationCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (annotationCountText == null) {
        break missingId;
      }

      id = R.id.audioPlayButton;
      Button audioPlayButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.blurButton;
      MaterialCardView blurButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (blurButton == null) {
        break missingId;
      }

      // blurIcon is required but not stored: a layout without it fails bind, yet no field exposes
      // it. The same holds for doubleLinkIcon, linearLayout2, linearLayout8 and tagIcon, which
      // makes 5 checked-only views out of 32.
      id = R.id.blurIcon;
      ImageView blurIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurIcon == null) {
        break missingId;
      }

      id = R.id.cardGroup;
      Group cardGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (cardGroup == null) {
        break missingId;
      }

      id = R.id.cardLinkCountButton;
      MaterialCardView cardLinkCountButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLinkCountButton == null) {
        break missingId;
      }

      id = R.id.cardLinkCountText;
      TextView cardLinkCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardLinkCountText == null) {
        break missingId;
      }

      id = R.id.documentRecyclerView;
      RecyclerView documentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (documentRecyclerView == null) {
        break missingId;
      }

      id = R.id.doubleLinkButton;
      MaterialCardView doubleLinkButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (doubleLinkButton == null) {
        break missingId;
      }

      id = R.id.doubleLinkCount;
      TextView doubleLinkCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doubleLinkCount == null) {
        break missingId;
      }

      id = R.id.doubleLinkIcon;
      ImageView doubleLinkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doubleLinkIcon == null) {
        break missingId;
      }

      id = R.id.groupButton;
      MaterialCardView groupButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.hintLayout;
      LoadingView hintLayout = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.labelCount;
      TextView labelCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelCount == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.memoryTimeButton;
      MaterialCardView memoryTimeButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (memoryTimeButton == null) {
        break missingId;
      }

      id = R.id.memoryTimeIcon;
      ImageView memoryTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (memoryTimeIcon == null) {
        break missingId;
      }

      id = R.id.memoryTimeText;
      TextView memoryTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memoryTimeText == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.starButton;
      Button starButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (starButton == null) {
        break missingId;
      }

      id = R.id.tagButton;
      MaterialCardView tagButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.tagIcon;
      ImageView tagIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.textHeadButton;
      // There is no cast here, so any view class is accepted for textHeadButton and for the two
      // text-size views after it.
      View textHeadButton = ViewBindings.findChildViewById(rootView, id);
      if (textHeadButton == null) {
        break missingId;
      }

      id = R.id.textSizeFactorMinusButton;
      View textSizeFactorMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (textSizeFactorMinusButton == null) {
        break missingId;
      }

      id = R.id.textSizeFactorPlusButton;
      View textSizeFactorPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (textSizeFactorPlusButton == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found a view. The root is cast only at this point, so a
      // root of the wrong class passes every lookup and then fails here with ClassCastException.
      return new FragmentCardItemBinding((FrameLayout) rootView, anchorButton, anchorDownButton,
          anchorToolView, anchorUpButton, annotationCountButton, annotationCountText,
          audioPlayButton, blurButton, cardGroup, cardLinkCountButton, cardLinkCountText,
          documentRecyclerView, doubleLinkButton, doubleLinkCount, groupButton, groupName,
          hintLayout, labelCount, memoryTimeButton, memoryTimeIcon, memoryTimeText, searchButton,
          starButton, tagButton, textHeadButton, textSizeFactorMinusButton,
          textSizeFactorPlusButton);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing blurIcon is
    // reported as "club.miletor.android:id/blurIcon".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to the resource name, for example "Missing required view
    // with ID: club.miletor.android:id/searchButton".
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Runs only if CoroutineGuard.fail returns, in which case the caller receives null rather than
    // a binding.
    return null;
  }
}
