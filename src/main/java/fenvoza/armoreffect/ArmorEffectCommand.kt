/*
 * Handles /armoreffect for players. It checks permission and argument count, matches the armor
 * part against the tab completer's armor material list, resolves the potion effect by name, and
 * turns the optional level into a zero-based amplifier. It then gives the sender a new armor item
 * tagged in its persistent data with a marker, the effect name and the amplifier. The repeating
 * task reads those tags back to apply the effect.
 */
package fenvoza.armoreffect

import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.bukkit.potion.PotionEffectType

class ArmorEffectCommand(private val plugin: ArmorEffect) : CommandExecutor {
    
    private val armorMaterials = ArmorEffectTabCompleter.armorMaterials
    
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        // Returning false for non-players makes the server show the command's usage text.
        if (sender !is Player) return false
        if (!sender.hasPermission("armoreffect.give")) {
            sender.sendMessage("You do not have permission to use this command.")
            return true
        }
        
        if (args.size < 2 || args.size > 3) {
            sender.sendMessage("Usage: /armoreffect <armorpart> <effect> [level]")
            return true
        }
        
        val armorPart = args[0]
        // Matching ignores case, so "diamond_helmet" finds DIAMOND_HELMET.
        val armorMaterial = armorMaterials.find { it.name.equals(armorPart, ignoreCase = true) }
        
        if (armorMaterial == null) {
            sender.sendMessage("Invalid armor part.")
            return true
        }
        
        val effectName = args[1].uppercase()
        val effectType = PotionEffectType.getByName(effectName)
        
        if (effectType == null) {
            sender.sendMessage("Invalid effect.")
            return true
        }
        
        // The level is one-based for the player. For example, "3" becomes amplifier 2, while 0 or
        // a negative number is clamped to 1 and becomes 0. Text that isn't a number also gives
        // amplifier 0.
        val level = if (args.size == 3) {
            val inputLevel = args[2].toIntOrNull()
            if (inputLevel != null) {
                (inputLevel.coerceAtLeast(1) - 1)
            } else {
                0
            }
        } else {
            0
        }
        
        val item = ItemStack(armorMaterial)
        val meta = item.itemMeta!!
        val pdc = meta.persistentDataContainer
        // The task only checks whether this marker key is present, not its value.
        pdc.set(ArmorEffectKeys.ARMOR_KEY, PersistentDataType.STRING, "1")
        pdc.set(ArmorEffectKeys.EFFECT_KEY, PersistentDataType.STRING, effectType.name)
        pdc.set(ArmorEffectKeys.LEVEL_KEY, PersistentDataType.INTEGER, level)
        item.itemMeta = meta
        sender.inventory.addItem(item)
        // Adding 1 turns the amplifier back into the one-based level, so the message shows the
        // clamped level.
        sender.sendMessage("You received ${armorMaterial.name} with ${effectType.name} level ${level + 1}!")
        return true
    }
}
