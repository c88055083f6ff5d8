/*
 * Binds the views of the fragment_blocks_list layout to typed, final fields so callers reach them
 * without repeated id searches. The inflate methods build the view tree from that layout and hand
 * its root to bind. bind searches that tree for each required id in a fixed chain and, only when
 * every one is found, passes the views to the constructor, which stores them. If an id is missing,
 * the chain stops at it and a message naming it goes to CoroutineGuard.fail. getRoot returns the
 * same root view that bind was given, so callers display or attach that view.
 */
package club.miletor.android.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import unnamed.CoroutineGuard;

/**
 * Holds one reference per bound view and never looks anything up after construction. The fields
 * therefore describe the tree as it was when bind ran, and a view added or swapped in later under
 * the same id is not reflected here. Implementing ViewBinding lets the binding be used wherever
 * only getRoot is needed.
 */
public final class FragmentBlocksListBinding implements ViewBinding {

    /**
     * Layout root: the very view passed to bind, cast to ConstraintLayout. getRoot returns it, and
     * every other field below holds a descendant of it that bind found by id.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Field names are the layout ids written in camel case. For example, id add_bg_bar becomes
     * addBgBar and add_text_bar becomes addTextBar. The id SlidSelectionName, which begins with a
     * capital, becomes slidSelectionName.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView addBgBar;

    @androidx.annotation.NonNull
    public final android.widget.ImageView addBlockButton;

    @androidx.annotation.NonNull
    public final android.widget.Button addSelectionButton;

    @androidx.annotation.NonNull
    public final android.widget.ImageView addTextBar;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView amdtButton;

    @androidx.annotation.NonNull
    public final com.chinalwb.are.styles.toolbar.AREToolbarDefault areToolbar;

    @androidx.annotation.NonNull
    public final android.widget.Button backButton;

    @androidx.annotation.NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout bottomBar;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView cardBagButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView cardBagName;

    @androidx.annotation.NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout cardFrame;

    /**
     * A ConstraintLayout Group draws nothing itself; it refers to other widgets in the same
     * layout, and setting its visibility sets theirs. It is bound like any other view, but acting
     * on it affects a set of widgets.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Group cardGroup;

    @androidx.annotation.NonNull
    public final android.widget.TextView catalogueName;

    @androidx.annotation.NonNull
    public final android.widget.Button changModeButton;

    /**
     * Typed as the app's own BlockRecyclerView. bind casts the view found under id
     * documentRecyclerView to that type, so a plain RecyclerView under that id fails at the cast
     * rather than at the null test.
     */
    @androidx.annotation.NonNull
    public final club.miletor.android.blocks.BlockRecyclerView documentRecyclerView;

    @androidx.annotation.NonNull
    public final club.miletor.doodle.DoodleView doodleView;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView doubleLinkButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView doubleLinkCount;

    /**
     * The three format painter buttons have ids ending in 0, 1 and 2, and each is looked up and
     * stored separately. bind checks them in that order, so if two are missing, the error names
     * the lower-numbered one.
     */
    @androidx.annotation.NonNull
    public final android.widget.Button formatPainterButton0;

    @androidx.annotation.NonNull
    public final android.widget.Button formatPainterButton1;

    @androidx.annotation.NonNull
    public final android.widget.Button formatPainterButton2;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frameDrag;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView groupButton;

    /**
     * hintLayout (id hintLayout, a LoadingView) and layoutHintData (id layout_hint_data, a
     * NestedScrollView) are two distinct views of different types. The resemblance between their
     * field names comes only from their ids.
     */
    @androidx.annotation.NonNull
    public final club.miletor.android.utils.LoadingView hintLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelCount;

    @androidx.annotation.NonNull
    public final androidx.core.widget.NestedScrollView layoutHintData;

    @androidx.annotation.NonNull
    public final android.widget.Button mergeDownButton;

    @androidx.annotation.NonNull
    public final android.widget.Button mergeUpButton;

    @androidx.annotation.NonNull
    public final android.widget.Button multipleButton;

    @androidx.annotation.NonNull
    public final android.widget.Button multipleOptionsButton;

    @androidx.annotation.NonNull
    public final club.miletor.android.utils.HtmlTextView placeholderHtmlText;

    @androidx.annotation.NonNull
    public final android.widget.Button reduceSelectionButton;

    @androidx.annotation.NonNull
    public final android.widget.Button replaceButton;

    @androidx.annotation.NonNull
    public final android.widget.Button screenCaptureButton;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView selectReturnButton;

    @androidx.annotation.NonNull
    public final android.widget.Button sendSingleButton;

    @androidx.annotation.NonNull
    public final com.hjq.shape.layout.ShapeFrameLayout slidSelectionBar;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionBoldButton;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView slidSelectionButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionDeleteLineButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionFontColorButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionFontSizeButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionItalicStyleButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionMaskButton;

    /**
     * Declared here among the slid-selection fields, but it is the second constructor parameter
     * and the first id bind checks. Its place in the parameter list does not follow this
     * declaration order.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView slidSelectionName;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionSubscriptButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionSummaryTextButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionSuperscriptButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionUnderlineButton;

    @androidx.annotation.NonNull
    public final android.widget.Button slidSelectionUndoButton;

    @androidx.annotation.NonNull
    public final android.widget.Button starButton;

    @androidx.annotation.NonNull
    public final com.google.android.material.card.MaterialCardView tagButton;

    /**
     * Typed as plain View because bind stores whatever view has id textHeadButton without casting
     * it. Unlike the other fields, any widget type under that id is accepted.
     */
    @androidx.annotation.NonNull
    public final android.view.View textHeadButton;

    @androidx.annotation.NonNull
    public final android.widget.ImageView undoTextBar;

    /** The flip-side mark of the focused text block (BlocksListRVAdapter.updateCheckedIndicator). */
    @androidx.annotation.NonNull
    public final android.widget.ImageView checkedIndicator;

    /**
     * Stores each argument in its field and checks none of them. The non-null guarantee comes from
     * bind, which calls this constructor only after every lookup returned a view. The parameters
     * are positional and many share the type Button, so swapping two Button arguments here or in
     * bind still compiles but ties each field to the wrong widget.
     */
    public FragmentBlocksListBinding(
            @androidx.annotation.NonNull
            androidx.constraintlayout.widget.ConstraintLayout constraintlayout,
            @androidx.annotation.NonNull
            android.widget.TextView slidselectionname,
            @androidx.annotation.NonNull
            android.widget.ImageView addbgbar,
            @androidx.annotation.NonNull
            android.widget.ImageView addblockbutton,
            @androidx.annotation.NonNull
            android.widget.Button addselectionbutton,
            @androidx.annotation.NonNull
            android.widget.ImageView addtextbar,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView amdtbutton,
            @androidx.annotation.NonNull
            com.chinalwb.are.styles.toolbar.AREToolbarDefault aretoolbar,
            @androidx.annotation.NonNull
            android.widget.Button backbutton,
            @androidx.annotation.NonNull
            com.hjq.shape.layout.ShapeConstraintLayout bottombar,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView cardbagbutton,
            @androidx.annotation.NonNull
            android.widget.TextView cardbagname,
            @androidx.annotation.NonNull
            com.hjq.shape.layout.ShapeConstraintLayout cardframe,
            @androidx.annotation.NonNull
            androidx.constraintlayout.widget.Group cardgroup,
            @androidx.annotation.NonNull
            android.widget.TextView cataloguename,
            @androidx.annotation.NonNull
            android.widget.Button changmodebutton,
            @androidx.annotation.NonNull
            club.miletor.android.blocks.BlockRecyclerView documentrecyclerview,
            @androidx.annotation.NonNull
            club.miletor.doodle.DoodleView doodleview,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView doublelinkbutton,
            @androidx.annotation.NonNull
            android.widget.TextView doublelinkcount,
            @androidx.annotation.NonNull
            android.widget.Button formatpainterbutton0,
            @androidx.annotation.NonNull
            android.widget.Button formatpainterbutton1,
            @androidx.annotation.NonNull
            android.widget.Button formatpainterbutton2,
            @androidx.annotation.NonNull
            android.widget.FrameLayout framedrag,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView groupbutton,
            @androidx.annotation.NonNull
            club.miletor.android.utils.LoadingView hintlayout,
            @androidx.annotation.NonNull
            android.widget.TextView labelcount,
            @androidx.annotation.NonNull
            androidx.core.widget.NestedScrollView layouthintdata,
            @androidx.annotation.NonNull
            android.widget.Button mergedownbutton,
            @androidx.annotation.NonNull
            android.widget.Button mergeupbutton,
            @androidx.annotation.NonNull
            android.widget.Button multiplebutton,
            @androidx.annotation.NonNull
            android.widget.Button multipleoptionsbutton,
            @androidx.annotation.NonNull
            club.miletor.android.utils.HtmlTextView placeholderhtmltext,
            @androidx.annotation.NonNull
            android.widget.Button reduceselectionbutton,
            @androidx.annotation.NonNull
            android.widget.Button replacebutton,
            @androidx.annotation.NonNull
            android.widget.Button screencapturebutton,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView selectreturnbutton,
            @androidx.annotation.NonNull
            android.widget.Button sendsinglebutton,
            @androidx.annotation.NonNull
            com.hjq.shape.layout.ShapeFrameLayout slidselectionbar,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionboldbutton,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView slidselectionbutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectiondeletelinebutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionfontcolorbutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionfontsizebutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionitalicstylebutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionmaskbutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionsubscriptbutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionsummarytextbutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionsuperscriptbutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionunderlinebutton,
            @androidx.annotation.NonNull
            android.widget.Button slidselectionundobutton,
            @androidx.annotation.NonNull
            android.widget.Button starbutton,
            @androidx.annotation.NonNull
            com.google.android.material.card.MaterialCardView tagbutton,
            @androidx.annotation.NonNull
            android.view.View textheadbutton,
            @androidx.annotation.NonNull
            android.widget.ImageView undotextbar,
            @androidx.annotation.NonNull
            android.widget.ImageView checkedindicator) {
        // The root comes first. bind supplies it by casting its own argument rather than by an id
        // lookup. Every field is final and set exactly once here, so the order of these
        // assignments does not affect the result.
        this.rootLayout = constraintlayout;
        // slidSelectionName is the second parameter, matching bind, which looks it up before all
        // other ids and passes it right after the root.
        this.slidSelectionName = slidselectionname;
        this.addBgBar = addbgbar;
        this.addBlockButton = addblockbutton;
        this.addSelectionButton = addselectionbutton;
        this.addTextBar = addtextbar;
        this.amdtButton = amdtbutton;
        this.areToolbar = aretoolbar;
        this.backButton = backbutton;
        this.bottomBar = bottombar;
        this.cardBagButton = cardbagbutton;
        this.cardBagName = cardbagname;
        this.cardFrame = cardframe;
        this.cardGroup = cardgroup;
        this.catalogueName = cataloguename;
        this.changModeButton = changmodebutton;
        // The recycler view and the doodle view are stored like the plain widgets. Any setup of
        // adapters or drawing state is left to whoever uses the binding.
        this.documentRecyclerView = documentrecyclerview;
        this.doodleView = doodleview;
        this.doubleLinkButton = doublelinkbutton;
        this.doubleLinkCount = doublelinkcount;
        this.formatPainterButton0 = formatpainterbutton0;
        this.formatPainterButton1 = formatpainterbutton1;
        this.formatPainterButton2 = formatpainterbutton2;
        this.frameDrag = framedrag;
        this.groupButton = groupbutton;
        this.hintLayout = hintlayout;
        this.labelCount = labelcount;
        this.layoutHintData = layouthintdata;
        this.mergeDownButton = mergedownbutton;
        this.mergeUpButton = mergeupbutton;
        this.multipleButton = multiplebutton;
        this.multipleOptionsButton = multipleoptionsbutton;
        this.placeholderHtmlText = placeholderhtmltext;
        this.reduceSelectionButton = reduceselectionbutton;
        this.replaceButton = replacebutton;
        this.screenCaptureButton = screencapturebutton;
        this.selectReturnButton = selectreturnbutton;
        this.sendSingleButton = sendsinglebutton;
        this.slidSelectionBar = slidselectionbar;
        this.slidSelectionBoldButton = slidselectionboldbutton;
        this.slidSelectionButton = slidselectionbutton;
        this.slidSelectionDeleteLineButton = slidselectiondeletelinebutton;
        this.slidSelectionFontColorButton = slidselectionfontcolorbutton;
        this.slidSelectionFontSizeButton = slidselectionfontsizebutton;
        this.slidSelectionItalicStyleButton = slidselectionitalicstylebutton;
        this.slidSelectionMaskButton = slidselectionmaskbutton;
        this.slidSelectionSubscriptButton = slidselectionsubscriptbutton;
        this.slidSelectionSummaryTextButton = slidselectionsummarytextbutton;
        this.slidSelectionSuperscriptButton = slidselectionsuperscriptbutton;
        this.slidSelectionUnderlineButton = slidselectionunderlinebutton;
        this.slidSelectionUndoButton = slidselectionundobutton;
        this.starButton = starbutton;
        this.tagButton = tagbutton;
        this.textHeadButton = textheadbutton;
        this.undoTextBar = undotextbar;
        // checkedIndicator is both the last parameter and the last id bind checks. A layout
        // without it is rejected only after all other lookups have passed.
        this.checkedIndicator = checkedindicator;
    }

    /**
     * Each lookup runs inside the branch of the previous success, so the first missing id ends the
     * search and leaves resourceId naming it. The argument must be the layout root itself and a
     * ConstraintLayout; that type is tested by a cast only after every child is found. If a view
     * exists under an id but has another type, its own cast throws ClassCastException, which is a
     * different outcome from the missing-view path.
     */
    @androidx.annotation.NonNull
    public static FragmentBlocksListBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // resourceId tracks the view being looked up so a missing one can be named in the error
        int resourceId = R.id.SlidSelectionName;
        // findChildViewById searches the descendants of view for the id and yields null when none
        // matches; each if below tests that null. SlidSelectionName is the only id here spelled
        // with a leading capital.
        android.widget.TextView slidselectionname = (android.widget.TextView) ViewBindings.findChildViewById(view, R.id.SlidSelectionName);
        // Every block opened here and below closes at one of the braces stacked before the failure
        // call. A later lookup therefore runs only when all earlier ones found their views.
        if (slidselectionname != null) {
        // Example: if the layout lacks add_bg_bar, the SlidSelectionName check passes and
        // resourceId is set here. The lookup then returns null, control drops out past every
        // closing brace, and the failure message ends with the resource name for id/add_bg_bar.
        resourceId = R.id.add_bg_bar;
        android.widget.ImageView addbgbar = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.add_bg_bar);
        if (addbgbar != null) {
        resourceId = R.id.addBlockButton;
        android.widget.ImageView addblockbutton = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.addBlockButton);
        if (addblockbutton != null) {
        resourceId = R.id.addSelectionButton;
        android.widget.Button addselectionbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.addSelectionButton);
        if (addselectionbutton != null) {
        resourceId = R.id.add_text_bar;
        android.widget.ImageView addtextbar = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.add_text_bar);
        if (addtextbar != null) {
        resourceId = R.id.amdtButton;
        com.google.android.material.card.MaterialCardView amdtbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.amdtButton);
        if (amdtbutton != null) {
        resourceId = R.id.areToolbar;
        com.chinalwb.are.styles.toolbar.AREToolbarDefault aretoolbar = (com.chinalwb.are.styles.toolbar.AREToolbarDefault) ViewBindings.findChildViewById(view, R.id.areToolbar);
        if (aretoolbar != null) {
        resourceId = R.id.backButton;
        android.widget.Button backbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.backButton);
        if (backbutton != null) {
        // barLayout must exist for bind to succeed, but the found view is only tested for null. It
        // is not passed to the constructor, and no field keeps it.
        resourceId = R.id.barLayout;
        android.widget.FrameLayout barlayout = (android.widget.FrameLayout) ViewBindings.findChildViewById(view, R.id.barLayout);
        if (barlayout != null) {
        resourceId = R.id.bottomBar;
        com.hjq.shape.layout.ShapeConstraintLayout bottombar = (com.hjq.shape.layout.ShapeConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomBar);
        if (bottombar != null) {
        resourceId = R.id.cardBagButton;
        com.google.android.material.card.MaterialCardView cardbagbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.cardBagButton);
        if (cardbagbutton != null) {
        resourceId = R.id.cardBagName;
        android.widget.TextView cardbagname = (android.widget.TextView) ViewBindings.findChildViewById(view, R.id.cardBagName);
        if (cardbagname != null) {
        resourceId = R.id.cardFrame;
        com.hjq.shape.layout.ShapeConstraintLayout cardframe = (com.hjq.shape.layout.ShapeConstraintLayout) ViewBindings.findChildViewById(view, R.id.cardFrame);
        if (cardframe != null) {
        resourceId = R.id.cardGroup;
        // The Group is cast and checked like an ordinary view. Its presence under cardGroup is
        // required even though it draws nothing on its own.
        androidx.constraintlayout.widget.Group cardgroup = (androidx.constraintlayout.widget.Group) ViewBindings.findChildViewById(view, R.id.cardGroup);
        if (cardgroup != null) {
        resourceId = R.id.catalogueName;
        android.widget.TextView cataloguename = (android.widget.TextView) ViewBindings.findChildViewById(view, R.id.catalogueName);
        if (cataloguename != null) {
        resourceId = R.id.changModeButton;
        android.widget.Button changmodebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.changModeButton);
        if (changmodebutton != null) {
        resourceId = R.id.documentRecyclerView;
        // The cast to BlockRecyclerView runs before the null test. A view of another class under
        // this id throws here instead of reaching the failure message.
        club.miletor.android.blocks.BlockRecyclerView documentrecyclerview = (club.miletor.android.blocks.BlockRecyclerView) ViewBindings.findChildViewById(view, R.id.documentRecyclerView);
        if (documentrecyclerview != null) {
        resourceId = R.id.doodleView;
        club.miletor.doodle.DoodleView doodleview = (club.miletor.doodle.DoodleView) ViewBindings.findChildViewById(view, R.id.doodleView);
        if (doodleview != null) {
        resourceId = R.id.doubleLinkButton;
        com.google.android.material.card.MaterialCardView doublelinkbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.doubleLinkButton);
        if (doublelinkbutton != null) {
        resourceId = R.id.doubleLinkCount;
        android.widget.TextView doublelinkcount = (android.widget.TextView) ViewBindings.findChildViewById(view, R.id.doubleLinkCount);
        if (doublelinkcount != null) {
        // doubleLinkIcon is another lookup that only decides success. The binding exposes
        // doubleLinkButton and doubleLinkCount, but no field for the icon.
        resourceId = R.id.doubleLinkIcon;
        android.widget.ImageView doublelinkicon = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.doubleLinkIcon);
        if (doublelinkicon != null) {
        resourceId = R.id.formatPainterButton0;
        android.widget.Button formatpainterbutton0 = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.formatPainterButton0);
        if (formatpainterbutton0 != null) {
        resourceId = R.id.formatPainterButton1;
        android.widget.Button formatpainterbutton1 = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.formatPainterButton1);
        if (formatpainterbutton1 != null) {
        resourceId = R.id.formatPainterButton2;
        android.widget.Button formatpainterbutton2 = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.formatPainterButton2);
        if (formatpainterbutton2 != null) {
        resourceId = R.id.frameDrag;
        android.widget.FrameLayout framedrag = (android.widget.FrameLayout) ViewBindings.findChildViewById(view, R.id.frameDrag);
        if (framedrag != null) {
        resourceId = R.id.groupButton;
        com.google.android.material.card.MaterialCardView groupbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.groupButton);
        if (groupbutton != null) {
        // A Guideline is a zero-size positioning helper inside a ConstraintLayout. This lookup,
        // too, only gates success, and nothing keeps the result.
        resourceId = R.id.guideline;
        androidx.constraintlayout.widget.Guideline guideline = (androidx.constraintlayout.widget.Guideline) ViewBindings.findChildViewById(view, R.id.guideline);
        if (guideline != null) {
        resourceId = R.id.hintLayout;
        club.miletor.android.utils.LoadingView hintlayout = (club.miletor.android.utils.LoadingView) ViewBindings.findChildViewById(view, R.id.hintLayout);
        if (hintlayout != null) {
        resourceId = R.id.labelCount;
        android.widget.TextView labelcount = (android.widget.TextView) ViewBindings.findChildViewById(view, R.id.labelCount);
        if (labelcount != null) {
        resourceId = R.id.layout_hint_data;
        androidx.core.widget.NestedScrollView layouthintdata = (androidx.core.widget.NestedScrollView) ViewBindings.findChildViewById(view, R.id.layout_hint_data);
        if (layouthintdata != null) {
        // linearLayout and linearLayout5 below are both required for bind to succeed, and neither
        // is handed to the constructor.
        resourceId = R.id.linearLayout;
        android.widget.LinearLayout linearlayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
        if (linearlayout != null) {
        resourceId = R.id.linearLayout5;
        android.widget.LinearLayout linearlayout5 = (android.widget.LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout5);
        if (linearlayout5 != null) {
        resourceId = R.id.mergeDownButton;
        android.widget.Button mergedownbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.mergeDownButton);
        if (mergedownbutton != null) {
        resourceId = R.id.mergeUpButton;
        android.widget.Button mergeupbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.mergeUpButton);
        if (mergeupbutton != null) {
        resourceId = R.id.multipleButton;
        android.widget.Button multiplebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.multipleButton);
        if (multiplebutton != null) {
        resourceId = R.id.multipleOptionsButton;
        android.widget.Button multipleoptionsbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.multipleOptionsButton);
        if (multipleoptionsbutton != null) {
        resourceId = R.id.placeholderHtmlText;
        club.miletor.android.utils.HtmlTextView placeholderhtmltext = (club.miletor.android.utils.HtmlTextView) ViewBindings.findChildViewById(view, R.id.placeholderHtmlText);
        if (placeholderhtmltext != null) {
        resourceId = R.id.reduceSelectionButton;
        android.widget.Button reduceselectionbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.reduceSelectionButton);
        if (reduceselectionbutton != null) {
        resourceId = R.id.replaceButton;
        android.widget.Button replacebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.replaceButton);
        if (replacebutton != null) {
        resourceId = R.id.screenCaptureButton;
        android.widget.Button screencapturebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.screenCaptureButton);
        if (screencapturebutton != null) {
        resourceId = R.id.selectReturnButton;
        com.google.android.material.card.MaterialCardView selectreturnbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.selectReturnButton);
        if (selectreturnbutton != null) {
        resourceId = R.id.sendSingleButton;
        android.widget.Button sendsinglebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.sendSingleButton);
        if (sendsinglebutton != null) {
        // shapeView1 and shapeView2 are required ImageViews that are checked for presence only.
        // Removing either from the layout makes bind fail even though no field refers to them.
        resourceId = R.id.shapeView1;
        android.widget.ImageView shapeview1 = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.shapeView1);
        if (shapeview1 != null) {
        resourceId = R.id.shapeView2;
        android.widget.ImageView shapeview2 = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.shapeView2);
        if (shapeview2 != null) {
        resourceId = R.id.slidSelectionBar;
        com.hjq.shape.layout.ShapeFrameLayout slidselectionbar = (com.hjq.shape.layout.ShapeFrameLayout) ViewBindings.findChildViewById(view, R.id.slidSelectionBar);
        if (slidselectionbar != null) {
        resourceId = R.id.slidSelectionBoldButton;
        android.widget.Button slidselectionboldbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionBoldButton);
        if (slidselectionboldbutton != null) {
        resourceId = R.id.slidSelectionButton;
        com.google.android.material.card.MaterialCardView slidselectionbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.slidSelectionButton);
        if (slidselectionbutton != null) {
        resourceId = R.id.slidSelectionDeleteLineButton;
        android.widget.Button slidselectiondeletelinebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionDeleteLineButton);
        if (slidselectiondeletelinebutton != null) {
        resourceId = R.id.slidSelectionFontColorButton;
        android.widget.Button slidselectionfontcolorbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionFontColorButton);
        if (slidselectionfontcolorbutton != null) {
        resourceId = R.id.slidSelectionFontSizeButton;
        android.widget.Button slidselectionfontsizebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionFontSizeButton);
        if (slidselectionfontsizebutton != null) {
        resourceId = R.id.slidSelectionItalicStyleButton;
        android.widget.Button slidselectionitalicstylebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionItalicStyleButton);
        if (slidselectionitalicstylebutton != null) {
        resourceId = R.id.slidSelectionMaskButton;
        android.widget.Button slidselectionmaskbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionMaskButton);
        if (slidselectionmaskbutton != null) {
        resourceId = R.id.slidSelectionSubscriptButton;
        android.widget.Button slidselectionsubscriptbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionSubscriptButton);
        if (slidselectionsubscriptbutton != null) {
        resourceId = R.id.slidSelectionSummaryTextButton;
        android.widget.Button slidselectionsummarytextbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionSummaryTextButton);
        if (slidselectionsummarytextbutton != null) {
        resourceId = R.id.slidSelectionSuperscriptButton;
        android.widget.Button slidselectionsuperscriptbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionSuperscriptButton);
        if (slidselectionsuperscriptbutton != null) {
        resourceId = R.id.slidSelectionUnderlineButton;
        android.widget.Button slidselectionunderlinebutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionUnderlineButton);
        if (slidselectionunderlinebutton != null) {
        resourceId = R.id.slidSelectionUndoButton;
        android.widget.Button slidselectionundobutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.slidSelectionUndoButton);
        if (slidselectionundobutton != null) {
        resourceId = R.id.starButton;
        android.widget.Button starbutton = (android.widget.Button) ViewBindings.findChildViewById(view, R.id.starButton);
        if (starbutton != null) {
        resourceId = R.id.tagButton;
        com.google.android.material.card.MaterialCardView tagbutton = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.tagButton);
        if (tagbutton != null) {
        // tagIcon must be present, but only tagButton is stored. The icon is checked and then
        // dropped.
        resourceId = R.id.tagIcon;
        android.widget.ImageView tagicon = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.tagIcon);
        if (tagicon != null) {
        resourceId = R.id.textHeadButton;
        // This is the only lookup without a cast, matching the View-typed field, so any widget
        // class under textHeadButton passes.
        android.view.View textheadbutton = ViewBindings.findChildViewById(view, R.id.textHeadButton);
        if (textheadbutton != null) {
        resourceId = R.id.undo_text_bar;
        android.widget.ImageView undotextbar = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.undo_text_bar);
        if (undotextbar != null) {
        // The final check. If it succeeds, all 63 child ids have been found, and construction
        // follows.
        resourceId = R.id.checkedIndicator;
        android.widget.ImageView checkedindicator = (android.widget.ImageView) ViewBindings.findChildViewById(view, R.id.checkedIndicator);
        if (checkedindicator != null) {
            // Reached only when every child lookup succeeded. 55 of those views are passed on
            // together with the root, whose cast to ConstraintLayout happens here after the
            // search. A root of another type therefore throws ClassCastException at this point,
            // not at the start.
            return new FragmentBlocksListBinding(
            (androidx.constraintlayout.widget.ConstraintLayout) view,
            slidselectionname,
            addbgbar,
            addblockbutton,
            addselectionbutton,
            addtextbar,
            amdtbutton,
            aretoolbar,
            backbutton,
            bottombar,
            cardbagbutton,
            cardbagname,
            cardframe,
            cardgroup,
            cataloguename,
            changmodebutton,
            documentrecyclerview,
            doodleview,
            doublelinkbutton,
            doublelinkcount,
            formatpainterbutton0,
            formatpainterbutton1,
            formatpainterbutton2,
            framedrag,
            groupbutton,
            hintlayout,
            labelcount,
            layouthintdata,
            mergedownbutton,
            mergeupbutton,
            multiplebutton,
            multipleoptionsbutton,
            placeholderhtmltext,
            reduceselectionbutton,
            replacebutton,
            screencapturebutton,
            selectreturnbutton,
            sendsinglebutton,
            slidselectionbar,
            slidselectionboldbutton,
            slidselectionbutton,
            slidselectiondeletelinebutton,
            slidselectionfontcolorbutton,
            slidselectionfontsizebutton,
            slidselectionitalicstylebutton,
            slidselectionmaskbutton,
            slidselectionsubscriptbutton,
            slidselectionsummarytextbutton,
            slidselectionsuperscriptbutton,
            slidselectionunderlinebutton,
            slidselectionundobutton,
            starbutton,
            tagbutton,
            textheadbutton,
            undotextbar,
            checkedindicator
        );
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
        }
        }
        }
        // Reached by falling out of whichever if failed first, with resourceId holding that id.
        // getResourceName expands it into a full package:type/entry name for the message; for
        // example, the message ends in id/backButton when backButton is absent.
        CoroutineGuard.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(resourceId)));
        // Runs only if CoroutineGuard.fail returns normally, in which case the caller receives
        // null instead of a binding.
        return null;
    }

    /**
     * Builds the fragment_blocks_list tree and binds it. viewgroup may be supplied just for layout
     * parameters, and flag decides whether the new view is also added to it.
     */
    @androidx.annotation.NonNull
    public static FragmentBlocksListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater layoutinflater, @androidx.annotation.Nullable android.view.ViewGroup viewgroup, boolean flag) {
        // attachToRoot is false so that inflate returns the inflated layout root itself; with true
        // it would return viewgroup, and bind would search and cast the wrong view. A non-null
        // viewgroup still lets the root's layout attributes be turned into parameters for that
        // parent type.
        final android.view.View view = layoutinflater.inflate(R.layout.fragment_blocks_list, viewgroup, false);
        // When flag is true, the view is added to viewgroup before binding. A missing id is then
        // reported after the view is already in the parent.
        if (flag) {
            viewgroup.addView(view);
        }
        // bind receives the inflated root, which is also what getRoot returns for this binding.
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static FragmentBlocksListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater layoutinflater) {
        // Inflates with no parent and without attaching. The root gets no parent-derived layout
        // parameters and is added nowhere, so the caller places getRoot itself.
        return inflate(layoutinflater, null, false);
    }

    @androidx.annotation.NonNull
    @java.lang.Override
    public final android.view.View getRoot() {
        // Returns the root stored at construction. It is the same view bind was called with, so
        // for a binding made by inflate it is the freshly inflated layout.
        return rootLayout;
    }
}
