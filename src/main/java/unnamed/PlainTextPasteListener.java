/*
 * Intercepts received content and normalizes the text of its first clip item. Every match of the
 * editor's whitespace regex is replaced with a single space. When that changes the text, the
 * payload is re-delivered as a plain-text clip that keeps the original label.
 */
package unnamed;

import android.content.ClipData;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

import com.chinalwb.are.AREditText;

public final class PlainTextPasteListener implements OnReceiveContentListener {
   public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
      boolean flag = AREditText.Companion.isSettingStyle();
      ClipData clip = payload.getClip();
      // Only item 0 is read; when the text changes, the rebuilt clip holds this single item.
      String text = clip.getItemAt(0).coerceToText(view.getContext()).toString();
      String replaced = AREditText.Companion.getWhitespaceRegex().replace(text, " ");
      // Returning the original payload leaves it to the default handling to insert the content as
      // it came.
      if (text.equals(replaced)) {
         return payload;
      }
      // re-deliver the pasted content as the cleaned-up plain text
      ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(payload);
      builder.setClip(ClipData.newPlainText(clip.getDescription().getLabel(), replaced));
      return builder.build();
   }
}
