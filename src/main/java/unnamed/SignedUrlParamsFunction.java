/*
 * Fills a Ktor URL builder with the user's id, phone and union id, the card count, the last edit
 * time, the attached value, a fixed vv value, and an encrypted token under ss. Both selector
 * branches append the same parameters and differ only in the multiplier applied to the random
 * number before encryption. Only the first builder is written; the second is only checked for
 * null.
 */
package unnamed;

import club.miletor.android.filesystem.user.UserData;
import club.miletor.android.utils.AESCrypt;

import io.ktor.http.URLBuilder;

import java.security.SecureRandom;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;

public final class SignedUrlParamsFunction implements Function2 {
   /**
    * One static generator supplies the random number for every call on every instance.
    */
   private static final SecureRandom TOKEN_RANDOM = new SecureRandom();

   public final byte selector;
   public final UserData user;
   public final int cardCount;
   public final String lastEditTime;
   public final long attachedValue;

   public SignedUrlParamsFunction(UserData user, int cardCount, String lastEditTime, long attachedValue, byte selector) {
      this.selector = selector;
      this.user = user;
      this.cardCount = cardCount;
      this.lastEditTime = lastEditTime;
      this.attachedValue = attachedValue;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      byte selector = this.selector;
      Unit unit = Unit.INSTANCE;
      long attachedValue = this.attachedValue;
      String lastEditTime = this.lastEditTime;
      int cardCount = this.cardCount;
      UserData user = this.user;
      URLBuilder builder;
      URLBuilder otherBuilder;
      Random.Default random;
      String signature;
      switch (selector) {
         case 0:
            builder = (URLBuilder)first;
            otherBuilder = (URLBuilder)second;
            // getClass on each builder throws NullPointerException for a null argument, so neither
            // may be null, even though the second is not otherwise used.
            builder.getClass();
            otherBuilder.getClass();
            // append adds a value rather than replacing one, so running this twice on the same
            // builder repeats each parameter.
            builder.getParameters().append("id", String.valueOf(user.getId()));
            builder.getParameters().append("phone", user.getPhone());
            builder.getParameters().append("code", user.getUnionId());
            builder.getParameters().append("card_count", String.valueOf(cardCount));
            builder.getParameters().append("last_edit_time", lastEditTime);
            builder.getParameters().append("attached", String.valueOf(attachedValue));
            builder.getParameters().append("vv", "92");
            random = Random.Default;
            // Encrypted random token sent as the "ss" parameter.
            signature = AESCrypt.INSTANCE.encrypt(String.valueOf(TOKEN_RANDOM.nextInt(34134) * 3), "SS_KEY_PLACEHOLDER_" + cardCount);
            // A null result from encrypt leaves ss off the builder while the other parameters
            // stay.
            if (signature != null) {
               builder.getParameters().append("ss", signature);
            }

            return unit;
         default:
            builder = (URLBuilder)first;
            otherBuilder = (URLBuilder)second;
            builder.getClass();
            otherBuilder.getClass();
            builder.getParameters().append("id", String.valueOf(user.getId()));
            builder.getParameters().append("phone", user.getPhone());
            builder.getParameters().append("code", user.getUnionId());
            builder.getParameters().append("card_count", String.valueOf(cardCount));
            builder.getParameters().append("last_edit_time", lastEditTime);
            builder.getParameters().append("attached", String.valueOf(attachedValue));
            builder.getParameters().append("vv", "92");
            random = Random.Default;
            // Factor 2 gives even plaintexts from 0 to 68266.
            signature = AESCrypt.INSTANCE.encrypt(String.valueOf(TOKEN_RANDOM.nextInt(34134) * 2), "SS_KEY_PLACEHOLDER_" + cardCount);
            if (signature != null) {
               builder.getParameters().append("ss", signature);
            }

            return unit;
      }
   }
}
