/*
 * Declares an empty interface that has no members to implement.
 */
package club.miletor.android.filesystem.grouping

interface GroupVRListener {

}
