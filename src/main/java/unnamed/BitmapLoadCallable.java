/*
 * Wraps a byte array as a Callable so the work on it can be submitted to an executor. The
 * constructor used fixes the variant: call passes the bytes to DataSourceBitmapLoader.a for
 * variant 0 and to SimpleBitmapLoader.b for variant 1.
 */
package unnamed;

import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.session.SimpleBitmapLoader;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapLoadCallable implements Callable {
   public final byte variant;
   public final byte[] data;

   public BitmapLoadCallable(DataSourceBitmapLoader loader, byte[] data) {
      this.variant = (byte)0;
      this.data = data;
   }

   public final Object call() throws IOException {
      switch(this.variant) {
      case 0:
         return DataSourceBitmapLoader.a(this.data);
      default:
         return SimpleBitmapLoader.b(this.data);
      }
   }

   public BitmapLoadCallable(byte[] data) {
      this.variant = (byte)1;
      this.data = data;
   }
}
