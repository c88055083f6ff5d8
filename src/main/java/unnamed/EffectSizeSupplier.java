/*
 * Reports how many child elements of one kind an effect container holds, with the kind chosen by a
 * byte fixed at construction. Each get() call reads the current size, so later edits to the
 * container show up on the next call. The size comes back as a boxed int because the Supplier is
 * raw.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectSizeSupplier implements Supplier
{
    /**
     * Selects which sizeOf…Array method get() calls. Values 0 to 28 each pick their own method,
     * and every other value, negatives included, falls to the default branch.
     */
    public final byte index;
    /**
     * The container is read again on each get() rather than captured as a snapshot, so the result
     * tracks its current contents.
     */
    public final CTEffectContainerImpl container;

    public EffectSizeSupplier(CTEffectContainerImpl container, byte index) {
        this.index = index;
        this.container = container;
    }

    @Override
    public final Object get() {
        // Copies both fields into locals and then dispatches on them, so get() itself keeps no
        // state between calls.
        final byte index = this.index;  final CTEffectContainerImpl effectContainer = this.container;
        // For example, index 8 returns sizeOfEffectArray() and index 16 returns sizeOfBlurArray().
        // An index of 29 or -1 reaches the default branch.
        return switch(index) {
            case 0 -> {
                yield effectContainer.sizeOfRelOffArray();
            }
            case 1 -> {
                yield effectContainer.sizeOfAlphaOutsetArray();
            }
            case 2 -> {
                yield effectContainer.sizeOfFillOverlayArray();
            }
            case 3 -> {
                yield effectContainer.sizeOfAlphaInvArray();
            }
            case 4 -> {
                yield effectContainer.sizeOfTintArray();
            }
            case 5 -> {
                yield effectContainer.sizeOfClrChangeArray();
            }
            case 6 -> {
                yield effectContainer.sizeOfAlphaCeilingArray();
            }
            case 7 -> {
                yield effectContainer.sizeOfBiLevelArray();
            }
            case 8 -> {
                yield effectContainer.sizeOfEffectArray();
            }
            case 9 -> {
                yield effectContainer.sizeOfBlendArray();
            }
            case 10 -> {
                yield effectContainer.sizeOfGraysclArray();
            }
            case 11 -> {
                yield effectContainer.sizeOfReflectionArray();
            }
            case 12 -> {
                yield effectContainer.sizeOfPrstShdwArray();
            }
            case 13 -> {
                yield effectContainer.sizeOfAlphaFloorArray();
            }
            case 14 -> {
                yield effectContainer.sizeOfAlphaBiLevelArray();
            }
            case 15 -> {
                yield effectContainer.sizeOfAlphaReplArray();
            }
            case 16 -> {
                yield effectContainer.sizeOfBlurArray();
            }
            case 17 -> {
                yield effectContainer.sizeOfXfrmArray();
            }
            case 18 -> {
                yield effectContainer.sizeOfInnerShdwArray();
            }
            case 19 -> {
                yield effectContainer.sizeOfClrReplArray();
            }
            case 20 -> {
                yield effectContainer.sizeOfContArray();
            }
            case 21 -> {
                yield effectContainer.sizeOfSoftEdgeArray();
            }
            case 22 -> {
                yield effectContainer.sizeOfDuotoneArray();
            }
            case 23 -> {
                yield effectContainer.sizeOfHslArray();
            }
            case 24 -> {
                yield effectContainer.sizeOfLumArray();
            }
            case 25 -> {
                yield effectContainer.sizeOfAlphaModArray();
            }
            case 26 -> {
                yield effectContainer.sizeOfGlowArray();
            }
            case 27 -> {
                yield effectContainer.sizeOfOuterShdwArray();
            }
            case 28 -> {
                yield effectContainer.sizeOfFillArray();
            }
            // Catches every index outside 0 to 28, so an out-of-range byte still returns a count
            // instead of throwing.
            default -> {
                yield effectContainer.sizeOfAlphaModFixArray();
            }
        };
    }
}
