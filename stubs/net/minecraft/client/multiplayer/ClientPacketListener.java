// Stand-in for the game's ClientPacketListener: the client's connection to the singleplayer server.
package net.minecraft.client.multiplayer;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /**
     * The other end of the connection: the player that the server sees sending.
     */
    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    @Nullable
    public PlayerInfo m_104949_(UUID uuid) {
        // Only this player; the game lists all players.
        return serverPlayer.m_20148_().equals(uuid) ? new PlayerInfo(serverPlayer) : null;
    }
}
