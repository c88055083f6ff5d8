/*
 * Wraps a Map as a producer Callback, keeping it in the attributes field.
 */
package unnamed;

import com.tencentcloudapi.cls.android.producer.Callback;

import java.util.Map;

public final class MapCallback implements Callback {
   public final Map attributes;

   public MapCallback(Map attributes) {
      this.attributes = attributes;
   }
}
