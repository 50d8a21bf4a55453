// Stand-in for the game's LootDataManager: the ids of the loot data that the server has loaded.
package net.minecraft.world.level.storage.loot;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<LootDataType<?>, Collection<ResourceLocation>> keys;

    public LootDataManager(Collection<ResourceLocation> lootTables) {
        this.keys = Map.of(LootDataType.f_278413_, List.copyOf(lootTables));
    }

    public Collection<ResourceLocation> m_278706_(LootDataType<?> type) {
        return keys.getOrDefault(type, List.of());
    }
}
