// Stand-in for the game's BlockHitResult: a block face looked at, or a miss (looking at nothing).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;
    private final BlockPos pos;
    private final Direction direction;

    public BlockHitResult(BlockPos pos, Direction direction) {
        this(false, pos, direction);
    }

    private BlockHitResult(boolean miss, BlockPos pos, Direction direction) {
        this.miss = miss;
        this.pos = pos;
        this.direction = direction;
    }

    public static BlockHitResult m_82426_(Direction direction, BlockPos pos) {
        return new BlockHitResult(true, pos, direction);
    }

    public BlockPos m_82425_() {
        return pos;
    }

    public Direction m_82434_() {
        return direction;
    }

    @Override
    public Type m_6662_() {
        return miss ? Type.MISS : Type.BLOCK;
    }
}
