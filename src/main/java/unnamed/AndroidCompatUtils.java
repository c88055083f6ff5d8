/*
 * Static pass-throughs to platform APIs for content-insertion builders, window-inset rounded
 * corners and media log sessions, so callers reach these types through plain static calls. Each
 * method makes one call and keeps no state.
 */
package unnamed;

import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class AndroidCompatUtils {
   public static void doNothing() {
   }

   /**
    * Starts a builder from the fields of an existing ContentInfo, so a caller can change one field
    * and rebuild.
    */
   public static ContentInfo.Builder newBuilderFromContentInfo(ContentInfo info) {
      return new ContentInfo.Builder(info);
   }

   public static ContentInfo.Builder newBuilderFromClip(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }

   public static void setBuilderClip(ContentInfo.Builder builder, ClipData clip) {
      builder.setClip(clip);
   }

   public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
      builder.setFlags(flags);
   }

   public static void setBuilderLinkUri(ContentInfo.Builder builder, Uri uri) {
      builder.setLinkUri(uri);
   }

   public static void setBuilderExtras(ContentInfo.Builder builder, Bundle extras) {
      builder.setExtras(extras);
   }

   /**
    * Returns null when the insets carry no rounded corner at that position.
    */
   public static RoundedCorner getTopRightCorner(WindowInsets insets) {
      return insets.getRoundedCorner(1);
   }

   public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
      return insets.getRoundedCorner(0);
   }

   /**
    * The argument must be non-null, because equals is called on it rather than on the constant.
    */
   public static boolean isNoneSession(LogSessionId sessionId) {
      return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
   }
}
