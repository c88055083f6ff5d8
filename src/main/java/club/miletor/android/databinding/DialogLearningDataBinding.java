/*
 * View binding for the dialog_learning_data layout with a LinearLayout root. bind requires twenty
 * descendants, checked in a fixed order through a nested chain, and keeps eleven of them as
 * fields: the card RecyclerView and ten TextViews. The other nine (textView, textView1 through
 * textView6, textView8 and titleView) are presence checks only. The first absent id ends the chain
 * and is named in the failure message; inflate creates the tree and always passes it through bind.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

public final class DialogLearningDataBinding implements ViewBinding {
    /**
     * Filled from the view with id cardRv; the field name does not match the id.
     */
    @NonNull
    public final RecyclerView cardRecyclerView;
    @NonNull
    public final TextView createCardCount;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final TextView forgetCardCount;
    @NonNull
    public final TextView learnCardCount;
    @NonNull
    public final TextView learnTotalTime;
    @NonNull
    public final TextView longestTimeTitle;
    @NonNull
    public final TextView memoryCardEmptyTips;
    @NonNull
    public final TextView rememberCardCount;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Ten parameters share the type TextView, so swapped arguments would still compile; bind
     * passes them in the same order as the parameters.
     */
    public DialogLearningDataBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardRecyclerView,
            @NonNull TextView createCardCount, @NonNull TextView endTime, @NonNull TextView forgetCardCount,
            @NonNull TextView learnCardCount, @NonNull TextView learnTotalTime,
            @NonNull TextView longestTimeTitle, @NonNull TextView memoryCardEmptyTips,
            @NonNull TextView rememberCardCount, @NonNull TextView startTime, @NonNull TextView timeText) {
        this.rootLayout = rootView;
        this.cardRecyclerView = cardRecyclerView;
        this.createCardCount = createCardCount;
        this.endTime = endTime;
        this.forgetCardCount = forgetCardCount;
        this.learnCardCount = learnCardCount;
        this.learnTotalTime = learnTotalTime;
        this.longestTimeTitle = longestTimeTitle;
        this.memoryCardEmptyTips = memoryCardEmptyTips;
        this.rememberCardCount = rememberCardCount;
        this.startTime = startTime;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogLearningDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLearningDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false lets the root get layout params from the
        // parent; attaching is done by addView so it happens at most once.
        View view = inflater.inflate(R.layout.dialog_learning_data, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogLearningDataBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up. If textView3 is absent, for example, the ten
        // stored-view lookups and textView through textView2 pass, and id is R.id.textView3 when
        // the chain falls through to the failure.
        int id = R.id.cardRv;
        RecyclerView cardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.cardRv);
        if (cardRecyclerView != null) {
            id = R.id.createCardCount;
            TextView createCardCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.createCardCount);
            if (createCardCount != null) {
                id = R.id.endTime;
                TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.endTime);
                if (endTime != null) {
                    id = R.id.forgetCardCount;
                    TextView forgetCardCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.forgetCardCount);
                    if (forgetCardCount != null) {
                        id = R.id.learnCardCount;
                        TextView learnCardCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.learnCardCount);
                        if (learnCardCount != null) {
                            id = R.id.learnTotalTime;
                            TextView learnTotalTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.learnTotalTime);
                            if (learnTotalTime != null) {
                                id = R.id.longestTimeTitle;
                                TextView longestTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.longestTimeTitle);
                                if (longestTimeTitle != null) {
                                    id = R.id.memoryCardEmptyTips;
                                    TextView memoryCardEmptyTips = (TextView) ViewBindings.findChildViewById(rootView, R.id.memoryCardEmptyTips);
                                    if (memoryCardEmptyTips != null) {
                                        id = R.id.rememberCardCount;
                                        TextView rememberCardCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.rememberCardCount);
                                        if (rememberCardCount != null) {
                                            id = R.id.startTime;
                                            TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.startTime);
                                            if (startTime != null) {
                                                id = R.id.textView;
                                                // The numbered text views from here on are only
                                                // checked for presence; none is stored.
                                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView)) != null) {
                                                    id = R.id.textView1;
                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView1)) != null) {
                                                        id = R.id.textView2;
                                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView2)) != null) {
                                                            id = R.id.textView3;
                                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView3)) != null) {
                                                                id = R.id.textView4;
                                                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView4)) != null) {
                                                                    id = R.id.textView5;
                                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView5)) != null) {
                                                                        id = R.id.textView6;
                                                                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView6)) != null) {
                                                                            id = R.id.textView8;
                                                                            // The numbered ids go from textView6 to textView8;
                                                                            // no textView7 is looked up.
                                                                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.textView8)) != null) {
                                                                                id = R.id.timeText;
                                                                                // timeText is the last stored view and is checked
                                                                                // after all the numbered text views.
                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeText);
                                                                                if (timeText != null) {
                                                                                    id = R.id.titleView;
                                                                                    // titleView must exist but is not stored.
                                                                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.titleView)) != null) {
                                                                                        // The root cast happens only after all twenty
                                                                                        // lookups pass, so a wrong root type throws
                                                                                        // ClassCastException here.
                                                                                        return new DialogLearningDataBinding((LinearLayout) rootView,
                                                                                                cardRecyclerView,
                                                                                                createCardCount,
                                                                                                endTime,
                                                                                                forgetCardCount,
                                                                                                learnCardCount,
                                                                                                learnTotalTime,
                                                                                                longestTimeTitle,
                                                                                                memoryCardEmptyTips,
                                                                                                rememberCardCount,
                                                                                                startTime,
                                                                                                timeText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. The message gives the full resource name of the stored
        // id, and null is returned if fail returns.
        CoroutineGuard.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
