package talvevio.devtools;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod once per test run, as the game does once per start, and starts a new singleplayer
 * game for each test.
 */
public final class TestGame {
    /**
     * One client is shared by every test. Its player, aim, screen and chat are reset only by
     * startSingleplayer.
     */
    public static final Minecraft MC = Minecraft.m_91087_();
    // Vanilla chest tables (eleven, so the vanilla list has two pages), two mods and tables that
    // are not chests
    public static final List<ResourceLocation> LOOT_TABLES = Stream.of("minecraft:chests/simple_dungeon",
            "minecraft:chests/village/village_armorer", "minecraft:entities/zombie", "mymod:structures/chests/big_hut",
            "minecraft:chests/abandoned_mineshaft", "minecraft:chests/buried_treasure", "mymod:blocks/ore",
            "minecraft:chests/desert_pyramid", "minecraft:chests/end_city_treasure", "minecraft:chests/igloo_chest",
            "minecraft:chests/jungle_temple", "minecraft:gameplay/fishing", "minecraft:chests/nether_bridge",
            "minecraft:chests/pillager_outpost", "mymod:chests/camp_supply", "minecraft:chests/shipwreck_map",
            "devtools:chests/dev_cache").map(ResourceLocation::new).toList();
    /**
     * This is set once and never cleared, so later tests reuse the registries and loot tables from
     * the first load.
     */
    private static boolean loaded;

    private TestGame() {
    }

    /**
     * A new singleplayer game with one player of this op level.
     */
    public static ServerPlayer start(int opLevel) throws Exception {
        if (!loaded) {
            ModLoader.loadMods();
            loaded = true;
        }
        // This clears the screen, aim and chat of the previous test, so chat() and widgets() start
        // empty.
        MC.startSingleplayer(LOOT_TABLES);
        return MC.joinPlayer(opLevel);
    }

    public static List<AbstractWidget> widgets() {
        // Only AbstractWidget children count, in child order. With no screen open, this throws a
        // NullPointerException.
        return MC.f_91080_.m_6702_().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    public static AbstractWidget widget(String text) {
        // When two widgets share a text, the first one wins. A miss lists every text to show what
        // the screen has.
        return widgets().stream().filter(w -> w.m_6035_().getString().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError("No widget " + text + " in " + texts()));
    }

    public static List<String> texts() {
        return widgets().stream().map(w -> w.m_6035_().getString()).toList();
    }

    /**
     * Clicks the open screen in the middle of the widget with this text.
     */
    public static void click(String text) {
        AbstractWidget w = widget(text);
        // This clicks the centre with button 0, the left button. For example, x 10 and width 20
        // click at 20.0.
        MC.f_91080_.m_6375_(w.m_252754_() + w.m_5711_() / 2.0, w.m_252907_() + w.m_93694_() / 2.0, 0);
    }

    public static List<String> chat() {
        return MC.getChat().stream().map(Component::getString).toList();
    }

    public static Screen screen() {
        return MC.f_91080_;
    }
}
