// Stand-in for the OAID library's ROM property reader: android.os.SystemProperties by reflection.
package romutil

object SystemProps {
    @JvmStatic
    fun get(key: String, defaultValue: String): String {
        return try {
            val cls = Class.forName("android.os.SystemProperties")
            cls.getMethod("get", String::class.java, String::class.java).invoke(null, key, defaultValue) as String? ?: defaultValue
        } catch (e: Throwable) {
            defaultValue
        }
    }
}
