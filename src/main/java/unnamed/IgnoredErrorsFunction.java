/*
 * Gets or inserts an ignored-error entry at the Integer index given to apply: kind 0 returns the
 * existing entry, and any other kind inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;

public final class IgnoredErrorsFunction implements Function {
 public final byte kind;
 public final CTIgnoredErrorsImpl target;
 public IgnoredErrorsFunction(CTIgnoredErrorsImpl ignoredErrors, byte x){
  kind= x;
  target= ignoredErrors;

 }

 @Override
 public final Object apply(Object o) {
  return switch (kind){
   case 0 -> target.getIgnoredErrorArray((Integer) o);
   default -> target.insertNewIgnoredError((Integer) o);
  };
 }
}
