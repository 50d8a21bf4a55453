// Stand-in for the game's Blocks (the blocks that the mod places).
package net.minecraft.world.level.block;

public class Blocks {
    // CHEST
    public static final Block f_50087_ = new ChestBlock();
}
