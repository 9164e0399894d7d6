// Stand-ins for kotlinx.serialization's serializer caches (internal there): a per-class soft
// holder, the cached entries and the key of one type argument list.
package serialcache

import java.lang.ref.SoftReference
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import java.util.concurrent.ConcurrentHashMap

class SoftHolder {
    @JvmField
    @Volatile
    var reference: SoftReference<Any?> = SoftReference(null)
}

/** One holder per class, kept as long as the class lives. */
class ClassValueStore : ClassValue<SoftHolder>() {
    override fun computeValue(type: Class<*>): SoftHolder = SoftHolder()
}

class CacheEntry(@JvmField val serializer: KSerializer<*>?)

class ParametrizedEntry {
    @JvmField
    val serializers: ConcurrentHashMap<*, *> = ConcurrentHashMap<Any, Any>()
}

data class TypeKey(val type: KType)
