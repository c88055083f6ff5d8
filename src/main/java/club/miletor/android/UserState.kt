/*
 * Pairs two nullable flags, so either one can be unknown rather than false.
 */
package club.miletor.android

data class UserState(
    val isEffective: Boolean?,
    val isMemberUser: Boolean?
)
