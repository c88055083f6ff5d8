/*
 * A no-argument function that always returns the given fragment.
 */
package club.miletor.android.filesystem.memory

class MemoryDetailsFragmentOwnerLambda(
    fragment: MemoryDetailsFragment,
) : Function0<Any?> by { fragment }
