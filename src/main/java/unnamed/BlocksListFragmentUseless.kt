package unnamed

import club.miletor.android.blocks.BlocksListFragment

/**
 * The blocks list screen's action of [kind] 1 or 2 that has nothing left to do, as its name says.
 */
class BlocksListFragmentUseless(val fragment: BlocksListFragment, val kind: Byte) : () -> Unit {
    override fun invoke() = Unit
}
