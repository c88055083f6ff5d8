/*
 * Supplies the number of footer references (selector 0) or header references (any other selector)
 * on a Word section-properties element. The count is boxed as an Integer and read again on each
 * get().
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSectPrImpl;

public final class SectPrSizeSupplier implements Supplier
{
    public final byte selector;
    public final CTSectPrImpl target;
    
    public SectPrSizeSupplier(final CTSectPrImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte selector = this.selector;
        final CTSectPrImpl target = this.target;
        // Both paths assign n, so its starting 0 is never returned unless the chosen array is
        // empty.
        int n = 0;
        switch (selector) {
            default: {
                n = target.sizeOfHeaderReferenceArray();
                break;
            }
            case 0: {
                n = target.sizeOfFooterReferenceArray();
                break;
            }
        }
        return n;
    }
}
