/*
 * Gets or inserts a pivot page field at the Integer index given to apply: kind 0 returns the
 * existing field, and any other kind inserts a new one there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;

public final class PageFieldsFunction implements Function {
 public final byte kind;
 public final CTPageFieldsImpl target;
 public PageFieldsFunction(CTPageFieldsImpl pageFields, byte x){
  kind= x;
  target= pageFields;

 }

 @Override
 public final Object apply(Object o) {
  return switch (kind){
   case 0 -> target.getPageFieldArray((Integer) o);
    default -> target.insertNewPageField((Integer) o);
  };
 }
}
