/*
 * Turns one CFRule12Record into a Supplier whose get result is picked by the method code fixed at
 * construction. Codes 2 to 5 and 7 return the rule's data bar formatting, multi-state formatting,
 * color gradient formatting, future header and parsed expression scale, and code 9 returns its
 * priority. The remaining codes pass the rule to a static helper on CFRule12Record. Each call
 * reads the rule afresh, so changes made to it between calls show up in later results.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CFRule12Record;

public final class ConditionalRuleSupplier implements Supplier {
    public final CFRule12Record rule;
    public final byte method;

    public ConditionalRuleSupplier(CFRule12Record rule, byte method) {
        this.method = method;
        this.rule = rule;
    }

    @Override
    public final Object get() {
        byte method = this.method;
        CFRule12Record rule = this.rule;

        switch (method) {
            case 0: {
                return CFRule12Record.f(rule);
            }
            case 1: {
                return CFRule12Record.d(rule);
            }
            case 2: {
                return rule.getDataBarFormatting();
            }
            case 3: {
                return rule.getMultiStateFormatting();
            }
            case 4: {
                return rule.getColorGradientFormatting();
            }
            case 5: {
                return rule.getFutureHeader();
            }
            case 6: {
                return CFRule12Record.g(rule);
            }
            case 7: {
                return rule.getParsedExpressionScale();
            }
            case 8: {
                return CFRule12Record.b(rule);
            }
            case 9: {
                return rule.getPriority();
            }
            case 10: {
                return CFRule12Record.e(rule);
            }
            // Code 11 and any unlisted code, including negatives, use the helper c.
            default: {
                return CFRule12Record.c(rule);
            }
        }
    }
}
