/*
 * Ktor URL block that appends five query parameters to the first URLBuilder: the user's union id
 * as code, the nickname as user_name, the two stored counts as decimal text, and a fixed vv value.
 * The second builder is only null-checked.
 */
package unnamed;

import club.miletor.android.Client;

import io.ktor.http.URLBuilder;
import io.ktor.http.ParametersBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserInfoParamsBuilder implements Function2 {
   public final Client.Userinfo userinfo;
   public final long count;
   public final long attached;

   public UserInfoParamsBuilder(Client.Userinfo userinfo, long count, long attached) {
      this.userinfo = userinfo;
      this.count = count;
      this.attached = attached;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      URLBuilder builder = (URLBuilder)first;
      URLBuilder otherBuilder = (URLBuilder)second;
      builder.getClass();
      otherBuilder.getClass();
      ParametersBuilder parameters = builder.getParameters();
      Client.Userinfo userinfo = this.userinfo;
      // Uses append, so running the block twice on the same builder adds each name a second time
      // rather than replacing it.
      parameters.append("code", userinfo.unionId);
      builder.getParameters().append("user_name", userinfo.nickname);
      ParametersBuilder countParameters = builder.getParameters();
      String countText = String.valueOf(this.count);
      countParameters.append("count", countText);
      builder.getParameters().append("attached", String.valueOf(this.attached));
      builder.getParameters().append("vv", "92");
      return Unit.INSTANCE;
   }
}
