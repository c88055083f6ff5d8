/*
 * A Function that pairs a fixed String with the argument and passes both to a static helper chosen
 * by type. Types 0 to 5 go to DomImpl and treat the argument as a DomImpl.Dom, 6 and 7 go to
 * LocaleUtils with a String argument, and any other type goes to ThreadUtils.c with a ThreadGroup.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.ThreadUtils;
import org.apache.xmlbeans.impl.store.DomImpl;

/**
 * The stored name is always the first argument and the incoming object the second.
 */
public final class DomStringFunction implements Function {
   public final byte type;
   public final String name;

   public DomStringFunction(String name, byte type) {
      this.type = type;
      this.name = name;
   }

   @Override
   public final Object apply(Object o) {
      byte type = this.type;
      String name = this.name;
      // The argument's runtime class must match the chosen branch, or the cast throws
      // ClassCastException before the helper runs.
      switch (type) {
         case 0:
            return DomImpl.B0(name, (DomImpl.Dom)o);
         case 1:
            return DomImpl.R(name, (DomImpl.Dom)o);
         case 2:
            return DomImpl.c1(name, (DomImpl.Dom)o);
         case 3:
            return DomImpl.A(name, (DomImpl.Dom)o);
         case 4:
            return DomImpl.G0(name, (DomImpl.Dom)o);
         case 5:
            return DomImpl.f0(name, (DomImpl.Dom)o);
         case 6:
            return LocaleUtils.d(name, (String)o);
         case 7:
            return LocaleUtils.a(name, (String)o);
         default:
            return ThreadUtils.c(name, (ThreadGroup)o);
      }
   }
}
