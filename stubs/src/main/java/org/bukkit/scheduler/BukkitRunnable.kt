// Stand-in for the Bukkit API.
package org.bukkit.scheduler

import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
    fun runTaskTimer(plugin: JavaPlugin, delay: Long, period: Long) {
        // Delay counts from server start; Bukkit's from scheduling.
        plugin.server.tasks += { tick -> if (tick >= delay && (tick - delay) % period == 0L) run() }
    }
}
