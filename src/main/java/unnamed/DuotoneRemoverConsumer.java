/*
 * Adapts a CTDuotoneEffectImpl into a Consumer that removes one color element by index, with the
 * op code choosing which color kind is removed.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class DuotoneRemoverConsumer implements Consumer {
  public final byte op;
  public final CTDuotoneEffectImpl duotone;

  public DuotoneRemoverConsumer(CTDuotoneEffectImpl duotone, byte op) {
    this.op = op;
    this.duotone = duotone;
  }

  @Override
  public final void accept(Object t) {
    // The boxed argument is the index within that color kind's own list, not within the duotone's
    // combined children. Ops 0 to 4 remove system, scRGB, preset, sRGB and HSL colors, and every
    // other op removes a scheme color.
    switch (op) {
      case 0: this.duotone.removeSysClr((int) t); return;
      case 1: this.duotone.removeScrgbClr((int) t); return;
      case 2: this.duotone.removePrstClr((int) t); return;
      case 3: this.duotone.removeSrgbClr((int) t); return;
      case 4: this.duotone.removeHslClr((int) t); return;
      default: this.duotone.removeSchemeClr((int) t); return;
    }
  }
}
