/*
 * Fixes a path and its basic attributes so the same file can be tested against many IOFileFilter
 * candidates through one Predicate. test passes path, attributes and the candidate filter to
 * AndFileFilter.b for variant 0 or to OrFileFilter.a for any other value. Each call returns that
 * helper's boolean result.
 */
package unnamed;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class FileFilterPredicate implements Predicate {
   public final BasicFileAttributes attributes;
   public final byte variant;
   public final Path path;

   public FileFilterPredicate(Path path, BasicFileAttributes attributes, byte variant) {
      this.variant = variant;
      this.path = path;
      this.attributes = attributes;
   }

   public final boolean test(Object candidate) {
      BasicFileAttributes attrs;
      IOFileFilter filter;
      switch(this.variant) {
      case 0:
         attrs = this.attributes;
         // A candidate that is not an IOFileFilter fails this cast with ClassCastException.
         filter = (IOFileFilter)candidate;
         return AndFileFilter.b(this.path, attrs, filter);
      default:
         attrs = this.attributes;
         filter = (IOFileFilter)candidate;
         return OrFileFilter.a(this.path, attrs, filter);
      }
   }
}
