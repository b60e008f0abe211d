// Stand-in for the Bukkit API.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.persistence.PersistentDataContainer

class ItemStack(val type: Material) {
    private var meta: ItemMeta? = null
    /**
     * A set meta is handed back as is, while Bukkit's getItemMeta returns a copy that must be set
     * back for edits to stick.
     */
    var itemMeta: ItemMeta?
        get() = meta ?: ItemMeta()
        set(value) { meta = value }

    fun hasItemMeta() = meta != null
}

class ItemMeta {
    val persistentDataContainer = PersistentDataContainer()
}

class PlayerInventory {
    val items = mutableListOf<ItemStack>()
    var armorContents: Array<out ItemStack?> = arrayOfNulls(4)

    fun addItem(item: ItemStack) = items.add(item)
}
