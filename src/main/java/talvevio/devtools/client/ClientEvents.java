/*
 * Adds a two-column grid of buttons for players who pass the level 2 player check to the left edge
 * of the inventory screens and the pause menu. Each button's tooltip shows an on or off state.
 * Each toggle reads the current state from the client's copy of the world or player list, sends
 * the inverse to the server as a C2SDevActionPacket, and at once sets its own tooltip to the
 * requested state, without waiting for the server. The state readers at the bottom feed both the
 * initial tooltips and the click decisions, so changing one of them changes both.
 */
package talvevio.devtools.client;

import talvevio.devtools.DevTools;
import talvevio.devtools.network.C2SDevActionPacket;
import talvevio.devtools.network.ModNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus for the client side only, so these screen handlers never load on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = DevTools.MOD_ID, value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Runs after the screen has finished its own init, so the buttons are added to the widgets the
     * screen already built.
     */
    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();

        boolean isInventory = screen instanceof InventoryScreen
                || screen instanceof CreativeModeInventoryScreen;
        boolean isPauseMenu = screen instanceof PauseScreen;

        // Buttons are added only to the survival and creative inventory and the pause menu, and
        // this runs on every init, including a resize, so they are rebuilt each time.
        if (!isInventory && !isPauseMenu) {
            return;
        }

        // With no local player there is no level or player list to read state from, so nothing is
        // added.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        if (!mc.f_91074_.m_20310_(2)) {
            return; // Not OP
        }

        // A 2 by 4 grid of 20 pixel cells with 2 pixel gaps; the cell in column c and row r sits
        // at startX + c*22, startY + r*22. The seventh cell holds the freeze toggle and the eighth
        // holds the heal button.
        int size = 20;
        int gap = 2;
        int columns = 2;
        int rows = 4;

        int totalWidth = columns * size + (columns - 1) * gap;
        // totalHeight is 4*20 + 3*2 = 86. With a value of 240 in f_96544_, startY is (240 - 86) /
        // 2 = 77 and the last row starts at 77 + 66 = 143.
        int totalHeight = rows * size + (rows - 1) * gap;

        int startX = 4; // Near the left edge
        int startY = (screen.f_96544_ - totalHeight) / 2; // Vertically centered

        // Row 1
        addCreativeToggle(event, startX, startY, "devtools.button.creative", "devtools.tooltip.creative");
        // The second column starts at 4 + 20 + 2 = 26.
        addSpectatorToggle(event, startX + size + gap, startY, "devtools.button.spectator", "devtools.tooltip.spectator");

        // Row 2
        addPeacefulToggle(event, startX, startY + size + gap, "devtools.button.peaceful", "devtools.tooltip.peaceful");
        addDayNightToggle(event, startX + size + gap, startY + size + gap, "devtools.button.daynight", "devtools.tooltip.daynight");

        // Row 3
        addRainToggle(event, startX, startY + (size + gap) * 2, "devtools.button.rain", "devtools.tooltip.rain");
        addThunderToggle(event, startX + size + gap, startY + (size + gap) * 2, "devtools.button.thunder", "devtools.tooltip.thunder");

        // Row 4
        addFreezeToggle(event, startX, startY + (size + gap) * 3, "devtools.button.freeze", "devtools.tooltip.freeze");

        // Heal is a one-shot action, not a toggle. Its tooltip is fixed and the packet carries
        // false and two zeros in the remaining arguments.
        Button healButton = Button.m_253074_(
                Component.m_237115_("devtools.button.heal"),
                (btn) -> {
                    ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(C2SDevActionPacket.ActionType.HEAL, false, 0, 0));
                }
        ).m_252794_(startX + size + gap, startY + (size + gap) * 3)
                .m_253046_(size, size)
                .m_257505_(Tooltip.m_257550_(Component.m_237115_("devtools.tooltip.heal")))
                .m_253136_();

        event.addListener(healButton);
    }

    // ── Helper methods ────────────────────────────────────────────────────────

    private static void addCreativeToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        // The tooltip is built once from isCreative() when the screen initialises; after that, the
        // click handler keeps it in step with what it sent.
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            boolean currentlyCreative = isCreative();
                            boolean goingCreative = !currentlyCreative;
                            // Any mode other than creative, spectator included, counts as not
                            // creative, so the click asks for creative; from creative it asks for
                            // survival. The target mode travels in the last int as the value that
                            // m_46392_() returns.
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.GAMEMODE, false, 0, goingCreative ? GameType.CREATIVE.m_46392_() : GameType.SURVIVAL.m_46392_()));
                            // The tooltip shows the requested state even if the server does not
                            // apply it. The next screen init reads the real state again.
                            updateTooltip(btn, tooltipKey, goingCreative);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isCreative() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    private static void addSpectatorToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            boolean currentlySpectator = isSpectator();
                            boolean goingSpectator = !currentlySpectator;
                            // Here the target is carried only in the boolean, with both ints zero,
                            // so the packet says whether to enter or leave spectator but not which
                            // mode to leave it for.
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.SPECTATOR, goingSpectator, 0, 0));

                            updateTooltip(btn, tooltipKey, goingSpectator);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isSpectator() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    private static void addPeacefulToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            boolean currentlyPeaceful = isPeaceful();
                            boolean goingPeaceful = !currentlyPeaceful;
                            // The boolean says whether peaceful is wanted. The packet carries no
                            // difficulty to return to when it is false.
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.DIFFICULTY, goingPeaceful, 0, 0));
                            updateTooltip(btn, tooltipKey, goingPeaceful);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isPeaceful() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    private static void addDayNightToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            boolean currentlyDay = isDay();
                            boolean goingDay = !currentlyDay;
                            // The boolean says day is wanted, and the first int carries the target
                            // time: 1000 for day, 13000 for night. 13000 is also the first value
                            // that isDay() treats as night, so after a switch to night the next
                            // read reports night.
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.TIME, goingDay,
                                    goingDay ? 1000 : 13000, 0));
                            updateTooltip(btn, tooltipKey, goingDay);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isDay() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    private static void addRainToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            // Both readers use the client level, so the bits reflect the weather
                            // as last known on the client.
                            boolean currentlyRaining = isRaining();
                            boolean goingRaining = !currentlyRaining;
                            boolean currentlyThundering = isThundering();
                            // Bit 0 is rain and bit 1 is thunder. The thunder bit keeps its
                            // current value so toggling rain does not clear thunder. For example,
                            // rain off with thunder on sends 0b10.
                            int weatherBits = (goingRaining ? 1 : 0) | (currentlyThundering ? 2 : 0);
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.WEATHER, false, 0, weatherBits));
                            updateTooltip(btn, tooltipKey, goingRaining);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isRaining() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    private static void addThunderToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            // Example: in clear weather, goingThundering is true and the bits are
                            // 1 | 2 = 3. Turning thunder off sends 1 while it is raining and 0
                            // while it is dry.
                            boolean currentlyRaining = isRaining();
                            boolean currentlyThundering = isThundering();
                            boolean goingThundering = !currentlyThundering;
                            // There is no thunder without rain, so turning thunder on asks for rain
                            // too; turning it off leaves the rain bit as it is.
                            int weatherBits = (currentlyRaining || goingThundering ? 1 : 0) | (goingThundering ? 2 : 0);
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.WEATHER, false, 0, weatherBits));
                            updateTooltip(btn, tooltipKey, goingThundering);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isThundering() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    private static void addFreezeToggle(ScreenEvent.Init.Post event, int x, int y, String buttonKey, String tooltipKey) {
        event.addListener(
                Button.m_253074_(
                        Component.m_237115_(buttonKey),
                        (btn) -> {
                            boolean currentlyFrozen = isTimeFrozen();
                            boolean goingFrozen = !currentlyFrozen;
                            // The boolean carries the requested frozen state, the inverse of what
                            // isTimeFrozen() reports at click time.
                            ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(
                                    C2SDevActionPacket.ActionType.FREEZE_TIME, goingFrozen, 0, 0));
                            updateTooltip(btn, tooltipKey, goingFrozen);
                        }
                ).m_252794_(x, y)
                        .m_253046_(20, 20)
                        .m_257505_(Tooltip.m_257550_(Component.m_237110_(tooltipKey, Component.m_237115_(isTimeFrozen() ? "devtools.state.on" : "devtools.state.off"))))
                        .m_253136_()
        );
    }

    /**
     * Rebuilds the tooltip in the same form the builders use at init, with the translated key
     * filled with the on or off text, so a clicked button and a freshly built one look alike.
     */
    private static void updateTooltip(Button btn, String tooltipKey, boolean newState) {
        btn.m_257544_(Tooltip.m_257550_(Component.m_237110_(tooltipKey,
                Component.m_237115_(newState ? "devtools.state.on" : "devtools.state.off"))));
    }

    // ── Helper methods to get current state ───────────────────────────────────

    private static GameType getGameMode() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return GameType.SURVIVAL;
        }
        // Looks up the local player's entry in f_108617_ by m_20148_ and returns that entry's
        // mode. A missing entry falls back to SURVIVAL, which isCreative() and isSpectator() both
        // read as false.
        return mc.f_91074_.f_108617_.m_104949_(mc.f_91074_.m_20148_()) != null
                ? mc.f_91074_.f_108617_.m_104949_(mc.f_91074_.m_20148_()).m_105325_()
                : GameType.SURVIVAL;
    }

    private static boolean isCreative() {
        return getGameMode() == GameType.CREATIVE;
    }

    private static boolean isSpectator() {
        return getGameMode() == GameType.SPECTATOR;
    }

    private static boolean isPeaceful() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return false;
        }
        // Difficulty is read from the client level. With no player the result is false, so the
        // peaceful toggle would request peaceful.
        return mc.f_91074_.m_9236_().m_46791_() == Difficulty.PEACEFUL;
    }

    private static boolean isDay() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return true;
        }
        // Day is the first 13000 of each 24000 cycle: 30000 gives 6000 and counts as day, while
        // 37000 gives 13000 and counts as night. A negative value leaves a negative remainder and
        // so also counts as night.
        long time = mc.f_91074_.m_9236_().m_46468_() % 24000L;
        return time >= 0 && time < 13000L;
    }

    private static boolean isRaining() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return false;
        }
        // The toggles read this flag directly when building the weather bits for both rain and
        // thunder.
        return mc.f_91074_.m_9236_().m_46471_();
    }

    private static boolean isThundering() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return false;
        }
        // Thunder is read from the same client level as rain, so the two flags are taken from one
        // source when combined into bits.
        return mc.f_91074_.m_9236_().m_46470_();
    }

    private static boolean isTimeFrozen() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return false;
        }
        // The singleplayer server is taken from the client, since the client's level has none. On a
        // remote server there is none, so the freeze toggle always starts by requesting a freeze.
        MinecraftServer server = mc.m_91092_();
        if (server == null) {
            return false;
        }
        // Frozen means the rule GameRules.f_46140_ reads false in the singleplayer server's rules.
        return !server.m_129900_().m_46207_(GameRules.f_46140_);
    }
}
