// Stand-in for the game's LootDataType (the loot table type; the game types it by LootTable).
package net.minecraft.world.level.storage.loot;

public class LootDataType<T> {
    // TABLE
    public static final LootDataType<Object> f_278413_ = new LootDataType<>();
}
