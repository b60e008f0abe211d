// Stand-in for the Bukkit API.
package org.bukkit.entity

import org.bukkit.command.CommandSender
import org.bukkit.inventory.PlayerInventory
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType

class Player(name: String, isOp: Boolean) : CommandSender(name, isOp) {
    val inventory = PlayerInventory()
    val effects = mutableMapOf<PotionEffectType, PotionEffect>()

    fun getPotionEffect(type: PotionEffectType) = effects[type]

    fun addPotionEffect(effect: PotionEffect, force: Boolean): Boolean {
        if (force || effect.type !in effects) effects[effect.type] = effect
        // Always true; Bukkit reports whether the effect was added.
        return true
    }
}
