/*
 * Covers the loot chest placer item: the table list scanned at server start, placing a chest by
 * use on a block face, refusal below op level 2 by both the item and the place packet, use in the
 * air, and the tooltip. Use goes through Minecraft.pressUse, which aims through f_91077_ and tries
 * the main hand, then the off hand only while the result is PASS. Tables come from
 * TestGame.LOOT_TABLES, whose three ids that are not chest tables must not appear.
 */
package talvevio.devtools.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static talvevio.devtools.TestGame.MC;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import talvevio.devtools.TestGame;
import talvevio.devtools.network.C2SPlaceLootChestPacket;
import talvevio.devtools.network.ModNetwork;
import talvevio.devtools.registry.ModItems;

class LootChestPlacerTest {
    private static final BlockPos GROUND = new BlockPos(3, 64, -2);

    @Test
    void discoveryKeepsChestTablesVanillaFirstThenEachModInIdOrderSortedByName() throws Exception {
        TestGame.start(2);
        List<LootChestPlacerItem.LootOption> tables = LootChestPlacerItem.getAllLootTables();
        // Vanilla names come first, sorted alphabetically, made from the path with underscores as
        // spaces and each word capitalised; a subfolder stays as a prefix, so
        // chests/village/village_armorer reads Village - Village Armorer.
        assertEquals(List.of("Abandoned Mineshaft", "Buried Treasure", "Desert Pyramid", "End City Treasure", "Igloo Chest",
                "Jungle Temple", "Nether Bridge", "Pillager Outpost", "Shipwreck Map", "Simple Dungeon",
                "Village - Village Armorer", "Dev Cache", "Big Hut", "Camp Supply"),
                tables.stream().map(LootChestPlacerItem.LootOption::name).toList());
        // Indexes 11 to 13 are the modded tables: devtools before mymod, then big_hut before
        // camp_supply by name, even though big_hut lies under structures/chests.
        assertEquals(List.of("devtools:chests/dev_cache", "mymod:structures/chests/big_hut", "mymod:chests/camp_supply"),
                tables.subList(11, 14).stream().map(LootChestPlacerItem.LootOption::path).toList());
        // Each option carries a category and the mod id of its namespace.
        assertEquals("modded", tables.get(13).category());
        assertEquals("mymod", tables.get(13).modId());
    }

    @Test
    void anOperatorPlacesAChestOnTheClickedFaceFacingHimWithTheTableAndANewSeed() throws Exception {
        ServerLevel level = TestGame.start(2).m_284548_();
        MC.hold(InteractionHand.MAIN_HAND, ModItems.LOOT_CHEST_PLACER.get());
        // Looking west, so the chest faces east
        MC.pose(false, 90);
        MC.f_91077_ = new BlockHitResult(GROUND, Direction.UP);
        // Not sneaking, so use places a chest rather than opening the chooser.
        MC.pressUse();

        BlockPos above = GROUND.m_121945_(Direction.UP);
        // The chest goes on the block beyond the clicked UP face and faces back toward the player.
        assertEquals(Direction.EAST, level.m_8055_(above).m_61143_(ChestBlock.f_51478_));
        ChestBlockEntity first = (ChestBlockEntity) level.m_7702_(above);
        // Nothing has been chosen, so the stack uses the first table, abandoned_mineshaft.
        assertEquals(new ResourceLocation("minecraft:chests/abandoned_mineshaft"), first.getLootTable());

        // The placer in the off hand works as well
        MC.hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_.m_41720_());
        // pressUse tries the main hand first; the item swapped in there must return PASS for the
        // off hand to get its turn.
        MC.hold(InteractionHand.OFF_HAND, ModItems.LOOT_CHEST_PLACER.get());
        // Clicking the NORTH face puts the second chest on GROUND's north neighbour.
        MC.f_91077_ = new BlockHitResult(GROUND, Direction.NORTH);
        MC.pressUse();
        ChestBlockEntity second = (ChestBlockEntity) level.m_7702_(GROUND.m_121945_(Direction.NORTH));
        assertEquals(first.getLootTable(), second.getLootTable());
        // Same table but different seeds: each placement draws its own seed.
        assertNotEquals(first.getLootTableSeed(), second.getLootTableSeed());
    }

    @Test
    void aPlayerBelowOpLevelTwoIsRefusedByTheItemAndByThePacket() throws Exception {
        ServerLevel level = TestGame.start(1).m_284548_();
        MC.hold(InteractionHand.MAIN_HAND, ModItems.LOOT_CHEST_PLACER.get());
        MC.f_91077_ = new BlockHitResult(GROUND, Direction.UP);
        MC.pressUse();
        // The packet targets GROUND itself, so the second check below covers this route.
        ModNetwork.CHANNEL.sendToServer(new C2SPlaceLootChestPacket(GROUND, "minecraft:chests/simple_dungeon", "north"));

        assertNull(level.m_8055_(GROUND.m_121945_(Direction.UP)));
        assertNull(level.m_8055_(GROUND));
        // Each refusal adds one line: the item's message first, then the packet's.
        assertEquals(List.of("You need operator rights to place loot chests", "§cSin permisos"), TestGame.chat());
    }

    @Test
    void usingItInTheAirPlacesNothing() throws Exception {
        ServerLevel level = TestGame.start(2).m_284548_();
        MC.hold(InteractionHand.MAIN_HAND, ModItems.LOOT_CHEST_PLACER.get());
        // Aiming at the air without sneaking: nothing may be placed and no chooser may open.
        MC.f_91077_ = BlockHitResult.m_82426_(Direction.UP, GROUND);
        MC.pressUse();
        assertNull(level.m_8055_(GROUND.m_121945_(Direction.UP)));
        assertNull(MC.f_91080_);
    }

    @Test
    void theTooltipShowsHintsTheSelectedTableItsModAndTheCounts() throws Exception {
        TestGame.start(2);
        ItemStack stack = new ItemStack(ModItems.LOOT_CHEST_PLACER.get());
        // Two hints, a blank line, then the selection and its mod, then the scan's counts: 11
        // vanilla plus 3 modded makes 14.
        assertEquals(List.of("Sneak + use: choose the loot table", "Use on a block: place a loot chest", "",
                "Selected: Abandoned Mineshaft", "Mod: Minecraft", "Loot tables: 14 (vanilla 11, modded 3)"), tooltip(stack));
        // A loaded mod gives its display name, any other namespace its id capitalised
        LootChestPlacerItem.setSelectedLootTable(stack, "devtools:chests/dev_cache");
        // Only the Selected and Mod entries, at indexes 3 and 4, change with the stored table.
        assertEquals(List.of("Selected: Dev Cache", "Mod: DevTools"), tooltip(stack).subList(3, 5));
        LootChestPlacerItem.setSelectedLootTable(stack, "mymod:structures/chests/big_hut");
        assertEquals(List.of("Selected: Big Hut", "Mod: Mymod"), tooltip(stack).subList(3, 5));
    }

    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Unlike the copier's tooltip, this one is given the client's level.
        stack.m_41720_().m_7373_(stack, MC.f_91074_.m_9236_(), lines, () -> false);
        return lines.stream().map(Component::getString).toList();
    }
}
