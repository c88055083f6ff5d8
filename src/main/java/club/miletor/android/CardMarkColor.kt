/*
 * Holds two untyped sets, markColors and excludeColor, each empty by default.
 */
package club.miletor.android

data class
CardMarkColor(
    val markColors: Set<Any> = setOf(),
    val excludeColor: Set<Any> = setOf()
)
