// Stand-in for the game's Registry; the entries live in Forge's stand-in ForgeRegistry.
package net.minecraft.core;

public interface Registry<T> {
}
