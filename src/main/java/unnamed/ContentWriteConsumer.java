/*
 * Holds a buffer with an offset and a length and, when accepted, hands them along with the target
 * to one of four static helpers chosen by id. Ids 0 to 2 treat the target as a Writer and the
 * buffer as a CharSequence, char array or String respectively; any other id treats the buffer as
 * bytes and the target as an input stream observer.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

public final class ContentWriteConsumer implements IOConsumer {
   public final byte id;
   public final int length;
    public final Object value;

    public final int offset;

   public ContentWriteConsumer(Object value, int offset, int length, byte id) {
      this.id = id;
      this.value=value;
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final void accept(Object target) throws IOException {
      switch (this.id) {
         case 0:
            FilterCollectionWriter.g((CharSequence) this.value, offset, this.length, (Writer)target);
            return;
         case 1:
            FilterCollectionWriter.t((char[]) this.value, offset, this.length, (Writer)target);
            return;
         case 2:
            FilterCollectionWriter.n((String) this.value, offset, this.length, (Writer)target);
            return;
         default:
            ObservableInputStream.g((byte[]) this.value, offset, this.length, (ObservableInputStream.Observer)target);
            return;
      }
   }
}
