/*
 * Suggests completions for the three arguments of /armoreffect, using lists built once when the
 * companion loads. The command validates against this same armor list, so suggestions and accepted
 * armor parts agree.
 */
package fenvoza.armoreffect

import org.bukkit.Material
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter
import org.bukkit.potion.PotionEffectType

class ArmorEffectTabCompleter : TabCompleter {
    
    companion object {
        /**
         * This keeps every material whose name ends in one of the four armor suffixes, such as
         * IRON_BOOTS.
         */
        val armorMaterials: List<Material> = Material.values().filter { material ->
            material.name.endsWith("_HELMET") ||
            material.name.endsWith("_CHESTPLATE") ||
            material.name.endsWith("_LEGGINGS") ||
            material.name.endsWith("_BOOTS")
        }
        
        val armorNames: List<String> = armorMaterials.map { it.name.lowercase() }
        
        /**
         * Effect names are lowercased here for display, and the command uppercases its input
         * before looking the effect up.
         */
        val effects: List<String> = PotionEffectType.values().mapNotNull { effect ->
            effect?.name?.lowercase()
        }
    }
    
    override fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<out String>): MutableList<String> {
        return when (args.size) {
            1 -> {
                armorNames.filter { it.startsWith(args[0].lowercase()) }.toMutableList()
            }
            2 -> {
                effects.filter { it.startsWith(args[1].lowercase()) }.toMutableList()
            }
            // Only levels 1 to 10 are suggested, but the command still accepts any integer and
            // clamps it to at least 1.
            3 -> {
                (1..10).map { it.toString() }.filter { it.startsWith(args[2]) }.toMutableList()
            }
            else -> mutableListOf()
        }
    }
}
