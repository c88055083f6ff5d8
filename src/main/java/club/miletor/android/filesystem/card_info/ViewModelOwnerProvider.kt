/*
 * Returns the given CardInfoFragment itself, untyped, on every invocation.
 */
package club.miletor.android.filesystem.card_info

class ViewModelOwnerProvider(private val cardInfoFragment: CardInfoFragment) : Function0<Any> {
    override fun invoke(): Any {
        return cardInfoFragment
    }
}
