// Stand-in for the game's Block.
package net.minecraft.world.level.block;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public BlockState m_49966_() {
        // Holds no property values, unlike the game's defaults.
        return new BlockState(this, Map.of());
    }

    /**
     * The block entity that a block of this kind carries (the game's EntityBlock), or none.
     */
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }
}
