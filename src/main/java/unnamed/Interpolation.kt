package unnamed

/** Linear interpolation between two values. */
object Interpolation {
    /** The point at fraction t from start to end: (end - start) * t + base, with base the start. */
    @JvmStatic
    fun lerp(end: Float, start: Float, t: Float, base: Float): Float = (end - start) * t + base
}
