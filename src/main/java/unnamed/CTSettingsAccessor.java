/*
 * Exposes one indexed get or insertNew call on a CTSettingsImpl as a Function, picked by the
 * selector stored at construction. apply unboxes its Integer argument as the index and returns the
 * element that call yields.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSettingsImpl;

// xmlbeans: CTSettingsImpl
public final class CTSettingsAccessor implements Function {
  public final byte selector;
  public final CTSettingsImpl target;

  public CTSettingsAccessor(CTSettingsImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(final Object obj) {
    // Case order in the switch has no effect. Selectors 0 to 4 match explicitly, and every other
    // value, such as 5 or -1, takes the insertNewSmartTagType default.
    switch (this.selector) {
      case 0:
        return this.target.getActiveWritingStyleArray(((Integer)obj).intValue());
      case 4:
        return this.target.getSmartTagTypeArray(((Integer)obj).intValue());
      case 1:
        return this.target.getAttachedSchemaArray(((Integer)obj).intValue());
      case 2:
        return this.target.insertNewAttachedSchema(((Integer)obj).intValue());
      case 3:
        return this.target.insertNewActiveWritingStyle(((Integer)obj).intValue());
      default:
        return this.target.insertNewSmartTagType(((Integer)obj).intValue());
    }
  }
}
