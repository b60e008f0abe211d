/*
 * Drives the armor-effect plugin through the stub Server, which enables it on construction, so
 * each test starts from a fresh server with an operator already joined. Commands go in as text
 * through dispatch or complete, a reply is the sender's last message, and effect timers move only
 * when tick is called. Worn armor comes from running the command as the operator and then moving
 * the received item onto another player.
 */
package fenvoza.armoreffect

import org.bukkit.Server
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import org.bukkit.persistence.PersistentDataType.Companion.INTEGER
import org.bukkit.persistence.PersistentDataType.Companion.STRING
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType.SPEED
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ArmorEffectTest {
    private val server = Server()
    private val op = Player("Op", true).also(server::join)

    /**
     * The list is read after dispatch runs, so this returns the newest message; a command that
     * sends nothing gives back an earlier message, or throws if the list is empty.
     */
    private fun reply(words: String, sender: CommandSender = op) = sender.messages.also { server.dispatch(sender, "armoreffect $words") }.last()

    /**
     * reply here uses the default operator sender, so the operator receives the item, and this
     * unjoined wearer gets it as its only armor piece.
     */
    private fun wearer(words: String) = Player("Wearer", false).apply {
        reply(words)
        inventory.armorContents = arrayOf(op.inventory.items.last())
    }

    private fun Player.speed() = getPotionEffect(SPEED)?.run { "level ${amplifier + 1}, $duration ticks, $hasParticles" }

    @Test
    fun `command gives tagged armor`() {
        assertEquals("You received DIAMOND_HELMET with SPEED level 3!", reply("Diamond_Helmet speed 3"))
        val item = op.inventory.items.single()
        val data = item.itemMeta!!.persistentDataContainer
        val tags = with(ArmorEffectKeys) { listOf(data.get(ARMOR_KEY, STRING), data.get(EFFECT_KEY, STRING), data.get(LEVEL_KEY, INTEGER)) }
        assertEquals(listOf("DIAMOND_HELMET", "1", "SPEED", 2), listOf(item.type.name) + tags)
    }

    @Test
    fun `command checks its sender and words`() {
        assertEquals("You do not have permission to use this command.", reply("iron_boots jump", Player("Guest", false)))
        val usage = "Usage: /armoreffect <armorpart> <effect> [level]"
        assertEquals(listOf(usage, usage, "Invalid armor part.", "Invalid effect."), listOf("iron_boots", "iron_boots jump 2 3", "stone jump", "iron_boots fly").map(::reply))
        // A non-numeric or zero level falls back to level 1.
        assertEquals(listOf("level 1!", "level 1!"), listOf("iron_boots jump high", "iron_boots jump 0").map { reply(it).takeLast(8) })
        assertEquals(usage.removePrefix("Usage: "), reply("iron_boots jump", CommandSender("CONSOLE", true)))
    }

    @Test
    fun `tab completion offers armor, effects and levels by prefix`() {
        val completions = listOf("Iron_B", "iron_boots nig", "iron_boots jump 1", "iron_boots jump 1 ").map { server.complete(op, "armoreffect $it") }
        assertEquals(listOf(listOf("iron_boots"), listOf("night_vision"), listOf("1", "10"), listOf()), completions)
    }

    @Test
    fun `task keeps the worn effect at its level`() {
        val player = wearer("golden_leggings speed 2").also(server.players::add)
        val renewed = "level 2, 100 ticks, false"
        player.addPotionEffect(PotionEffect(SPEED, 59, 1, true, false, true), true)
        // Without renewal 59 - 20 would leave 39 ticks, so the 100 shows the task renewed the
        // effect.
        server.tick(20)
        assertEquals(renewed, player.speed())
        // 100 - 60 = 40, so no renewal happened during these ticks.
        server.tick(60)
        assertEquals("level 2, 40 ticks, false", player.speed())
        // A stronger and longer level-5 effect is brought back to level 2.
        player.addPotionEffect(PotionEffect(SPEED, 1000, 4, false, true, true), true)
        server.tick(20)
        assertEquals(renewed, player.speed())
    }

    @Test
    fun `joining applies the worn effect at once`() {
        val player = wearer("turtle_helmet speed").also(server::join)
        assertEquals("level 1, 100 ticks, false", player.speed())
    }
}
