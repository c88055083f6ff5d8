/*
 * Clears the ImageFullFragment's popupWindow field when its popup is dismissed. Both branches of
 * the kind check do the same assignment, so every kind leaves the field null after a dismiss.
 */
package unnamed;

import android.widget.PopupWindow;

import club.miletor.android.blocks.imageblockutils.imageFull.ImageFullFragment;

public final class ImageFullDismissListener implements PopupWindow.OnDismissListener {
    public final byte kind;
    public final ImageFullFragment fragment;

    public ImageFullDismissListener(ImageFullFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        if (this.kind != 0) {
            this.fragment.popupWindow = null;
        } else {
            this.fragment.popupWindow = null;
        }
    }
}
