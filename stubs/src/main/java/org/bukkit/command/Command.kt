// Stand-in for the Bukkit API.
package org.bukkit.command

class Command(val usage: String) {
    lateinit var tabCompleter: TabCompleter
    lateinit var commandExecutor: CommandExecutor

    fun setExecutor(executor: CommandExecutor) {
        commandExecutor = executor
    }
}

fun interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

fun interface TabCompleter {
    fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<out String>): MutableList<String>
}

open class CommandSender(val name: String, val isOp: Boolean) {
    val messages = mutableListOf<String>()

    fun sendMessage(message: String) {
        messages += message
        println("[to $name] $message")
    }

    /**
     * Ignores the permission name and answers isOp; Bukkit checks the named permission.
     */
    fun hasPermission(permission: String) = isOp
}
