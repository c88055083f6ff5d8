/*
 * Returns the held fragment as Any?, which ViewModelStoreOwnerProducer casts to a
 * ViewModelStoreOwner.
 */
package club.miletor.android.filesystem.user

class FragmentOwnerProducer(private val fragment: UserMgmtFragment) : () -> Any? {

    override fun invoke(): Any? {

        return fragment

    }

}
