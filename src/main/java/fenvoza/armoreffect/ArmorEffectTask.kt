/*
 * Keeps effects from tagged armor active on players. A timer runs applyArmorEffects for each
 * online player every 20 ticks, starting after 20, and the join listener calls the same method
 * directly. For each worn item carrying the marker key, it reads the effect name and amplifier. It
 * re-adds a five-second ambient effect with no particles only when the player lacks it, has under
 * 40 ticks left, or has a different amplifier.
 */
package fenvoza.armoreffect

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.persistence.PersistentDataType
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import org.bukkit.scheduler.BukkitRunnable

class ArmorEffectTask(private val plugin: ArmorEffect) {
    fun start() {
        object : BukkitRunnable() {
            override fun run() {
                Bukkit.getOnlinePlayers().forEach { player ->
                    applyArmorEffects(player)
                }
            }
        }.runTaskTimer(plugin, 20L, 20L)
    }

    companion object {
        fun applyArmorEffects(player: Player) {
            val armorContents = player.inventory.armorContents ?: return
            for (item in armorContents) {
                if (item != null && item.hasItemMeta()) {
                    val meta = item.itemMeta!!
                    val pdc = meta.persistentDataContainer
                    if (pdc.has(ArmorEffectKeys.ARMOR_KEY, PersistentDataType.STRING)) {
                        val effectName = pdc.get(ArmorEffectKeys.EFFECT_KEY, PersistentDataType.STRING) ?: continue
                        val effectType = PotionEffectType.getByName(effectName.uppercase()) ?: continue
                        // A missing level falls back to amplifier 0, which is level 1.
                        val level = pdc.get(ArmorEffectKeys.LEVEL_KEY, PersistentDataType.INTEGER) ?: 0
                        val activeEffect = player.getPotionEffect(effectType)
                        // The check uses a 40-tick threshold against a 20-tick timer so the effect
                        // is renewed before it lapses. For example, a fresh 100-tick effect drops
                        // to 80, 60, 40 and then 20, and it is renewed on that fourth check.
                        val needsRefresh = activeEffect == null ||
                        activeEffect.duration < 40 ||
                        activeEffect.amplifier != level
                        if (needsRefresh) {
                            player.addPotionEffect(
                                PotionEffect(
                                    effectType,
                                    100, // 5 seconds
                                    level,
                                    true,
                                    false,
                                    true
                                ),
                                true
                            )
                        }
                    }
                }
            }
        }
    }
}
