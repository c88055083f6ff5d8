/*
 * PrivilegedAction that runs one of six static no-argument lookups from Commons Compress, POI or
 * Log4j, chosen by the type code, and returns the result. It holds no other state, so one instance
 * can run repeatedly.
 */
package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.logging.log4j.util.LoaderUtil;
import org.apache.poi.poifs.nio.CleanerUtil;

public final class PrivilegedFactoryLookup implements PrivilegedAction {
   // selects which lookup is run
   public final byte type;

   public PrivilegedFactoryLookup(byte type) {
      this.type = type;
   }

   @Override
   public final Object run() {
      switch(this.type) {
      case 0:
         return ArchiveStreamFactory.c();
      case 1:
         return ArchiveStreamFactory.d();
      case 2:
         return CleanerUtil.a();
      case 3:
         return CompressorStreamFactory.a();
      case 4:
         return CompressorStreamFactory.d();
      // Any code above 4 or below 0 runs the Log4j lookup.
      default:
         return LoaderUtil.a();
      }
   }
}
