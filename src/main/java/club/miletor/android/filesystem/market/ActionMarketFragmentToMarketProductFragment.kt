/*
 * Navigation action to the product screen carrying a shard id and a card bag name, which are
 * packed into a new Bundle on each read under the keys that MarketProductFragmentArgs.fromBundle
 * reads back.
 */
package club.miletor.android.filesystem.market

import android.os.Bundle
import androidx.navigation.NavDirections
import club.miletor.android.R

internal data class ActionMarketFragmentToMarketProductFragment(
  val shardId: Long,
  val cardBagName: String,
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_marketFragment_to_marketProductFragment

  override val arguments: Bundle
    @Suppress("DEPRECATION")
    get() {
      val result = Bundle()
      result.putLong("shardId", this.shardId)
      result.putString("cardBagName", this.cardBagName)
      return result
    }
}
