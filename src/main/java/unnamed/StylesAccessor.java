/*
 * Function over a CTStylesImpl that takes a boxed Integer index and either returns the style at
 * that index or inserts a new style there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

public final class StylesAccessor implements Function {
   // 0 reads a style, anything else inserts a new one
   public final byte type;
   public final CTStylesImpl styles;

   public StylesAccessor(CTStylesImpl styles, byte type) {
      this.type = type;
      this.styles = styles;
   }

   @Override
   public final Object apply(Object value) {
      byte type = this.type;
      CTStylesImpl styles = this.styles;
      int index = ((Integer)value).intValue();
      switch(type) {
      case 0:
         return styles.getStyleArray(index);
      default:
         // Insertion shifts the existing styles at and after the index up by one.
         return styles.insertNewStyle(index);
      }
   }
}
