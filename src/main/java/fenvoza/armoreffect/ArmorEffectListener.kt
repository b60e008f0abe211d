/*
 * Applies a joining player's tagged armor effects at once, instead of waiting up to a second for
 * the repeating task.
 */
package fenvoza.armoreffect

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent

class ArmorEffectListener(private val plugin: ArmorEffect) : Listener {
    
    @EventHandler
    fun onJoin(event: PlayerJoinEvent) {
        ArmorEffectTask.applyArmorEffects(event.player)
    }
}
