/*
 * Implements Rule.RPattern by passing a fixed pattern string and flag, together with the input, to
 * one of three static match helpers on Rule chosen by a selector byte.
 */
package unnamed;

import org.apache.commons.codec.language.bm.Rule;

public final class PhonemeRulePattern implements Rule.RPattern {
   public final byte selector;
   public final String pattern;
   public final boolean flag;

   public PhonemeRulePattern(String pattern, byte selector, boolean flag) {
      this.selector = selector;
      this.pattern = pattern;
      this.flag = flag;
   }

   @Override
   public final boolean isMatch(CharSequence input) {
      byte selector = this.selector;
      boolean flag = this.flag;
      String pattern = this.pattern;
      switch (selector) {
         case 0:
            return Rule.g(pattern, flag, input);
         case 1:
            return Rule.f(pattern, flag, input);
         // Selectors other than 0 and 1 all use the third helper.
         default:
            return Rule.j(pattern, flag, input);
      }
   }
}
