/*
 * Each invoke replaces tipsState's value with a percent string and returns Unit. Modes 0 to 5 take
 * the percent as the second argument; the default mode computes it from two Long counts and adds
 * no stage suffix. Implementing Function2 lets it be handed to Kotlin code as a two-argument
 * lambda.
 */
package unnamed;

import club.miletor.android.BaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes progress text into tipsState, the wait dialog's text. Modes 0 to 5 label a three-stage
 * job: 0 and 4 are stage 1, 2 and 5 are stage 2, 1 and 3 are stage 3. The name is only
 * null-checked.
 */
public final class ProgressTextUpdater implements Function2 {
    public final byte mode;
    public final BaseViewModel model;

    public ProgressTextUpdater(BaseViewModel model, byte mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                String name = (String) o;
                // The percent arrives as a boxed Double and the int cast truncates it toward zero,
                // so 99.9 in mode 0 shows as "99% (1/3)".
                double percent = (Double) o2;
                name.getClass();
                this.model.getTipsState().setValue((int) percent + "% (1/3)");
                return Unit.INSTANCE;
            }
            case 1: {
                String name = (String) o;
                double percent = (Double) o2;
                name.getClass();
                this.model.getTipsState().setValue((int) percent + "% (3/3)");
                return Unit.INSTANCE;
            }
            case 2: {
                String name = (String) o;
                double percent = (Double) o2;
                name.getClass();
                this.model.getTipsState().setValue((int) percent + "% (2/3)");
                return Unit.INSTANCE;
            }
            case 3: {
                String name = (String) o;
                double percent = (Double) o2;
                name.getClass();
                this.model.getTipsState().setValue((int) percent + "% (3/3)");
                return Unit.INSTANCE;
            }
            case 4: {
                String name = (String) o;
                double percent = (Double) o2;
                name.getClass();
                this.model.getTipsState().setValue((int) percent + "% (1/3)");
                return Unit.INSTANCE;
            }
            case 5: {
                String name = (String) o;
                double percent = (Double) o2;
                name.getClass();
                this.model.getTipsState().setValue((int) percent + "% (2/3)");
                return Unit.INSTANCE;
            }
            default: {
                // 已完成量与总量之比换算为百分比
                String progress = (int) ((float) (Long) o / ((Long) o2).longValue() * 100.0F) + "%";
                this.model.getTipsState().setValue(progress);
                return Unit.INSTANCE;
            }
        }
    }
}
