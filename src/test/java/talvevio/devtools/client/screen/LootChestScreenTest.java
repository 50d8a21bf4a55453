/*
 * Exercises the loot table chooser that a sneaking use of the placer opens: how it lists, filters,
 * pages and marks tables, and how a choice is written back and used. The tests aim with a block
 * hit or with a hit in the air, press use through the host, then click widgets by their text.
 * entries() picks the list rows out of all widget texts by their prefix, "> " for the selected
 * table and two spaces for the rest. The data is TestGame.LOOT_TABLES: eleven vanilla chest tables
 * and three modded ones from devtools and mymod.
 */
package talvevio.devtools.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talvevio.devtools.TestGame.MC;
import static talvevio.devtools.TestGame.click;
import static talvevio.devtools.TestGame.screen;
import static talvevio.devtools.TestGame.texts;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import talvevio.devtools.TestGame;
import talvevio.devtools.item.LootChestPlacerItem;
import talvevio.devtools.network.C2SUpdateLootSelectionPacket;
import talvevio.devtools.network.ModNetwork;
import talvevio.devtools.registry.ModItems;

class LootChestScreenTest {
    private static final BlockPos GROUND = new BlockPos(0, 64, 0);

    private static ServerPlayer startHoldingThePlacer() throws Exception {
        ServerPlayer player = TestGame.start(2);
        MC.hold(InteractionHand.MAIN_HAND, ModItems.LOOT_CHEST_PLACER.get());
        return player;
    }

    /**
     * Sneaks and presses use in the air.
     */
    private static void openInTheAir() {
        // Sneaking makes use open the chooser instead of placing a chest.
        MC.pose(true, 0);
        // Per this method's doc the aim is at the air, so the chooser must open without any block
        // under the cursor.
        MC.f_91077_ = BlockHitResult.m_82426_(Direction.UP, GROUND);
        MC.pressUse();
        assertInstanceOf(LootChestScreen.class, screen());
    }

    private static List<String> entries() {
        // List rows are the only widget texts starting with "> " (selected) or two spaces (not
        // selected).
        return texts().stream().filter(t -> t.startsWith("> ") || t.startsWith("  ")).toList();
    }

    private static void type(String text) {
        EditBox box = (EditBox) TestGame.widget("Search...");
        // Clicks one pixel inside the box to focus it, since typed characters reach only the
        // focused widget.
        screen().m_6375_(box.m_252754_() + 1, box.m_252907_() + 1, 0);
        for (char c : text.toCharArray()) screen().m_5534_(c, 0);
    }

    private static String search() {
        return ((EditBox) TestGame.widget("Search...")).m_94155_();
    }

    @Test
    void sneakingUseOpensTheScreenOnABlockAndInTheAir() throws Exception {
        ServerPlayer player = startHoldingThePlacer();
        MC.pose(true, 0);
        MC.f_91077_ = new BlockHitResult(GROUND, Direction.UP);
        MC.pressUse();
        assertInstanceOf(LootChestScreen.class, screen());
        // A sneaking use on a block opens the chooser and leaves the block above the clicked face
        // empty.
        assertNull(player.m_284548_().m_8055_(GROUND.m_121945_(Direction.UP)));

        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, 0, 0, 0);
        List<String> lines = graphics.lines();
        // Drawn text comes out in order: title, tab row with the current tab bracketed and the
        // modded count, search box, then the first row, marked because abandoned_mineshaft is the
        // default table.
        assertEquals(List.of("Choose a Loot Table", "[Vanilla] Mods(3)", "Search...", "> abandoned_mineshaft"), lines.subList(0, 4));
        // Eleven vanilla rows at eight per page make two pages, so the footer reads 1/2.
        assertEquals(List.of("Close", "<< 1/2 >>"), lines.subList(lines.size() - 2, lines.size()));

        // Esc closes it
        screen().m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(screen());
        // After Esc the chooser can be opened again, this time aiming at nothing.
        openInTheAir();
    }

    @Test
    void aModdedTableChosenThroughTabModSelectorAndSearchIsStoredOnBothStacksAndUsedByTheChest() throws Exception {
        ServerPlayer player = startHoldingThePlacer();
        openInTheAir();
        click("Mods(3)");
        // Devtools comes before mymod, and each mod's tables are sorted by name; no row is marked
        // because the stored table is still a vanilla one.
        assertEquals(List.of("  dev_cache", "  big_hut", "  camp_supply"), entries());
        // "all", then each mod by id; the left arrow wraps, as does the name button
        click("<");
        // The selection runs all, devtools, mymod: "<" from all wrapped to mymod, this name button
        // steps forward and wraps to all, and ">" then reaches devtools.
        click("[Mymod]");
        click(">");
        assertEquals(List.of("  dev_cache"), entries());
        click(">");
        // A second ">" reaches mymod, whose two tables are sorted by name.
        assertEquals(List.of("  big_hut", "  camp_supply"), entries());

        type("hutx");
        // Backspace removes the x, leaving hut, which matches big_hut only.
        screen().m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        assertEquals("hut", search());
        assertEquals(List.of("  big_hut"), entries());
        // Enter drops the focus, so what is typed next goes nowhere
        screen().m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);
        screen().m_5534_('z', 0);
        assertEquals("hut", search());

        // The row shows only the last path segment, yet the full id, structures folder included,
        // is what gets stored on both stacks.
        click("  big_hut");
        assertNull(screen());
        assertEquals("Selected loot table: big_hut", TestGame.chat().get(0));
        assertEquals("mymod:structures/chests/big_hut", LootChestPlacerItem.getSelectedLootTable(MC.f_91074_.m_21205_()).toString());
        assertEquals("mymod:structures/chests/big_hut", LootChestPlacerItem.getSelectedLootTable(player.m_21205_()).toString());

        // Without sneaking, the same use now places a chest, and the chest carries the stored
        // table.
        MC.pose(false, 0);
        MC.f_91077_ = new BlockHitResult(GROUND, Direction.UP);
        MC.pressUse();
        ChestBlockEntity chest = (ChestBlockEntity) player.m_284548_().m_7702_(GROUND.m_121945_(Direction.UP));
        assertEquals(new ResourceLocation("mymod:structures/chests/big_hut"), chest.getLootTable());

        // Opened again, it shows the tab and mod of the stored table, marked
        openInTheAir();
        // Brackets mark the current tab and mod, so Vanilla has lost its brackets.
        assertTrue(texts().containsAll(List.of("Vanilla", "[Mods]", "[Mymod]")));
        // The stored table is marked, and the chooser reopens on its mod's list rather than the
        // vanilla one.
        assertEquals(List.of("> big_hut", "  camp_supply"), entries());
    }

    @Test
    void elevenTablesMakeTwoPagesAndASearchSurvivesAResize() throws Exception {
        startHoldingThePlacer();
        openInTheAir();
        // Page one holds eight of the eleven vanilla rows; ">>" shows the remaining three.
        assertEquals(8, entries().size());
        click(">>");
        assertEquals(List.of("  shipwreck_map", "  simple_dungeon", "  village_armorer"), entries());
        assertTrue(texts().contains("2/2"));
        click("<<");
        // "<<" returns to page one, whose first row is still the marked default.
        assertEquals("> abandoned_mineshaft", entries().get(0));

        click(">>");
        type("village");
        // Typed while on page two, the search still shows its one match, so the filtered list is
        // not left on an empty page two.
        assertEquals(List.of("  village_armorer"), entries());
        // With a single page of results there is no 1/1 label among the widgets, unlike the 2/2
        // shown earlier.
        assertFalse(texts().contains("1/1"));
        // Resizes from the 427x240 the screen was opened at; the typed search and its filtered
        // list must carry over.
        screen().m_6574_(MC, 320, 200);
        assertEquals("village", search());
        assertEquals(List.of("  village_armorer"), entries());
    }

    @Test
    void aSelectionPacketForAHandThatNoLongerHoldsAPlacerChangesNothing() throws Exception {
        ServerPlayer player = startHoldingThePlacer();
        // The main hand now holds a copier, so the hand named in the packet no longer has a
        // placer.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ENTITY_ID_COPIER.get()));
        ModNetwork.CHANNEL.sendToServer(new C2SUpdateLootSelectionPacket(InteractionHand.MAIN_HAND, "mymod:chests/camp_supply"));
        // m_41783_ of that stack stays null: the selection is not written onto the other item.
        assertNull(player.m_21205_().m_41783_());
    }
}
