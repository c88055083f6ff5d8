/*
 * A marker interface with no members.
 */
package club.miletor.android.audioPlay

interface OnPlayerEventListener
