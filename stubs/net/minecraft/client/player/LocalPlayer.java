// Stand-in for the game's LocalPlayer: the client's own player; its messages go to the chat.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(ClientLevel level, int permissionLevel, ClientPacketListener connection) {
        super(level, permissionLevel);
        this.f_108617_ = connection;
    }

    @Override
    public void m_213846_(Component message) {
        Minecraft.m_91087_().getChat().add(message);
    }
}
