// Stand-in for the game's MinecraftServer: one overworld, its game rules and difficulty, and the
// loot table ids of its data (the game reads them from data packs; the host hands them in).
package net.minecraft.server;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final LootDataManager lootData;
    private final GameRules gameRules = new GameRules();
    private final ServerLevel overworld = new ServerLevel(this);
    private Difficulty difficulty = Difficulty.NORMAL;

    public MinecraftServer(Collection<ResourceLocation> lootTables) {
        this.lootData = new LootDataManager(lootTables);
    }

    /**
     * Host: the server has started; it becomes the current server and ServerStartedEvent is posted.
     */
    public void start() {
        ServerLifecycleHooks.handleServerStarted(this);
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    public void m_129827_(Difficulty difficulty, boolean forced) {
        // Forced is ignored; the game leaves a locked difficulty unchanged unless forced.
        this.difficulty = difficulty;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public GameRules m_129900_() {
        return gameRules;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }
}
