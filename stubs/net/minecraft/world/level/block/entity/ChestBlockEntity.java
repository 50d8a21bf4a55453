// Stand-in for the game's ChestBlockEntity: keeps the loot table that fills it when first opened.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ChestBlockEntity extends BlockEntity {
    private ResourceLocation lootTable;
    private long lootTableSeed;

    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    @Nullable
    public ResourceLocation getLootTable() {
        return lootTable;
    }

    public long getLootTableSeed() {
        return lootTableSeed;
    }
}
