/*
 * Lets the player pick a loot table for the item stack held in a given hand, and stores the choice
 * on that stack and on the server. The constructor finds the stack's current table and sets the
 * starting tab, mod filter and page. The widget-building override reads that state to lay out the
 * category tabs, the mod selector, the search box, one page of table buttons, the pager and a
 * close button. Each control changes the shared fields and then calls the rebuild, so the layout
 * is always drawn again from the current state. Clicking a table writes it to the stack, sends a
 * packet to the server, posts a message and closes the screen.
 */
package talvevio.devtools.client.screen;

import talvevio.devtools.item.LootChestPlacerItem;
import talvevio.devtools.network.C2SUpdateLootSelectionPacket;
import talvevio.devtools.network.ModNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import org.lwjgl.glfw.GLFW;

public class LootChestScreen extends Screen {
    private final ItemStack toolStack;
    private final InteractionHand hand;
    private int selectedIndex = -1;
    /**
     * Starts on the vanilla tab, which is kept when the stack's table is not found in the full
     * list.
     */
    private String currentCategory = LootChestPlacerItem.CAT_VANILLA;
    /**
     * The value "all" means no single-mod filter; it is also always the first entry of
     * availableModIds.
     */
    private String selectedMod = "all";

    private static final int BUTTONS_PER_PAGE = 8;
    private int currentPage = 0;

    /**
     * The options shown across all pages: the current category, narrowed by the mod filter and
     * then by the search text.
     */
    private List<LootChestPlacerItem.LootOption> filteredOptions = new ArrayList<>();
    private EditBox searchBox;

    /**
     * Index into availableModIds. It is kept separately from selectedMod and clamped again on
     * every rebuild, because the list is rebuilt from scratch each time.
     */
    private int currentModIndex = 0;
    private List<String> availableModIds = new ArrayList<>();

    private static final String KEY_TITLE = "screen.devtools.loot_chest.title";
    private static final String KEY_TAB_VANILLA = "screen.devtools.loot_chest.vanilla";
    private static final String KEY_TAB_MODS = "screen.devtools.loot_chest.mods";
    private static final String KEY_MOD_ALL = "screen.devtools.loot_chest.all_mods";
    private static final String KEY_SEARCH_HINT = "screen.devtools.loot_chest.search_hint";
    private static final String KEY_CLOSE = "screen.devtools.loot_chest.close";
    private static final String KEY_SELECTED = "screen.devtools.loot_chest.selected";
    private static final String KEY_ARROW_LEFT = "screen.devtools.loot_chest.arrow_left";
    private static final String KEY_ARROW_RIGHT = "screen.devtools.loot_chest.arrow_right";
    private static final String KEY_ARROW_FIRST = "screen.devtools.loot_chest.arrow_first";
    private static final String KEY_ARROW_LAST = "screen.devtools.loot_chest.arrow_last";
    private static final String KEY_PAGE_FORMAT = "screen.devtools.loot_chest.page_format";
    private static final String KEY_INDICATOR_SELECTED = "screen.devtools.loot_chest.indicator_selected";
    private static final String KEY_INDICATOR_UNSELECTED = "screen.devtools.loot_chest.indicator_unselected";

    /**
     * Reads the table already stored on the stack before any widgets exist, so the first layout
     * opens on that table's tab, mod and page.
     */
    public LootChestScreen(ItemStack stack, InteractionHand hand) {
        super(Component.m_237115_(KEY_TITLE));
        this.toolStack = stack;
        this.hand = hand;

        String current = LootChestPlacerItem.getSelectedLootTable(stack).toString();
        detectCurrentSelection(current);
    }

    /**
     * Matches by exact path string across the full table list, and sets the category, mod index
     * and page from the first match.
     */
    private void detectCurrentSelection(String path) {
        List<LootChestPlacerItem.LootOption> all = LootChestPlacerItem.getAllLootTables();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).path().equals(path)) {
                selectedIndex = i;
                currentCategory = all.get(i).category();
                if (currentCategory.equals(LootChestPlacerItem.CAT_MODDED)) {
                    selectedMod = all.get(i).modId();
                    setupModList();
                    // indexOf gives -1 when the mod has no entry in the list; that case falls back
                    // to index 0, the "all" filter.
                    currentModIndex = availableModIds.indexOf(selectedMod);
                    if (currentModIndex < 0) currentModIndex = 0;
                }
                updateFilteredList();
                // The page is the match's position in the filtered list divided by the page size,
                // e.g. position 19 gives 19 / 8 = 2, the third page.
                currentPage = filteredOptions.indexOf(all.get(i)) / BUTTONS_PER_PAGE;
                return;
            }
        }
        // No table matched, so the screen opens on the vanilla tab with no mod filter, on page 0.
        selectedIndex = 0;
        currentCategory = LootChestPlacerItem.CAT_VANILLA;
        selectedMod = "all";
        currentModIndex = 0;
        updateFilteredList();
    }

    /**
     * Builds the mod list fresh each call: "all" first, then the mod ids sorted without regard to
     * case.
     */
    private void setupModList() {
        Map<String, List<LootChestPlacerItem.LootOption>> mods = LootChestPlacerItem.getModdedLootByMod();
        availableModIds = new ArrayList<>();
        availableModIds.add("all");
        List<String> sortedMods = new ArrayList<>(mods.keySet());
        sortedMods.sort(String::compareToIgnoreCase);
        availableModIds.addAll(sortedMods);
    }

    /**
     * Checks in order: the "all" key, a fixed name for "minecraft", a non-empty display name from
     * the loaded mod, then a name formatted from the id.
     */
    private String getModDisplayName(String modId) {
        if (modId.equals("all")) {
            return Component.m_237115_(KEY_MOD_ALL).getString();
        }
        if (modId.equals("minecraft")) {
            return "Minecraft";
        }

        Optional<? extends ModContainer> modContainer = ModList.get().getModContainerById(modId);
        if (modContainer.isPresent()) {
            String displayName = modContainer.get().getModInfo().getDisplayName();
            if (displayName != null && !displayName.isEmpty()) {
                return displayName;
            }
        }

        return formatModId(modId);
    }

    /**
     * Ids of up to three characters are upper-cased whole, e.g. "abc" gives "ABC". Longer ids are
     * split on "_" and "-" and each part is capitalised, e.g. "my_cool-mod" gives "My Cool Mod".
     * An empty part still adds its space, so "a__b" gives "A  B".
     */
    private String formatModId(String modId) {
        if (modId.length() <= 3) {
            return modId.toUpperCase();
        }

        String[] words = modId.split("[_-]");
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < words.length; i++) {
            if (i > 0) result.append(" ");
            if (!words[i].isEmpty()) {
                result.append(Character.toUpperCase(words[i].charAt(0)));
                if (words[i].length() > 1) {
                    result.append(words[i].substring(1).toLowerCase());
                }
            }
        }

        return result.toString();
    }

    /**
     * Places every widget top to bottom from the current fields. Each y position depends on the
     * one above, so the mod selector row pushes the search box and the list down by 24 when it is
     * shown.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();

        int centerX = this.f_96543_ / 2;

        // The top margin grows with screen height but is never below 10.
        int marginY = Math.max(10, this.f_96544_ / 30);
        int tabY = marginY + 10;
        int tabWidth = 70;
        int buttonHeight = 16;
        int buttonSpacing = 2;

        boolean isVanilla = currentCategory.equals(LootChestPlacerItem.CAT_VANILLA);
        this.m_142416_(Button.m_253074_(
                        Component.m_237113_(isVanilla ? "[Vanilla]" : "Vanilla"),
                        btn -> switchCategory(LootChestPlacerItem.CAT_VANILLA))
                .m_252794_(centerX - tabWidth - 5, tabY)
                .m_253046_(tabWidth, 18)
                .m_253136_());

        // Shows the number of modded tables on the tab while that tab is not active.
        int modCount = LootChestPlacerItem.getModdedLootTables().size();
        boolean isModded = currentCategory.equals(LootChestPlacerItem.CAT_MODDED);
        String modLabel = isModded ? "[Mods]" : "Mods(" + modCount + ")";
        this.m_142416_(Button.m_253074_(
                        Component.m_237113_(modLabel),
                        btn -> switchCategory(LootChestPlacerItem.CAT_MODDED))
                .m_252794_(centerX + 5, tabY)
                .m_253046_(tabWidth, 18)
                .m_253136_());

        int filterY = tabY + 25;

        if (currentCategory.equals(LootChestPlacerItem.CAT_MODDED)) {
            // The mod list is rebuilt on each layout, so the saved index may now be out of range.
            // It is clamped before it is read back into selectedMod.
            setupModList();

            if (currentModIndex >= availableModIds.size()) currentModIndex = 0;
            if (currentModIndex < 0) currentModIndex = 0;
            selectedMod = availableModIds.get(currentModIndex);

            int modSelectorY = filterY;
            int arrowButtonWidth = 25;
            int modButtonWidth = 140;
            int modButtonHeight = 16;
            // Two arrows, the name button and two gaps of 10 between them, so the row can be
            // centred.
            int totalWidth = arrowButtonWidth + modButtonWidth + arrowButtonWidth + 20;
            int startX = centerX - totalWidth / 2;

            // The arrows only appear when there is at least one mod besides "all".
            if (availableModIds.size() > 1) {
                this.m_142416_(Button.m_253074_(
                                Component.m_237115_(KEY_ARROW_LEFT),
                                btn -> {
                                    // Going left from the first entry wraps to the last one.
                                    if (currentModIndex > 0) {
                                        currentModIndex--;
                                    } else {
                                        currentModIndex = availableModIds.size() - 1;
                                    }
                                    this.m_232761_();
                                })
                        .m_252794_(startX, modSelectorY)
                        .m_253046_(arrowButtonWidth, modButtonHeight)
                        .m_253136_());
            }

            String currentModName = getModDisplayName(selectedMod);
            // Names longer than 18 characters are cut to 16 plus "..", which keeps the label at
            // 18.
            if (currentModName.length() > 18) {
                currentModName = currentModName.substring(0, 16) + "..";
            }

            String label = "[" + currentModName + "]";
            this.m_142416_(Button.m_253074_(
                            Component.m_237113_(label),
                            btn -> {
                                // Clicking the name steps forward with wrap-around, the same as
                                // the right arrow.
                                currentModIndex = (currentModIndex + 1) % availableModIds.size();
                                this.m_232761_();
                            })
                    .m_252794_(startX + arrowButtonWidth + 10, modSelectorY)
                    .m_253046_(modButtonWidth, modButtonHeight)
                    .m_253136_());

            if (availableModIds.size() > 1) {
                this.m_142416_(Button.m_253074_(
                                Component.m_237115_(KEY_ARROW_RIGHT),
                                btn -> {
                                    currentModIndex = (currentModIndex + 1) % availableModIds.size();
                                    this.m_232761_();
                                })
                        .m_252794_(startX + arrowButtonWidth + 10 + modButtonWidth + 10, modSelectorY)
                        .m_253046_(arrowButtonWidth, modButtonHeight)
                        .m_253136_());
            }

            filterY = modSelectorY + 24;
        }

        // Rebuilding the widgets replaces the search box, so carry its text and focus over
        String previousSearch = this.searchBox != null ? this.searchBox.m_94155_() : "";
        boolean searchFocused = this.searchBox != null && this.searchBox.m_93696_();

        int searchWidth = Math.min(280, this.f_96543_ - 40);
        this.searchBox = new EditBox(this.f_96547_, centerX - searchWidth / 2, filterY, searchWidth, 18,
                Component.m_237115_(KEY_SEARCH_HINT));
        // The search text is limited to 50 characters.
        this.searchBox.m_94199_(50);
        this.searchBox.m_257771_(Component.m_237115_(KEY_SEARCH_HINT));
        this.searchBox.m_94144_(previousSearch);
        // Each text change goes back to page 0 and rebuilds, so the list and the page count match
        // the new filter.
        this.searchBox.m_94151_(text -> {
            currentPage = 0;
            updateFilteredList();
            this.m_232761_();
        });
        this.m_142416_(this.searchBox);
        this.m_7787_(this.searchBox);
        if (searchFocused) {
            this.searchBox.m_93692_(true);
        }

        // Runs after the new box holds the carried-over text, so the filter uses it and not the
        // old box's text.
        updateFilteredList();

        int listStartY = filterY + 28;
        int buttonWidth = Math.min(300, this.f_96543_ - 40);
        int startX = (this.f_96543_ - buttonWidth) / 2;

        // Ceiling division, e.g. 17 options give (17 + 7) / 8 = 3 pages. With no options there are
        // 0 pages, and the clamp puts currentPage at 0.
        int totalPages = (filteredOptions.size() + BUTTONS_PER_PAGE - 1) / BUTTONS_PER_PAGE;
        if (currentPage >= totalPages) currentPage = Math.max(0, totalPages - 1);

        int startIdx = currentPage * BUTTONS_PER_PAGE;
        int endIdx = Math.min(startIdx + BUTTONS_PER_PAGE, filteredOptions.size());

        for (int i = startIdx; i < endIdx; i++) {
            LootChestPlacerItem.LootOption option = filteredOptions.get(i);
            int displayIndex = i - startIdx;
            int y = listStartY + displayIndex * (buttonHeight + buttonSpacing);

            // Reads the stack's selection again for each row, so the marker follows what is stored
            // on the stack and not selectedIndex.
            boolean isSelected = option.path().equals(LootChestPlacerItem.getSelectedLootTable(toolStack).toString());

            String tableName = extractTableNameOnly(option.path());

            String indicator = isSelected ? Component.m_237115_(KEY_INDICATOR_SELECTED).getString()
                    : Component.m_237115_(KEY_INDICATOR_UNSELECTED).getString();
            String label = indicator + tableName;

            // Labels over 50 characters are cut to 47 plus "...", giving 50.
            if (label.length() > 50) {
                label = label.substring(0, 47) + "...";
            }

            Button button = Button.m_253074_(
                            Component.m_237113_(label),
                            btn -> selectLootTable(option))
                    .m_252794_(startX, y)
                    .m_253046_(buttonWidth, buttonHeight)
                    .m_253136_();

            this.m_142416_(button);
        }

        int pageY;
        if (totalPages > 1) {
            // The pager sits below a full page of rows, so it stays in the same place even on a
            // short last page.
            pageY = listStartY + BUTTONS_PER_PAGE * (buttonHeight + buttonSpacing) + 6;

            this.m_142416_(Button.m_253074_(
                            Component.m_237115_(KEY_ARROW_FIRST),
                            btn -> {
                                if (currentPage > 0) {
                                    currentPage = 0;
                                    this.m_232761_();
                                }
                            })
                    .m_252794_(centerX - 90, pageY)
                    .m_253046_(35, 16)
                    .m_253136_());

            String pageText = Component.m_237110_(KEY_PAGE_FORMAT, currentPage + 1, totalPages).getString();

            // Shows the page number only; clicking it does nothing.
            this.m_142416_(Button.m_253074_(
                            Component.m_237113_(pageText),
                            btn -> {
                            })
                    .m_252794_(centerX - 25, pageY)
                    .m_253046_(50, 16)
                    .m_253136_());

            this.m_142416_(Button.m_253074_(
                            Component.m_237115_(KEY_ARROW_LAST),
                            btn -> {
                                if (currentPage < totalPages - 1) {
                                    currentPage = totalPages - 1;
                                    this.m_232761_();
                                }
                            })
                    .m_252794_(centerX + 55, pageY)
                    .m_253046_(35, 16)
                    .m_253136_());
        } else {
            // With a single page the close button follows the rows actually shown.
            pageY = listStartY + Math.min(filteredOptions.size(), BUTTONS_PER_PAGE) * (buttonHeight + buttonSpacing);
        }

        // Keeps the close button at least 35 pixels above the bottom edge, even when that overlaps
        // the list on small screens.
        int closeButtonY = Math.min(pageY + 30, this.f_96544_ - 35);
        this.m_142416_(Button.m_253074_(
                        Component.m_237115_(KEY_CLOSE),
                        btn -> this.m_7379_())
                .m_252794_(centerX - 50, closeButtonY)
                .m_253046_(100, 20)
                .m_253136_());
    }

    /**
     * Removes the namespace and any folders, e.g. "minecraft:chests/simple_dungeon" gives
     * "simple_dungeon".
     */
    private String extractTableNameOnly(String fullPath) {
        if (fullPath == null || fullPath.isEmpty()) return "unknown";

        int colonIndex = fullPath.indexOf(':');
        String withoutNamespace = colonIndex >= 0 ? fullPath.substring(colonIndex + 1) : fullPath;

        int lastSlash = withoutNamespace.lastIndexOf('/');
        if (lastSlash >= 0) {
            return withoutNamespace.substring(lastSlash + 1);
        }

        return withoutNamespace;
    }

    /**
     * Before the search box exists the search is empty, so the whole base list is copied.
     */
    private void updateFilteredList() {
        List<LootChestPlacerItem.LootOption> base;

        if (currentCategory.equals(LootChestPlacerItem.CAT_VANILLA)) {
            base = LootChestPlacerItem.getVanillaLootTables();
        } else {
            if (selectedMod.equals("all")) {
                base = LootChestPlacerItem.getModdedLootTables();
            } else {
                // A mod id with no entry gives an empty list, not null.
                base = LootChestPlacerItem.getModdedLootByMod().getOrDefault(selectedMod, new ArrayList<>());
            }
        }

        // Search text is matched without regard to case against both the short name and the full
        // path.
        String search = searchBox != null ? searchBox.m_94155_().toLowerCase().trim() : "";
        if (!search.isEmpty()) {
            filteredOptions = base.stream()
                    .filter(o -> {
                        String tableName = extractTableNameOnly(o.path()).toLowerCase();
                        String path = o.path().toLowerCase();
                        return tableName.contains(search) || path.contains(search);
                    })
                    .collect(Collectors.toList());
        } else {
            filteredOptions = new ArrayList<>(base);
        }
    }

    /**
     * Clearing the box fires its responder, which rebuilds once. The rebuild below then carries
     * the now empty text into the new box.
     */
    private void switchCategory(String category) {
        currentCategory = category;
        selectedMod = "all";
        currentModIndex = 0;
        currentPage = 0;
        if (searchBox != null) searchBox.m_94144_("");
        this.m_232761_();
    }

    /**
     * The stack is updated on the client at once and the server is told through the packet, so
     * both sides hold the same path.
     */
    private void selectLootTable(LootChestPlacerItem.LootOption option) {
        LootChestPlacerItem.setSelectedLootTable(toolStack, option.path());
        ModNetwork.CHANNEL.sendToServer(new C2SUpdateLootSelectionPacket(hand, option.path()));

        String tableName = extractTableNameOnly(option.path());
        String msg = Component.m_237110_(KEY_SELECTED, tableName).getString();
        // Confirms the choice in a message showing only the short table name.
        this.f_96541_.f_91074_.m_213846_(Component.m_237113_(msg));

        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first, then the widgets, and the title last so it stays on top,
        // centred at y 6.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 6, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (searchBox != null && searchBox.m_93696_()) {
            return searchBox.m_5534_(codePoint, modifiers);
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape always closes the screen, even while the search box has focus.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }

        if (searchBox != null && searchBox.m_93696_()) {
            // Enter only drops focus from the search box. It does not close the screen or pick an
            // entry.
            if (keyCode == GLFW.GLFW_KEY_ENTER) {
                searchBox.m_93692_(false);
                return true;
            }
            return searchBox.m_7933_(keyCode, scanCode, modifiers);
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (searchBox != null) {
            boolean clickedSearch = mouseX >= searchBox.m_252754_() && mouseX <= searchBox.m_252754_() + searchBox.m_5711_() &&
                    mouseY >= searchBox.m_252907_() && mouseY <= searchBox.m_252907_() + searchBox.m_93694_();

            if (clickedSearch) {
                searchBox.m_93692_(true);
                return searchBox.m_6375_(mouseX, mouseY, button);
            } else if (searchBox.m_93696_()) {
                searchBox.m_93692_(false);
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * The search text is saved before the resize, because the parent call rebuilds the widgets. It
     * is then written back only where the box that exists afterwards holds other text, since
     * writing it fires the search responder, which goes back to page 0.
     */
    @Override
    public void m_6574_(Minecraft minecraft, int width, int height) {
        String oldSearch = searchBox != null ? searchBox.m_94155_() : "";
        super.m_6574_(minecraft, width, height);
        if (searchBox != null && !oldSearch.equals(searchBox.m_94155_())) {
            searchBox.m_94144_(oldSearch);
        }
    }
}
