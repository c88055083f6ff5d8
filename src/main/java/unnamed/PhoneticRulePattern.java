/*
 * Implements Rule.RPattern by passing the input and the stored pattern string to one of three
 * static Rule helpers. Kind 0 uses Rule.b, kind 1 uses Rule.i, and any other kind uses Rule.h.
 */
package unnamed;

import org.apache.commons.codec.language.bm.Rule;

public final class PhoneticRulePattern implements Rule.RPattern {

    public final byte kind;

    public final String pattern;

    public PhoneticRulePattern(String str, byte kind) {
        this.kind = kind;
        this.pattern = str;
    }

    @Override
    public final boolean isMatch(CharSequence charSequence) {
        switch (this.kind) {
            case 0:
                return Rule.b(charSequence, this.pattern);
            case 1:
                return Rule.i(charSequence, this.pattern);
            default:
                return Rule.h(charSequence, this.pattern);
        }
    }
}
