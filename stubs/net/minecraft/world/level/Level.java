// Stand-in for the game's Level: blocks, block entities, time and weather.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /**
     * Replaces the block at the position; a block with a block entity gets a new one.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        // Always a fresh block entity; the game keeps one if the block stays.
        BlockEntity blockEntity = state.m_60734_().m_142194_(pos, state);
        if (blockEntity != null) {
            blockEntities.put(pos, blockEntity);
        } else {
            blockEntities.remove(pos);
        }
        return true;
    }

    @Nullable
    public BlockState m_8055_(BlockPos pos) {
        // Unset positions give null here; the game gives air.
        return blocks.get(pos);
    }

    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public abstract Difficulty m_46791_();

    public long m_46468_() {
        return dayTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    public boolean m_46470_() {
        return thundering;
    }

    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }
}
