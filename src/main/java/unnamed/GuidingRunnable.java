/*
 * Holds nothing but the mode, which picks one static action for run: DateUtil.a for 0,
 * HSSFCellStyle.a for 3, LocaleUtil.a for any mode above 3 or below 0, and two GuidingUtil steps
 * for 1 and 2.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import club.miletor.android.utils.GuidingUtil;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.util.LocaleUtil;

public final class GuidingRunnable implements Runnable {

    public final byte mode;

    public GuidingRunnable(byte mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> DateUtil.a();
            case 1 -> {
                // The overlay is read once into a local, so the null check and getContext act on
                // the same view; showStep runs only when both the view and its context are
                // non-null.
                View mask = GuidingUtil.overlayView;
                if (mask != null) {
                    Context context = mask.getContext();
                    if (context != null) {
                        GuidingUtil.showStep(context);
                    }
                }
            }
            case 2 -> GuidingUtil.clear();
            case 3 -> HSSFCellStyle.a();
            default -> LocaleUtil.a();
        }
    }
}
