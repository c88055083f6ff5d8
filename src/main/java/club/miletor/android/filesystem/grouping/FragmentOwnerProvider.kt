/*
 * Returns the wrapped CardBagMemoryFragment as Any, for ViewModelStoreOwnerProvider to cast.
 */
package club.miletor.android.filesystem.grouping

class FragmentOwnerProvider(
    private val fragment: CardBagMemoryFragment
) : () -> Any {
    override fun invoke(): Any = fragment
}
