// Stand-in for the Bukkit API.
package org.bukkit.potion

/**
 * An enum here; Bukkit's PotionEffectType is a class.
 */
enum class PotionEffectType {
    SPEED, SLOW, FAST_DIGGING, INCREASE_DAMAGE, JUMP, REGENERATION,
    FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY, NIGHT_VISION, ABSORPTION;

    companion object {
        fun getByName(name: String) = entries.find { it.name.equals(name, ignoreCase = true) }
    }
}

data class PotionEffect(
    val type: PotionEffectType, val duration: Int, val amplifier: Int,
    val isAmbient: Boolean, val hasParticles: Boolean, val hasIcon: Boolean
)
