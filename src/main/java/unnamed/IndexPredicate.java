/*
 * Presents many kinds of index containers as one IntPredicate. By kind, the captured target is
 * cast to an int array, a long bit map, a set, a file system, a bit set, an index filter, a sparse
 * Bloom filter or a tree set, and test() checks the int against it. Kinds 0 to 4 and 6 go through
 * static helpers, while 5 and 7 call the target's own methods.
 */
package unnamed;

import java.util.BitSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntPredicate;

import org.apache.commons.collections4.bloomfilter.BitMapExtractor;
import org.apache.commons.collections4.bloomfilter.IndexExtractor;
import org.apache.commons.collections4.bloomfilter.IndexFilter;
import org.apache.commons.collections4.bloomfilter.SparseBloomFilter;
import org.apache.commons.io.FileSystem;
import org.apache.commons.io.input.CharacterSetFilterReader;
import org.apache.commons.lang3.ArrayUtils;

public final class IndexPredicate implements IntPredicate {
   public final Object target;
   public final byte kind;

   public IndexPredicate(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean test(int index) {
      byte kind = this.kind;
      Object target = this.target;
      boolean result;
      // The target's runtime type must match the cast for the kind set at construction, or every
      // test() call throws ClassCastException.
      switch(kind) {
      case 0:
         result = ArrayUtils.g((int[])target, index);
         break;
      case 1:
         result = BitMapExtractor.c((long[])target, index);
         break;
      case 2:
         result = CharacterSetFilterReader.e((Set)target, index);
         break;
      case 3:
         result = FileSystem.b((FileSystem)target, index);
         break;
      case 4:
         result = IndexExtractor.l((BitSet)target, index);
         break;
      case 5:
         result = ((IndexFilter)target).test(index);
         break;
      case 6:
         result = SparseBloomFilter.a((SparseBloomFilter)target, index);
         break;
      default:
         // The int is boxed to an Integer, so only Integer elements can match; for example,
         // test(5) is true when the set holds 5.
         result = ((TreeSet)target).contains(index);
      }

      return result;
   }
}
