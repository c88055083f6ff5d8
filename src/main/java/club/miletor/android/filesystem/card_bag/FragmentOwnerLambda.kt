/*
 * Returns the same fragment it was built with, as a function value.
 */
package club.miletor.android.filesystem.card_bag

/** 获取 Fragment 的 Lambda */
class FragmentOwnerLambda(private val fragment: ShareMarketFragment) : () -> ShareMarketFragment {
    override fun invoke(): ShareMarketFragment = fragment
}
