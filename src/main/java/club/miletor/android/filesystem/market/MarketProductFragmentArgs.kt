/*
 * Rebuilds the product screen arguments from a Bundle. A missing shard id becomes 0, and a missing
 * card bag name becomes empty.
 */
package club.miletor.android.filesystem.market

import android.os.Bundle
import androidx.navigation.NavArgs

data class MarketProductFragmentArgs(
  val shardId: Long,
  val cardBagName: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketProductFragmentArgs {
      var _shardId : Long = 0L
      bundle.setClassLoader(MarketProductFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("shardId")) {
        _shardId = bundle.getLong("shardId")
      }
      var _cardBagName : String = ""
      if (bundle.containsKey("cardBagName")) {
        // A name key that is present with a null value is rejected with IllegalArgumentException
        // rather than being defaulted.
        _cardBagName = bundle.getString("cardBagName") ?: throw
            IllegalArgumentException("Argument \"cardBagName\" is marked as non-null but was passed a null value.")
      }
      return MarketProductFragmentArgs(_shardId, _cardBagName)
    }
  }
}
