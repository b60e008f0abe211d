// Stand-in for a Minecraft server and its plugin manager. main: an example run, its arguments typed after /armoreffect.
package org.bukkit

import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.plugin.java.JavaPlugin
import org.yaml.snakeyaml.Yaml

@Suppress("UNCHECKED_CAST")
class Server {
    val players = mutableListOf<Player>()
    /**
     * Returns the server itself, whereas Bukkit has a separate PluginManager object.
     */
    val pluginManager get() = this
    val listeners = mutableListOf<Listener>()
    val commands = mutableMapOf<String, Command>()
    val tasks = mutableListOf<(Long) -> Unit>()
    private var ticks = 0L

    init {
        Bukkit.server = this
        val yml = Yaml().load<Map<String, Any>>(javaClass.getResourceAsStream("/plugin.yml"))
        for ((name, command) in yml["commands"] as Map<String, Map<String, String>>) commands[name] = Command(command["usage"]!!)
        val plugin = Class.forName(yml["main"] as String).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.server = this
        plugin.onEnable()
    }

    fun registerEvents(listener: Listener, plugin: JavaPlugin) = listeners.add(listener)

    fun join(player: Player) {
        players += player
        for (listener in listeners) listener.javaClass.methods
            .filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes.singleOrNull() == PlayerJoinEvent::class.java }
            .forEach { it.invoke(listener, PlayerJoinEvent(player)) }
    }

    fun dispatch(sender: CommandSender, line: String) = call(line) { command, label, args ->
        if (!command.commandExecutor.onCommand(sender, command, label, args)) sender.sendMessage(command.usage.replace("<command>", label))
    }

    fun complete(sender: CommandSender, line: String) = call(line) { command, label, args ->
        command.tabCompleter.onTabComplete(sender, command, label, args)
    }

    private fun <T> call(line: String, action: (Command, String, Array<String>) -> T): T {
        val words = line.split(" ")
        // An unknown command name throws here; Bukkit's dispatchCommand returns false instead.
        return action(commands.getValue(words[0]), words[0], words.drop(1).toTypedArray())
    }

    /**
     * Ticks advance only when this is called, unlike a live server.
     */
    fun tick(count: Int) = repeat(count) {
        ticks++
        for (player in players) {
            player.effects.replaceAll { _, effect -> effect.copy(duration = effect.duration - 1) }
            player.effects.values.removeIf { it.duration <= 0 }
        }
        tasks.forEach { it(ticks) }
    }
}

fun main(args: Array<String>) {
    val line = "armoreffect " + args.joinToString(" ")
    val show = { player: Player -> println("${player.name}: " + player.effects.values.joinToString { "${it.type} level ${it.amplifier + 1}, ${it.duration} ticks left" }) }
    val server = Server()
    val steve = Player("Steve", true).also(server::join)
    println("Tab completion: ${server.complete(steve, line)}")
    server.dispatch(steve, line)
    steve.inventory.armorContents = steve.inventory.items.toTypedArray()
    server.tick(40)
    show(steve)
    show(Player("Alex", true).apply { inventory.armorContents = steve.inventory.armorContents }.also(server::join))
}
