/*
 * Holds typed references to the views of the fragment_member layout so callers can reach them
 * without repeated ID lookups. The inflate overloads inflate that layout, optionally attach it to
 * a parent, and hand the result to bind. bind walks the tree one ID at a time and stops at the
 * first ID it cannot find; only when every ID it checks is present does it build an instance
 * through the constructor. Several IDs are checked for presence only and never kept, so the layout
 * must still contain them even though no field refers to them. Each field is final and set once in
 * the constructor, and getRoot returns the outer ConstraintLayout.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;
import club.miletor.android.utils.HtmlTextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

import unnamed.CoroutineGuard;

/**
 * Implements ViewBinding so generic code can take this binding and reach its root through getRoot.
 * The views are exposed as public final fields, so one instance stays tied to one inflated tree;
 * inflating the layout again needs a new instance from inflate or bind.
 */
public final class FragmentMemberBinding implements ViewBinding {
    /**
     * Outer view of the inflated tree. bind fills it by casting the view it was given to
     * ConstraintLayout, so the layout's top element must be a ConstraintLayout or a subclass, or
     * that cast throws ClassCastException.
     */
    public final ConstraintLayout rootView;

    /**
     * Taken from the child with ID ailBuyBuyButton. bind casts it to Button, so that element must
     * be a Button or a subclass. It fills the first Button slot of the constructor.
     */
    public final Button ailBuyBuyButton;

    /**
     * Taken from the child with ID backButton and passed as the second Button argument. The same
     * ID name exists in the memory layout, but each binding resolves it only inside its own tree.
     */
    public final Button backButton;

    /**
     * Container for the forever group, cast to ShapeRelativeLayout from the com.hjq.shape library.
     * It is the first of three containers (forever, monthly, year) with the same type, so
     * constructor position alone tells them apart.
     */
    public final ShapeRelativeLayout foreverMembershipButton;

    /**
     * HtmlTextView comes from club.miletor.android.utils. The element under
     * foreverMembershipPrice must be that class or a subclass for bind's cast to succeed.
     */
    public final HtmlTextView foreverMembershipPrice;

    /**
     * Material Components CircularProgressIndicator found under foreverMembershipProgress. It is
     * one of three indicators with the same type, one per membership group.
     */
    public final CircularProgressIndicator foreverMembershipProgress;

    /**
     * TextView found under foreverMembershipTips. It fills paramTextView1, the first TextView slot
     * of the constructor.
     */
    public final TextView foreverMembershipTips;

    /**
     * Filled from the lookup of R.id.memberLogo, not from the imageView15, imageView16,
     * imageView19 or imageView21 lookups, which bind only tests for presence. It is the
     * constructor's single ImageView parameter.
     */
    public final ImageView memberLogo;

    /**
     * TextView found under memberText. It fills the second TextView slot, paramTextView2.
     */
    public final TextView memberText;

    /**
     * TextView found under memoryAgreement. It fills the third TextView slot, paramTextView3.
     */
    public final TextView memoryAgreement;

    /**
     * Container for the monthly group, built the same way as foreverMembershipButton and passed as
     * the second ShapeRelativeLayout argument.
     */
    public final ShapeRelativeLayout monthlyMembershipButton;

    /**
     * HtmlTextView found under monthlyMembershipPrice. Like the other price fields it must be that
     * class or a subclass for bind's cast to pass.
     */
    public final HtmlTextView monthlyMembershipPrice;

    /**
     * Progress indicator for the monthly group, the second CircularProgressIndicator argument.
     */
    public final CircularProgressIndicator monthlyMembershipProgress;

    /**
     * TextView found under monthlyMembershipTips. It fills paramTextView4, even though the local
     * that bind passes for it is named textView6.
     */
    public final TextView monthlyMembershipTips;

    /**
     * TextView found under userName. It fills paramTextView5; bind's local for it is textView39.
     */
    public final TextView userName;

    /**
     * Button found under weChatBuyButton. It fills the third Button slot, after ailBuyBuyButton
     * and backButton.
     */
    public final Button weChatBuyButton;

    /**
     * Container for the year group, the third ShapeRelativeLayout argument.
     */
    public final ShapeRelativeLayout yearMembershipButton;

    /**
     * HtmlTextView found under yearMembershipPrice, the third HtmlTextView argument.
     */
    public final HtmlTextView yearMembershipPrice;

    /**
     * Progress indicator for the year group, the third CircularProgressIndicator argument.
     */
    public final CircularProgressIndicator yearMembershipProgress;

    /**
     * TextView found under yearMembershipTips. It fills paramTextView6, the last constructor
     * parameter.
     */
    public final TextView yearMembershipTips;

    /**
     * Stores its arguments as given, with no null checks and no lookups of its own; bind is the
     * path that ensures every argument is non-null. Parameters are positional and several share a
     * type (six TextViews, three Buttons, three each of the group types), so swapping two
     * arguments of the same type still compiles but binds the wrong views. The assignments below
     * fix the mapping from parameter to field.
     */
    public FragmentMemberBinding(ConstraintLayout paramConstraintLayout, Button paramButton1,
            Button paramButton2, ShapeRelativeLayout paramShapeRelativeLayout1,
            HtmlTextView paramHtmlTextView1, CircularProgressIndicator paramCircularProgressIndicator1,
            TextView paramTextView1, ImageView paramImageView, TextView paramTextView2,
            TextView paramTextView3, ShapeRelativeLayout paramShapeRelativeLayout2,
            HtmlTextView paramHtmlTextView2, CircularProgressIndicator paramCircularProgressIndicator2,
            TextView paramTextView4, TextView paramTextView5, Button paramButton3,
            ShapeRelativeLayout paramShapeRelativeLayout3, HtmlTextView paramHtmlTextView3,
            CircularProgressIndicator paramCircularProgressIndicator3, TextView paramTextView6) {
        // The root is stored first and is the value getRoot returns.
        this.rootView = paramConstraintLayout;
        // paramButton1 goes to ailBuyBuyButton. The Button parameters follow field order, so the
        // first, second and third map to ailBuyBuyButton, backButton and weChatBuyButton.
        this.ailBuyBuyButton = paramButton1;
        this.backButton = paramButton2;
        // The three forever-group parameters come as container, price text and progress indicator.
        // The monthly and year groups repeat the same order further down.
        this.foreverMembershipButton = paramShapeRelativeLayout1;
        this.foreverMembershipPrice = paramHtmlTextView1;
        this.foreverMembershipProgress = paramCircularProgressIndicator1;
        // paramTextView1 is the forever tips text. The TextView numbering follows field order, not
        // the order in which bind finds the views.
        this.foreverMembershipTips = paramTextView1;
        // The only ImageView parameter; bind passes the view found under memberLogo here.
        this.memberLogo = paramImageView;
        // paramTextView2 and paramTextView3, assigned next, are the texts found under memberText
        // and memoryAgreement.
        this.memberText = paramTextView2;
        this.memoryAgreement = paramTextView3;
        // The second set of group parameters belongs to the monthly views, in the same container,
        // price, progress order as the forever set.
        this.monthlyMembershipButton = paramShapeRelativeLayout2;
        this.monthlyMembershipPrice = paramHtmlTextView2;
        this.monthlyMembershipProgress = paramCircularProgressIndicator2;
        // paramTextView4 goes to monthlyMembershipTips and paramTextView5 goes to userName. bind
        // supplies these from its locals textView6 and textView39, so the local numbers do not
        // match the parameter numbers.
        this.monthlyMembershipTips = paramTextView4;
        this.userName = paramTextView5;
        // paramButton3 is the third Button; bind passes the view found under weChatBuyButton.
        this.weChatBuyButton = paramButton3;
        // The third set of group parameters goes to the year views, again in container, price,
        // progress order.
        this.yearMembershipButton = paramShapeRelativeLayout3;
        this.yearMembershipPrice = paramHtmlTextView3;
        this.yearMembershipProgress = paramCircularProgressIndicator3;
        // The final parameter, paramTextView6, is the year tips text that bind found under
        // yearMembershipTips.
        this.yearMembershipTips = paramTextView6;
    }

    /**
     * Looks up each ID under paramView in a fixed order, casts each result to the class the layout
     * is expected to use, and goes one level deeper only while the lookup is non-null. If every ID
     * is found, it returns a new binding built from the root plus the 19 kept children. Otherwise
     * control falls out of the nested ifs to the failure path at the end. When several IDs are
     * absent, the order of the checks decides which one is reported.
     */
    public static FragmentMemberBinding bind(View paramView) {
        // i holds the ID about to be looked up. Each step overwrites it before its lookup, so when
        // a lookup returns null, i still names that view. For example, if ailBuyBuyButton and
        // backButton are found but foreverMembershipButton is not, i ends as
        // R.id.foreverMembershipButton and the failure message names that ID.
        int i = R.id.ailBuyBuyButton;
        // ViewBindings.findChildViewById searches paramView's descendants for the ID and returns
        // null when none has it. The cast runs before the null check, so a view of the wrong class
        // under this ID throws ClassCastException instead of reaching the failure message.
        Button button1 = (Button) ViewBindings.findChildViewById(paramView, R.id.ailBuyBuyButton);
        if (button1 != null) {
            i = R.id.backButton;
            // The back button is looked up second. Its ID name also appears in the memory layout,
            // but the search stays inside paramView's tree.
            Button button2 = (Button) ViewBindings.findChildViewById(paramView, R.id.backButton);
            if (button2 != null) {
                i = R.id.foreverMembershipButton;
                // The cast is to the com.hjq.shape ShapeRelativeLayout, so an ordinary
                // RelativeLayout under this ID would throw rather than bind.
                ShapeRelativeLayout shapeRelativeLayout1 = (ShapeRelativeLayout) ViewBindings.findChildViewById(paramView, R.id.foreverMembershipButton);
                if (shapeRelativeLayout1 != null) {
                    i = R.id.foreverMembershipPrice;
                    HtmlTextView htmlTextView1 = (HtmlTextView) ViewBindings.findChildViewById(paramView, R.id.foreverMembershipPrice);
                    if (htmlTextView1 != null) {
                        i = R.id.foreverMembershipProgress;
                        // The progress lookup sits between the price and tips lookups. The same
                        // order appears in the monthly and year groups, so in each group a missing
                        // indicator is reported before a missing tips text.
                        CircularProgressIndicator circularProgressIndicator1 = (CircularProgressIndicator) ViewBindings.findChildViewById(paramView, R.id.foreverMembershipProgress);
                        if (circularProgressIndicator1 != null) {
                            i = R.id.foreverMembershipTips;
                            // Last view of the forever group; after it bind moves on to views it
                            // only checks and does not keep.
                            TextView textView1 = (TextView) ViewBindings.findChildViewById(paramView, R.id.foreverMembershipTips);
                            if (textView1 != null) {
                                i = R.id.guideline;
                                // The Guideline is fetched only to prove it exists. The local is
                                // never passed on, so removing the Guideline from the layout makes
                                // bind fail even though no field depends on it.
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(paramView, R.id.guideline);
                                if (guideline != null) {
                                    i = R.id.imageView15;
                                    // imageView15 is checked the same way and then dropped.
                                    // imageView2 through imageView5 are all presence checks, which
                                    // is why the constructor's ImageView comes from imageView6
                                    // further down.
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(paramView, R.id.imageView15);
                                    if (imageView2 != null) {
                                        i = R.id.imageView16;
                                        // Checked and discarded like imageView15. It is still cast
                                        // to ImageView, so its layout element must be one.
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(paramView, R.id.imageView16);
                                        if (imageView3 != null) {
                                            i = R.id.imageView17;
                                            // The element with ID imageView17 is cast to TextView,
                                            // so in the layout it must be a TextView or a subclass
                                            // for bind to get past this step.
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(paramView, R.id.imageView17);
                                            if (textView2 != null) {
                                                i = R.id.imageView19;
                                                // imageView19 is cast to ImageView and only checked
                                                // for presence.
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(paramView, R.id.imageView19);
                                                if (imageView4 != null) {
                                                    i = R.id.imageView20;
                                                    // imageView20 is also cast to TextView, so the same
                                                    // type rule as imageView17 applies to its element.
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(paramView, R.id.imageView20);
                                                    if (textView3 != null) {
                                                        i = R.id.imageView21;
                                                        // imageView21 is the last ImageView presence check
                                                        // before the container lookup.
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(paramView, R.id.imageView21);
                                                        if (imageView5 != null) {
                                                            i = R.id.linearLayout4;
                                                            // linearLayout4 must be a ShapeConstraintLayout from
                                                            // the com.hjq.shape library. It is verified and then
                                                            // discarded.
                                                            ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) ViewBindings.findChildViewById(paramView, R.id.linearLayout4);
                                                            if (shapeConstraintLayout != null) {
                                                                i = R.id.memberLogo;
                                                                // The first kept view after the run of presence
                                                                // checks; it becomes memberLogo.
                                                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(paramView, R.id.memberLogo);
                                                                if (imageView6 != null) {
                                                                    i = R.id.memberText;
                                                                    // Kept as memberText through the constructor's
                                                                    // paramTextView2.
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(paramView, R.id.memberText);
                                                                    if (textView4 != null) {
                                                                        i = R.id.memoryAgreement;
                                                                        // Kept as memoryAgreement through paramTextView3.
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(paramView, R.id.memoryAgreement);
                                                                        if (textView5 != null) {
                                                                            i = R.id.monthlyMembershipButton;
                                                                            // The monthly group starts here and follows the
                                                                            // forever group's pattern of container, price,
                                                                            // progress and tips, with each view kept in a field.
                                                                            ShapeRelativeLayout shapeRelativeLayout2 = (ShapeRelativeLayout) ViewBindings.findChildViewById(paramView, R.id.monthlyMembershipButton);
                                                                            if (shapeRelativeLayout2 != null) {
                                                                                i = R.id.monthlyMembershipPrice;
                                                                                // The cast requires the HtmlTextView class from
                                                                                // club.miletor.android.utils, as for the other two
                                                                                // price views.
                                                                                HtmlTextView htmlTextView2 = (HtmlTextView) ViewBindings.findChildViewById(paramView, R.id.monthlyMembershipPrice);
                                                                                if (htmlTextView2 != null) {
                                                                                    i = R.id.monthlyMembershipProgress;
                                                                                    CircularProgressIndicator circularProgressIndicator2 = (CircularProgressIndicator)ViewBindings.findChildViewById(paramView, R.id.monthlyMembershipProgress);
                                                                                    if (circularProgressIndicator2 != null) {
                                                                                        i = R.id.monthlyMembershipTips;
                                                                                        // Last kept view of the monthly group; it is passed
                                                                                        // as paramTextView4.
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(paramView, R.id.monthlyMembershipTips);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.shapeTextView;
                                                                                            // shapeTextView and, next, shapeView5 are
                                                                                            // com.hjq.shape views that bind checks for presence
                                                                                            // only. Their casts still need the layout to use
                                                                                            // those exact classes or subclasses.
                                                                                            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(paramView, R.id.shapeTextView);
                                                                                            if (shapeTextView != null) {
                                                                                                i = R.id.shapeView5;
                                                                                                ShapeView shapeView = (ShapeView) ViewBindings.findChildViewById(paramView, R.id.shapeView5);
                                                                                                if (shapeView != null) {
                                                                                                    i = R.id.textView41;
                                                                                                    // From textView41 on, a run of TextViews is looked
                                                                                                    // up and discarded. None of them reach the binding,
                                                                                                    // but if any one is missing, bind stops at that ID.
                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView41);
                                                                                                    if (textView7 != null) {
                                                                                                        i = R.id.textView42;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView42);
                                                                                                        if (textView8 != null) {
                                                                                                            i = R.id.textView43;
                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView43);
                                                                                                            if (textView9 != null) {
                                                                                                                i = R.id.textView44;
                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView44);
                                                                                                                if (textView10 != null) {
                                                                                                                    i = R.id.textView45;
                                                                                                                    // Still part of the discarded run. Each of these
                                                                                                                    // views only has to exist and be a TextView.
                                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView45);
                                                                                                                    if (textView11 != null) {
                                                                                                                        i = R.id.textView46;
                                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView46);
                                                                                                                        if (textView12 != null) {
                                                                                                                            i = R.id.textView47;
                                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView47);
                                                                                                                            if (textView13 != null) {
                                                                                                                                i = R.id.textView48;
                                                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView48);
                                                                                                                                if (textView14 != null) {
                                                                                                                                    i = R.id.textView49;
                                                                                                                                    // textView49 ends the first block of discarded
                                                                                                                                    // TextViews.
                                                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView49);
                                                                                                                                    if (textView15 != null) {
                                                                                                                                        i = R.id.textView54;
                                                                                                                                        // The checked IDs jump from textView49 to
                                                                                                                                        // textView54. bind never looks up textView50 to
                                                                                                                                        // textView53, so their presence has no effect on it.
                                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView54);
                                                                                                                                        if (textView16 != null) {
                                                                                                                                            i = R.id.textView55;
                                                                                                                                            TextView textView17 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView55);
                                                                                                                                            if (textView17 != null) {
                                                                                                                                                i = R.id.textView56;
                                                                                                                                                TextView textView18 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView56);
                                                                                                                                                if (textView18 != null) {
                                                                                                                                                    i = R.id.textView57;
                                                                                                                                                    TextView textView19 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView57);
                                                                                                                                                    if (textView19 != null) {
                                                                                                                                                        i = R.id.textView58;
                                                                                                                                                        TextView textView20 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView58);
                                                                                                                                                        if (textView20 != null) {
                                                                                                                                                            i = R.id.textView59;
                                                                                                                                                            // Another presence-only TextView; like the others,
                                                                                                                                                            // it is not handed to the constructor.
                                                                                                                                                            TextView textView21 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView59);
                                                                                                                                                            if (textView21 != null) {
                                                                                                                                                                i = R.id.textView60;
                                                                                                                                                                TextView textView22 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView60);
                                                                                                                                                                if (textView22 != null) {
                                                                                                                                                                    i = R.id.textView61;
                                                                                                                                                                    TextView textView23 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView61);
                                                                                                                                                                    if (textView23 != null) {
                                                                                                                                                                        i = R.id.textView62;
                                                                                                                                                                        TextView textView24 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView62);
                                                                                                                                                                        if (textView24 != null) {
                                                                                                                                                                            i = R.id.textView63;
                                                                                                                                                                            TextView textView25 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView63);
                                                                                                                                                                            if (textView25 != null) {
                                                                                                                                                                                i = R.id.textView64;
                                                                                                                                                                                // The discarded run continues; if the layout renames
                                                                                                                                                                                // any of these IDs, bind's R.id reference has to
                                                                                                                                                                                // change with it, or lookup fails at that step.
                                                                                                                                                                                TextView textView26 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView64);
                                                                                                                                                                                if (textView26 != null) {
                                                                                                                                                                                    i = R.id.textView65;
                                                                                                                                                                                    TextView textView27 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView65);
                                                                                                                                                                                    if (textView27 != null) {
                                                                                                                                                                                        i = R.id.textView66;
                                                                                                                                                                                        TextView textView28 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView66);
                                                                                                                                                                                        if (textView28 != null) {
                                                                                                                                                                                            i = R.id.textView67;
                                                                                                                                                                                            TextView textView29 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView67);
                                                                                                                                                                                            if (textView29 != null) {
                                                                                                                                                                                                i = R.id.textView68;
                                                                                                                                                                                                TextView textView30 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView68);
                                                                                                                                                                                                if (textView30 != null) {
                                                                                                                                                                                                    i = R.id.textView69;
                                                                                                                                                                                                    // Still within the presence-only run, which ends at
                                                                                                                                                                                                    // textView76.
                                                                                                                                                                                                    TextView textView31 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView69);
                                                                                                                                                                                                    if (textView31 != null) {
                                                                                                                                                                                                        i = R.id.textView70;
                                                                                                                                                                                                        TextView textView32 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView70);
                                                                                                                                                                                                        if (textView32 != null) {
                                                                                                                                                                                                            i = R.id.textView71;
                                                                                                                                                                                                            TextView textView33 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView71);
                                                                                                                                                                                                            if (textView33 != null) {
                                                                                                                                                                                                                i = R.id.textView72;
                                                                                                                                                                                                                TextView textView34 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView72);
                                                                                                                                                                                                                if (textView34 != null) {
                                                                                                                                                                                                                    i = R.id.textView73;
                                                                                                                                                                                                                    TextView textView35 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView73);
                                                                                                                                                                                                                    if (textView35 != null) {
                                                                                                                                                                                                                        i = R.id.textView74;
                                                                                                                                                                                                                        TextView textView36 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView74);
                                                                                                                                                                                                                        if (textView36 != null) {
                                                                                                                                                                                                                            i = R.id.textView75;
                                                                                                                                                                                                                            TextView textView37 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView75);
                                                                                                                                                                                                                            if (textView37 != null) {
                                                                                                                                                                                                                                i = R.id.textView76;
                                                                                                                                                                                                                                // textView76 is the last discarded lookup; every
                                                                                                                                                                                                                                // view after it is kept in a field.
                                                                                                                                                                                                                                TextView textView38 = (TextView) ViewBindings.findChildViewById(paramView, R.id.textView76);
                                                                                                                                                                                                                                if (textView38 != null) {
                                                                                                                                                                                                                                    i = R.id.userName;
                                                                                                                                                                                                                                    // Kept as userName through the constructor's
                                                                                                                                                                                                                                    // paramTextView5.
                                                                                                                                                                                                                                    TextView textView39 = (TextView) ViewBindings.findChildViewById(paramView, R.id.userName);
                                                                                                                                                                                                                                    if (textView39 != null) {
                                                                                                                                                                                                                                        i = R.id.weChatBuyButton;
                                                                                                                                                                                                                                        // Fills the third Button slot; ailBuyBuyButton and
                                                                                                                                                                                                                                        // backButton took the first two.
                                                                                                                                                                                                                                        Button button3 = (Button) ViewBindings.findChildViewById(paramView, R.id.weChatBuyButton);
                                                                                                                                                                                                                                        if (button3 != null) {
                                                                                                                                                                                                                                            i = R.id.yearMembershipButton;
                                                                                                                                                                                                                                            // The year group starts here, in the same container,
                                                                                                                                                                                                                                            // price, progress and tips order as the other two
                                                                                                                                                                                                                                            // groups.
                                                                                                                                                                                                                                            ShapeRelativeLayout shapeRelativeLayout3 = (ShapeRelativeLayout) ViewBindings.findChildViewById(paramView, R.id.yearMembershipButton);
                                                                                                                                                                                                                                            if (shapeRelativeLayout3 != null) {
                                                                                                                                                                                                                                                i = R.id.yearMembershipPrice;
                                                                                                                                                                                                                                                HtmlTextView htmlTextView3 = (HtmlTextView) ViewBindings.findChildViewById(paramView, R.id.yearMembershipPrice);
                                                                                                                                                                                                                                                if (htmlTextView3 != null) {
                                                                                                                                                                                                                                                    i = R.id.yearMembershipProgress;
                                                                                                                                                                                                                                                    // The third CircularProgressIndicator, kept as
                                                                                                                                                                                                                                                    // yearMembershipProgress.
                                                                                                                                                                                                                                                    CircularProgressIndicator circularProgressIndicator3 = (CircularProgressIndicator)ViewBindings.findChildViewById(paramView, R.id.yearMembershipProgress);
                                                                                                                                                                                                                                                    if (circularProgressIndicator3 != null) {
                                                                                                                                                                                                                                                        i = R.id.yearMembershipTips;
                                                                                                                                                                                                                                                        // Last lookup of all. If it succeeds, every view
                                                                                                                                                                                                                                                        // bind checks is present.
                                                                                                                                                                                                                                                        TextView textView40 = (TextView) ViewBindings.findChildViewById(paramView, R.id.yearMembershipTips);
                                                                                                                                                                                                                                                        // Reached only when each earlier lookup was
                                                                                                                                                                                                                                                        // non-null, so all constructor arguments are
                                                                                                                                                                                                                                                        // non-null here. paramView itself becomes the root
                                                                                                                                                                                                                                                        // through a ConstraintLayout cast, which throws
                                                                                                                                                                                                                                                        // ClassCastException if the layout's top element is
                                                                                                                                                                                                                                                        // another class.
                                                                                                                                                                                                                                                        if (textView40 != null)
                                                                                                                                                                                                                                                            return new FragmentMemberBinding((ConstraintLayout)paramView, button1, button2, shapeRelativeLayout1, htmlTextView1, circularProgressIndicator1, textView1, imageView6, textView4, textView5, shapeRelativeLayout2, htmlTextView2, circularProgressIndicator2, textView6, textView39, button3, shapeRelativeLayout3, htmlTextView3, circularProgressIndicator3, textView40);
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
        // Reached when any lookup returned null. getResourceName turns the ID left in i into a
        // readable name of the form package:type/entry, and the combined text is handed to
        // CoroutineGuard.fail.
        CoroutineGuard.fail("Missing required view with ID: ".concat(paramView.getResources().getResourceName(i)));
        // If the fail call returns normally, the caller gets null instead of a binding, so code
        // that continues after bind has to handle a null result.
        return null;
    }

    /**
     * No-parent shortcut: the layout is inflated without a parent and is not attached, so the
     * caller has to add getRoot to a view hierarchy itself.
     */
    public static FragmentMemberBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    /**
     * Inflates fragment_member against paramViewGroup and, when paramBoolean is true, adds the
     * result to that parent before binding. paramViewGroup may be null only if paramBoolean is
     * false; with true and null, addView is called on null and throws NullPointerException.
     */
    public static FragmentMemberBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // attachToRoot is passed as false even when attaching is wanted, so the inflater returns
        // the layout's own top view rather than the parent. A non-null parent still lets the
        // inflater give that view layout params suited to the parent.
        View view = paramLayoutInflater.inflate(R.layout.fragment_member, paramViewGroup, false);
        // Attaching by hand after inflation keeps view pointing at the inflated top element, which
        // bind needs to cast to ConstraintLayout.
        if (paramBoolean)
            paramViewGroup.addView(view);
        // Binding runs after any attach, so if bind fails, the view has already been added to
        // paramViewGroup.
        return bind(view);
    }

    /**
     * Satisfies ViewBinding by returning the stored root, the same object that inflate produced
     * and bind cast.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
