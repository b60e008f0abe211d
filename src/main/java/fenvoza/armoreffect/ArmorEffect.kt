/*
 * Plugin entry point that wires up the command, its tab completion, the join listener and the
 * once-per-second effect task when the plugin is enabled.
 */
package fenvoza.armoreffect

import org.bukkit.plugin.java.JavaPlugin

class ArmorEffect : JavaPlugin() {
    override fun onEnable() {
        // The keys must exist before the command, listener or task reads them.
        ArmorEffectKeys.initialize(this)
        server.pluginManager.registerEvents(ArmorEffectListener(this), this)
        getCommand("armoreffect")!!.setExecutor(ArmorEffectCommand(this))
        getCommand("armoreffect")!!.tabCompleter = ArmorEffectTabCompleter()
        ArmorEffectTask(this).start()
    }

    override fun onDisable() {
    }
}
