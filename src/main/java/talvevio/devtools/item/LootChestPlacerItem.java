/*
 * An operator-only item that places a chest filled from a chosen loot table. After the server
 * starts, the loot-table ids are scanned once into a shared static list, vanilla first and then
 * grouped by mod. The chosen table is stored as a string in the stack's tag, and the getters fall
 * back to a default when nothing is chosen. Sneak-using the item in the air on the client opens a
 * selection screen, while using it on a block on the server places the chest and reports the
 * choice in chat.
 */
package talvevio.devtools.item;

import talvevio.devtools.client.screen.LootChestScreen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "devtools", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootChestPlacerItem extends Item {

    /**
     * Shared by every instance and filled only by scanLootTables. Readers get copies through
     * getAllLootTables and never this list itself.
     */
    private static List<LootOption> discoveredLootTables = new ArrayList<>();
    /**
     * Set only after a scan completes. While it is false, getAllLootTables returns an empty list,
     * so the selection falls back to simple_dungeon and every tooltip count reads zero.
     */
    private static boolean initialized = false;

    public LootChestPlacerItem(Properties properties) {
        super(properties);
    }

    public static final String CAT_VANILLA = "vanilla";
    public static final String CAT_MODDED = "modded";

    /**
     * name is the display text from formatName, path is the full "namespace:path" id string,
     * category is CAT_VANILLA or CAT_MODDED, and modId is the id's namespace.
     */
    public record LootOption(String name, String path, String category, String modId) {}

    // Translation keys
    private static final String KEY_TOOLTIP_SHIFT = "item.devtools.loot_chest_placer.tooltip.shift";
    private static final String KEY_TOOLTIP_CLICK = "item.devtools.loot_chest_placer.tooltip.click";
    private static final String KEY_TOOLTIP_SELECTED = "item.devtools.loot_chest_placer.tooltip.selected";
    private static final String KEY_TOOLTIP_MOD = "item.devtools.loot_chest_placer.tooltip.mod";
    private static final String KEY_TOOLTIP_AVAILABLE = "item.devtools.loot_chest_placer.tooltip.available";
    private static final String KEY_MESSAGE_PLACED = "message.devtools.loot_chest_placer.placed";
    private static final String KEY_MESSAGE_NO_PERMISSION = "message.devtools.loot_chest_placer.no_permission";

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // The scan waits until the server has fully started. Repeated calls do nothing once
        // initialized is set.
        scanLootTables();
    }

    public static void scanLootTables() {
        if (initialized) return;
        
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // Returns without setting initialized when there is no current server, so a later call can
        // still perform the scan.
        if (server == null) return;

        LootDataManager lootManager = server.m_278653_();
        Collection<ResourceLocation> allTables = lootManager.m_278706_(LootDataType.f_278413_);

        discoveredLootTables.clear();

        // Separate vanilla and modded tables
        List<LootOption> vanillaTables = new ArrayList<>();
        // HashMap key order is unspecified, which is why the mod ids are copied out and sorted
        // below.
        Map<String, List<LootOption>> modsMap = new HashMap<>();

        for (ResourceLocation id : allTables) {
            String path = id.toString();
            String modId = id.m_135827_();

            // Filter: only include loot tables that contain "chest" in their path, but not the
            // drops of chest blocks
            if (!path.contains("chest") || path.contains(":blocks/")) {
                // The test is case-sensitive and looks at the whole id, namespace included.
                // "minecraft:chests/simple_dungeon" is kept, while "minecraft:blocks/chest" is
                // skipped.
                continue;
            }

            // The category is decided by the namespace, the same test the branch below uses. Each
            // option is therefore exactly one of the two categories.
            LootOption option = new LootOption(
                formatName(path),
                path,
                modId.equals("minecraft") ? CAT_VANILLA : CAT_MODDED,
                modId
            );

            if (modId.equals("minecraft")) {
                vanillaTables.add(option);
            } else {
                modsMap.computeIfAbsent(modId, k -> new ArrayList<>()).add(option);
            }
        }

        // Sort and add vanilla (already filtered for "chest")
        vanillaTables.sort(Comparator.comparing(LootOption::name));
        // Vanilla entries always come first, sorted by display name. The first of them becomes the
        // default selection in getSelectedLootTable.
        discoveredLootTables.addAll(vanillaTables);

        // Sort and add modded by mod (already filtered for "chest")
        List<String> sortedMods = new ArrayList<>(modsMap.keySet());
        // Mods are ordered by namespace and each mod's block is sorted by name. The final list is
        // vanilla, then mod A's tables, then mod B's, and so on.
        Collections.sort(sortedMods);

        for (String modId : sortedMods) {
            List<LootOption> modTables = modsMap.get(modId);
            modTables.sort(Comparator.comparing(LootOption::name));
            discoveredLootTables.addAll(modTables);
        }

        initialized = true;
    }

    /**
     * Trace for "minecraft:chests/village/village_armorer": it has no "/chests/" because a colon
     * precedes "chests", so the colon branch gives "chests/village/village_armorer". Stripping the
     * prefix leaves "village/village_armorer", which becomes "Village - Village Armorer".
     */
    private static String formatName(String path) {
        // Extract just the chest name, not the full path
        String name = path;
        
        // If the path has a nested chests folder, take what follows it
        if (path.contains("/chests/")) {
            // 8 is the length of "/chests/". Only the first occurrence is cut, so
            // "mymod:loot/chests/tower" becomes "tower".
            name = path.substring(path.indexOf("/chests/") + 8);
        } else if (path.contains(":")) {
            // Otherwise take the part after the namespace
            name = path.substring(path.indexOf(":") + 1);
            if (name.startsWith("chests/")) {
                // 7 is the length of "chests/".
                name = name.substring(7);
            }
        }
        
        // Format: replace underscores with spaces and capitalize
        name = name.replace("_", " ");
        // Turning each folder separator into " - " adds spaces, so the loop below capitalizes
        // every folder name as well.
        name = name.replace("/", " - ");
        
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;
        
        // Only the first letter after whitespace is upper-cased, and the remaining characters are
        // kept as they are, not lower-cased.
        for (char c : name.toCharArray()) {
            if (Character.isWhitespace(c)) {
                capitalizeNext = true;
                result.append(c);
            } else if (capitalizeNext) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                result.append(c);
            }
        }
        
        return result.toString();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();

        // Placement runs only when level.f_46443_ is false. Otherwise the method reports SUCCESS
        // and does nothing else.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // A use context can carry no player, and this method then refuses to act.
        if (player == null) return InteractionResult.FAIL;

        // Check permission (operator level 2)
        if (!player.m_20310_(2)) {
            // The refusal message is sent and FAIL returned before any block changes.
            player.m_213846_(Component.m_237115_(KEY_MESSAGE_NO_PERMISSION));
            return InteractionResult.FAIL;
        }

        // Shift + Right Click - no placement
        if (player.m_6144_()) {
            return InteractionResult.PASS;  // Handle screen opening in m_7203_ instead
        }

        // Regular Right Click - Place selected loot chest
        ResourceLocation lootTable = getSelectedLootTable(stack);
        Direction facing = player.m_6350_().m_122424_();

        // The chest is placed before the messages are built, so what follows only reads the stack.
        placeLootChest(level, pos, lootTable, facing);
        
        // The name and the mod are each derived again from the stack through getSelectedLootTable.
        // When nothing is stored, both describe the same fallback table that placeLootChest used.
        String tableName = getSelectedTableNameOnly(stack);
        String modId = getSelectedModId(stack);
        String modName = formatModName(modId);
        player.m_213846_(Component.m_237110_(KEY_MESSAGE_PLACED, tableName, modName));

        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Shift + Right Click in air - open selection screen
        if (level.f_46443_ && player.m_6144_()) {
            // The screen opens only when level.f_46443_ and player.m_6144_ are both true. Every
            // other case, including every call where level.f_46443_ is false, returns the m_19098_
            // holder.
            openLootSelectionScreen(stack, hand);
            return InteractionResultHolder.m_19090_(stack);
        }
        
        return InteractionResultHolder.m_19098_(stack);
    }

    @OnlyIn(Dist.CLIENT)
    private void openLootSelectionScreen(ItemStack stack, InteractionHand hand) {
        // Keeping the Minecraft reference inside this @OnlyIn(CLIENT) method confines the
        // client-only class to the client distribution.
        Minecraft.m_91087_().m_91152_(new LootChestScreen(stack, hand));
    }

    /**
     * Public and static, so it needs no item instance: only the level, position, table and facing.
     */
    public static void placeLootChest(Level level, BlockPos pos, ResourceLocation lootTable, Direction facing) {
        // Place chest
        BlockState chestState = 
            Blocks.f_50087_.m_49966_()
                .m_61124_(ChestBlock.f_51478_, facing);

        level.m_7731_(pos, chestState, 3);

        // Set loot table
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            // The loot table is set only if the block entity at pos is a ChestBlockEntity, with a
            // seed taken from level.f_46441_. Otherwise the chest stays without loot.
            chest.m_59626_(lootTable, level.f_46441_.m_188505_());
        }
    }

    public static void setSelectedLootTable(ItemStack stack, String lootPath) {
        CompoundTag tag = stack.m_41784_();
        // The path is not checked here. getSelectedLootTable later parses it with new
        // ResourceLocation, which throws on characters an id cannot contain.
        tag.m_128359_("SelectedLoot", lootPath);
        stack.m_41751_(tag);
    }

    public static ResourceLocation getSelectedLootTable(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("SelectedLoot")) {
            String path = tag.m_128461_("SelectedLoot");
            // An empty stored string counts as no selection and falls through to the defaults.
            if (!path.isEmpty()) {
                return new ResourceLocation(path);
            }
        }

        // Default to first discovered loot table or vanilla dungeon
        List<LootOption> tables = getAllLootTables();
        if (!tables.isEmpty()) {
            // This is the first vanilla entry by display name, or the first modded one if no
            // vanilla table matched the filter.
            return new ResourceLocation(tables.get(0).path());
        }

        // Used when the scan has not run, or when it found no tables at all.
        return new ResourceLocation("minecraft:chests/simple_dungeon");
    }

    public static String getSelectedModId(ItemStack stack) {
        ResourceLocation selected = getSelectedLootTable(stack);
        // Returns the namespace, which formatModName turns into a display name.
        return selected.m_135827_();
    }

    private String formatModName(String modId) {
        if (modId.equals("minecraft")) {
            return "Minecraft";
        }

        // Get mod display name from ModList
        Optional<? extends ModContainer> modContainer = ModList.get().getModContainerById(modId);
        // A non-empty display name from the loaded mod's info takes priority over the id.
        if (modContainer.isPresent()) {
            String displayName = modContainer.get().getModInfo().getDisplayName();
            if (displayName != null && !displayName.isEmpty()) {
                return displayName;
            }
        }

        // Fallback: capitalize the mod ID
        return modId.substring(0, 1).toUpperCase() + modId.substring(1).toLowerCase();
    }

    public static String getSelectedName(ItemStack stack) {
        ResourceLocation selected = getSelectedLootTable(stack);
        String selectedStr = selected.toString();

        // Find the option that matches
        for (LootOption opt : getAllLootTables()) {
            // This is a linear search over a fresh copy of the list. A table outside the scanned
            // list, or any table before the scan, shows its raw id instead.
            if (opt.path().equals(selectedStr)) {
                return opt.name();
            }
        }

        return selected.toString();
    }

    /**
     * Repeats formatName's steps, so a path yields the same text as its list entry, apart from
     * also removing ".json" anywhere in the string.
     */
    public static String getSelectedTableNameOnly(ItemStack stack) {
        ResourceLocation selected = getSelectedLootTable(stack);
        String path = selected.toString();
        
        // Extract just the chest/loot table name
        String name = path;
        
        // Remove the path prefix (e.g., "minecraft:chests/stronghold_library" -> "stronghold_library")
        if (path.contains("/chests/")) {
            name = path.substring(path.indexOf("/chests/") + 8);
        } else if (path.contains(":")) {
            name = path.substring(path.indexOf(":") + 1);
            if (name.startsWith("chests/")) {
                // 7 is the length of "chests/", the same offset formatName uses.
                name = name.substring(7);
            }
        }
        
        // Remove .json suffix if present
        name = name.replace(".json", "");
        
        // Format: replace underscores with spaces and capitalize
        name = name.replace("_", " ");
        // Deeper folders become separators, as in the scanned list's names
        name = name.replace("/", " - ");
        
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;
        
        for (char c : name.toCharArray()) {
            if (Character.isWhitespace(c)) {
                capitalizeNext = true;
                result.append(c);
            } else if (capitalizeNext) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                result.append(c);
            }
        }
        
        return result.toString();
    }

    public static List<LootOption> getAllLootTables() {
        if (!initialized) return new ArrayList<>();
        // A copy, so callers can sort or change it without touching the shared list.
        return new ArrayList<>(discoveredLootTables);
    }

    public static List<LootOption> getVanillaLootTables() {
        // Builds a new filtered list on each call.
        return getAllLootTables().stream()
            .filter(o -> o.category().equals(CAT_VANILLA))
            .collect(Collectors.toList());
    }

    public static List<LootOption> getModdedLootTables() {
        return getAllLootTables().stream()
            .filter(o -> o.category().equals(CAT_MODDED))
            .collect(Collectors.toList());
    }

    public static Map<String, List<LootOption>> getModdedLootByMod() {
        // groupingBy guarantees no key order. Each mod's list keeps the scan order.
        return getModdedLootTables().stream()
            .collect(Collectors.groupingBy(LootOption::modId));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(KEY_TOOLTIP_SHIFT));
        tooltip.add(Component.m_237115_(KEY_TOOLTIP_CLICK));
        // An empty literal component that shows as a blank spacer line.
        tooltip.add(Component.m_237113_(""));
        String tableName = getSelectedTableNameOnly(stack);
        tooltip.add(Component.m_237110_(KEY_TOOLTIP_SELECTED, tableName));
        String modId = getSelectedModId(stack);
        String modName = formatModName(modId);
        tooltip.add(Component.m_237110_(KEY_TOOLTIP_MOD, modName));

        // Show discovered loot table count
        int total = getAllLootTables().size();
        int vanilla = getVanillaLootTables().size();
        int modded = getModdedLootTables().size();
        tooltip.add(Component.m_237110_(KEY_TOOLTIP_AVAILABLE, total, vanilla, modded));
    }
}
