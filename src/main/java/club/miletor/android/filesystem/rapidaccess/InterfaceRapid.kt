/*
 * Common contract for quick-access entries: a RapidType kind plus its payload.
 */
package club.miletor.android.filesystem.rapidaccess

/**
 * 快速访问条目的接口
 *
 */
interface InterfaceRapid{
    fun getType(): RapidType
    fun getData():Any
}
