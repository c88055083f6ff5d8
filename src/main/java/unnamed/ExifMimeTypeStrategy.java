/*
 * Decides whether EXIF orientation applies to an image: only the exact, case-sensitive MIME types
 * JPEG, WebP, HEIC and HEIF return true, and null returns false.
 */
package unnamed;

import coil3.decode.ExifOrientationStrategy;

public final class ExifMimeTypeStrategy implements ExifOrientationStrategy {
   @Override
   public final boolean a(String mimeType) {
      return mimeType != null && (mimeType.equals("image/jpeg") || mimeType.equals("image/webp") || mimeType.equals("image/heic") || mimeType.equals("image/heif"));
   }
}
