// Stand-in for the Bukkit API.
package org.bukkit.plugin.java

import org.bukkit.Server

open class JavaPlugin {
    lateinit var server: Server

    fun getCommand(name: String) = server.commands[name]

    open fun onEnable() {}

    open fun onDisable() {}
}
