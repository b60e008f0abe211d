// Stand-in for the Bukkit API.
package org.bukkit.persistence

import org.bukkit.NamespacedKey

class PersistentDataType<T> {
    companion object {
        val STRING = PersistentDataType<String>()
        val INTEGER = PersistentDataType<Int>()
    }
}

@Suppress("UNCHECKED_CAST")
class PersistentDataContainer {
    private val values = mutableMapOf<NamespacedKey, Any>()

    fun <T : Any> set(key: NamespacedKey, type: PersistentDataType<T>, value: T) = values.set(key, value)

    /**
     * Ignores type; Bukkit throws when the stored type differs.
     */
    fun <T> get(key: NamespacedKey, type: PersistentDataType<T>) = values[key] as T?

    fun has(key: NamespacedKey, type: PersistentDataType<*>) = key in values
}
