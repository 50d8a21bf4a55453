// Stand-in for the game's PlayerInfo: a tab list entry, whose game mode follows the server's.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class PlayerInfo {
    private final ServerPlayer player;

    public PlayerInfo(ServerPlayer player) {
        this.player = player;
    }

    public GameType m_105325_() {
        return player.getGameMode();
    }
}
