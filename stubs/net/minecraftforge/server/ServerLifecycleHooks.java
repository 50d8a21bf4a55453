// Stand-in for Forge's ServerLifecycleHooks: knows the running server.
package net.minecraftforge.server;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartedEvent;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void handleServerStarted(MinecraftServer server) {
        // Set only on start and never cleared, unlike Forge.
        currentServer = server;
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }
}
