/*
 * Steps a crop fragment to a neighbouring entry of its numeric list. Selector 0 reads the entry
 * after the captured index and any other selector the entry before it; the fragment then stores
 * that entry and applies it.
 */
package unnamed;

import club.miletor.android.blocks.imageblockutils.CropImageFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CropImageStepFunction implements Function0 {
   public final byte selector;
   public final CropImageFragment fragment;
   public final int index;

   public CropImageStepFunction(CropImageFragment fragment, int index, byte selector) {
      this.selector = selector;
      this.fragment = fragment;
      this.index = index;
   }

   // Moves one step forward or back in the fragment's value list and applies it.
   @Override
   public final Object invoke() {
      byte selector = this.selector;
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      CropImageFragment fragment = this.fragment;
      ArrayList values;
      int value;
      switch (selector) {
         case 0:
            values = fragment.values;
            // With index 2 this reads position 3; when index is the last position, the read throws
            // IndexOutOfBoundsException and nothing changes.
            value = ((Number)values.get(index + 1)).intValue();
            fragment.currentValue = value;
            fragment.applyValue(value);
            return unit;
         default:
            values = fragment.values;
            // Index 0 reads position -1 and throws, so no backward step may be built for the first
            // entry.
            value = ((Number)values.get(index - 1)).intValue();
            fragment.currentValue = value;
            fragment.applyValue(value);
            return unit;
      }
   }
}
