/*
 * Tests an argument against a stored path. Variant 0 checks whether the path starts with a given
 * Path prefix, compared by whole name elements. Any other variant passes the path and a String
 * pattern to WildcardFilter.a.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.WildcardFilter;

public final class PathMatcher implements Predicate {
   public final byte variant;
   public final Path path;

   public PathMatcher(Path path, byte variant) {
      this.variant = variant;
      this.path = path;
   }

   @Override
   public final boolean test(Object arg) {
      byte variant = this.variant;
      Path path = this.path;
      boolean matches;
      if (variant != 0) {
         // A non-String argument here throws ClassCastException.
         String pattern = (String)arg;
         matches = WildcardFilter.a(path, pattern);
      } else {
         Path prefix = (Path)arg;
         matches = path.startsWith(prefix);
      }

      return matches;
   }
}
