/*
 * Returns the same fragment given at construction on every call, as a function value.
 */
package club.miletor.android.filesystem.card_bag

internal class PackageManageFragmentProvider(
    private val fragment: PackageManagePagerFragment
) : () -> PackageManagePagerFragment {
    override fun invoke(): PackageManagePagerFragment = fragment
}
