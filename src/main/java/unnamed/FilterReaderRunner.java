/*
 * Wraps a fixed UncheckedFilterReader as an IORunnable whose run hands the reader to one of two
 * static helpers on that class, chosen by a selector byte set at construction; any IOException
 * they throw reaches the caller of run.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class FilterReaderRunner implements IORunnable {
   public final byte selector;
   public final UncheckedFilterReader reader;

   public FilterReaderRunner(UncheckedFilterReader reader, byte selector) {
      this.selector = selector;
      this.reader = reader;
   }

   @Override
   public final void run() throws IOException {
      byte selector = this.selector;
      UncheckedFilterReader reader = this.reader;
      switch (selector) {
         case 0:
            UncheckedFilterReader.e(reader);
            break;
         // Every selector other than 0 takes this branch.
         default:
            UncheckedFilterReader.b(reader);
      }
   }
}
