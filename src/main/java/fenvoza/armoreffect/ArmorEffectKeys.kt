/*
 * Holds the three persistent data keys, namespaced to the plugin, that the command and the task
 * share. initialize must run before any key is read, or the lateinit access throws.
 */
package fenvoza.armoreffect

import org.bukkit.NamespacedKey

object ArmorEffectKeys {
    lateinit var ARMOR_KEY: NamespacedKey
    lateinit var EFFECT_KEY: NamespacedKey
    lateinit var LEVEL_KEY: NamespacedKey

    fun initialize(plugin: ArmorEffect) {
        ARMOR_KEY = NamespacedKey(plugin, "armoreffect_armor")
        EFFECT_KEY = NamespacedKey(plugin, "armoreffect_effect")
        LEVEL_KEY = NamespacedKey(plugin, "armoreffect_level")
    }
}
