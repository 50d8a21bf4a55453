// Stand-in for the game's IntegratedServer: the server of a singleplayer game.
package net.minecraft.client.server;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    public IntegratedServer(Collection<ResourceLocation> lootTables) {
        super(lootTables);
    }
}
