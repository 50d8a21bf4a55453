/*
 * Drives the operator buttons on the inventory, pause and creative inventory screens by clicking
 * them through TestGame.click, then reads the result on the server player or level and, in several
 * tests, on the client too. Each toggle test clicks twice to see both directions, and reads the
 * tooltip on a newly opened inventory so the text reflects the state that reached the client. The
 * last two tests show that other screens and players below op level 2 get no buttons, and that
 * such a player's packets change nothing and add nothing to chat.
 */
package talvevio.devtools.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static talvevio.devtools.TestGame.MC;
import static talvevio.devtools.TestGame.click;
import static talvevio.devtools.TestGame.widget;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import talvevio.devtools.TestGame;
import talvevio.devtools.network.C2SDevActionPacket;
import talvevio.devtools.network.ModNetwork;

class DevButtonsTest {
    private ServerPlayer player;
    private ServerLevel level;

    private void startAsOperator() throws Exception {
        // Op level 2 gets the buttons; level 1, in the last test, gets none.
        player = TestGame.start(2);
        level = player.m_284548_();
        // m_91152_ initialises the screen at 427x240, so the buttons exist and have positions
        // before click looks them up.
        MC.m_91152_(new InventoryScreen(MC.f_91074_));
    }

    /**
     * The tooltip of a button on a newly opened inventory, so it shows the state as the client sees it.
     */
    private static String tooltipOnReopen(String button) {
        MC.m_91152_(new InventoryScreen(MC.f_91074_));
        return widget(button).getTooltip().getMessage().getString();
    }

    @Test
    void creativeTogglesBetweenSurvivalAndCreative() throws Exception {
        startAsOperator();
        click("C");
        assertEquals(GameType.CREATIVE, player.getGameMode());
        // Reads the mode back through the client's packet listener, so the change must have
        // reached the client as well as the server.
        assertEquals(GameType.CREATIVE, MC.f_91074_.f_108617_.m_104949_(MC.f_91074_.m_20148_()).m_105325_());
        assertEquals("Creative mode: ON", tooltipOnReopen("C"));
        click("C");
        assertEquals(GameType.SURVIVAL, player.getGameMode());
        assertEquals("Creative mode: OFF", tooltipOnReopen("C"));
        // Each toggle adds one gamemode message, read here by its key, so two clicks give two
        // identical lines.
        assertEquals(List.of("commands.gamemode.success.self", "commands.gamemode.success.self"), TestGame.chat());
    }

    @Test
    void spectatorOnThePauseScreenTogglesBetweenSpectatorAndSurvival() throws Exception {
        startAsOperator();
        MC.m_91152_(new PauseScreen(true));
        click("S");
        assertEquals(GameType.SPECTATOR, player.getGameMode());
        // The pause screen's tooltip is read at once, without reopening, and already shows the new
        // state.
        assertEquals("Spectator mode: ON", widget("S").getTooltip().getMessage().getString());
        click("S");
        assertEquals(GameType.SURVIVAL, player.getGameMode());
    }

    @Test
    void peacefulOnTheCreativeInventoryTogglesWithNormal() throws Exception {
        startAsOperator();
        MC.m_91152_(new CreativeModeInventoryScreen(MC.f_91074_));
        click("P");
        // The first result is read on the client's level and the second on the server level, so
        // both sides follow the change; switching off goes to NORMAL.
        assertEquals(Difficulty.PEACEFUL, MC.f_91074_.m_9236_().m_46791_());
        assertEquals("Peaceful: ON", tooltipOnReopen("P"));
        click("P");
        assertEquals(Difficulty.NORMAL, level.m_46791_());
    }

    @Test
    void dayNightSetsNightThenDay() throws Exception {
        startAsOperator();
        click("D");
        // Night is set as 13000 and day as 1000; at 13000 the tooltip reports Day as OFF.
        assertEquals(13000, level.m_46468_());
        assertEquals("Day: OFF", tooltipOnReopen("D"));
        click("D");
        assertEquals(1000, MC.f_91074_.m_9236_().m_46468_());
        assertEquals("Day: ON", tooltipOnReopen("D"));
    }

    @Test
    void rainStartsAndStops() throws Exception {
        startAsOperator();
        click("R");
        assertTrue(level.m_46471_());
        assertEquals("Rain: ON", tooltipOnReopen("R"));
        click("R");
        assertFalse(MC.f_91074_.m_9236_().m_46471_());
    }

    @Test
    void thunderInClearWeatherBringsRainAndTurningItOffLeavesTheRain() throws Exception {
        startAsOperator();
        click("T");
        // Thunder started in clear weather turns rain on too, and switching thunder off later
        // leaves that rain falling.
        assertTrue(level.m_46470_());
        assertTrue(level.m_46471_());
        assertEquals("commands.weather.set.thunder", TestGame.chat().get(0));
        assertEquals("Thunder: ON", tooltipOnReopen("T"));
        click("T");
        assertFalse(level.m_46470_());
        assertTrue(level.m_46471_());
        assertEquals("Thunder: OFF", tooltipOnReopen("T"));
    }

    @Test
    void freezeTurnsTheDaylightCycleOffAndOnAgain() throws Exception {
        startAsOperator();
        GameRules rules = level.m_7654_().m_129900_();
        click("F");
        // The rule is read from the server's rule set: freezing sets it false, unfreezing sets it
        // true again.
        assertFalse(rules.m_46207_(GameRules.f_46140_));
        assertEquals("Time frozen: ON", tooltipOnReopen("F"));
        click("F");
        assertTrue(rules.m_46207_(GameRules.f_46140_));
        assertEquals("Time frozen: OFF", tooltipOnReopen("F"));
    }

    @Test
    void healFillsHealthFoodAndSaturation() throws Exception {
        startAsOperator();
        // Health 4 and m_38705_ 3 are set below full so that each of the three readings of 20
        // shows the click changed it.
        player.m_21153_(4);
        player.m_36324_().m_38705_(3);
        // H is not a toggle: its tooltip is one fixed text, and its chat reply is plain text
        // rather than a key.
        assertEquals("Heal and feed", widget("H").getTooltip().getMessage().getString());
        click("H");
        assertEquals(20, player.m_21223_());
        assertEquals(20, player.m_36324_().m_38702_());
        assertEquals(20, player.m_36324_().m_38722_());
        assertEquals(List.of("Healed and fed"), TestGame.chat());
    }

    @Test
    void otherScreensGetNoButtons() throws Exception {
        startAsOperator();
        // An anonymous Screen subclass stands for any screen the mod does not target; it must end
        // up with no widgets at all.
        MC.m_91152_(new Screen(Component.m_237113_("Other")) {});
        assertEquals(List.of(), TestGame.widgets());
    }

    @Test
    void aPlayerBelowOpLevelTwoGetsNoButtonsAndHisPacketsChangeNothing() throws Exception {
        ServerPlayer player = TestGame.start(1);
        MC.m_91152_(new InventoryScreen(MC.f_91074_));
        assertEquals(List.of(), TestGame.widgets());

        player.m_21153_(4);
        // These packets go straight to the server, past the missing buttons; they must leave
        // health at 4, the mode at SURVIVAL and the chat empty.
        ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(C2SDevActionPacket.ActionType.HEAL, false, 0, 0));
        ModNetwork.CHANNEL.sendToServer(new C2SDevActionPacket(C2SDevActionPacket.ActionType.GAMEMODE, false, 0, 1));
        assertEquals(4, player.m_21223_());
        assertEquals(GameType.SURVIVAL, player.getGameMode());
        assertEquals(List.of(), TestGame.chat());
    }
}
