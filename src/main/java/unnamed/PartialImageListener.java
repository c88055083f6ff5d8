/*
 * Returns true for any partial-decode error, so ImageDecoder returns the partly decoded image
 * instead of throwing.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException exception) {
        return true;
    }
}
