/*
 * Reads the system property "hw_sc.build.platform.version" through reflection, returning an empty
 * string if it is absent or the lookup throws.
 */
package club.miletor.android.utils

object HarmonyUtils {
    fun getPlatformVersion(): String {
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            (method.invoke(clazz, "hw_sc.build.platform.version") as? String) ?: ""
        } catch (e: Throwable) { "" }
    }
}
