/*
 * Forwards each archive entry, together with the stored lister, to a static Lister helper chosen
 * by kind. Kind 0 accepts any ArchiveEntry; every other kind requires a ZipArchiveEntry, or the
 * cast throws ClassCastException.
 */
package unnamed;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.Lister;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.io.function.IOConsumer;

public final class ListerConsumer implements IOConsumer {
 public final byte kind;
 public final Lister lister;
 public ListerConsumer(Lister lister, byte x){
  kind= x;
  this.lister= lister;

 }

 @Override
 public final void accept(Object o) {
  switch (kind){
   case 0:
    Lister.c(lister, (ArchiveEntry) o);
    break;
   default:
    Lister.b(lister, (ZipArchiveEntry) o);
    break;
  }
 }
}
