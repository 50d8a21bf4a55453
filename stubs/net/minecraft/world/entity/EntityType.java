// Stand-in for the game's EntityType: a kind of entity, known by its id.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    private static final ResourceKey<Registry<EntityType<?>>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
    private final Holder.Reference<EntityType<?>> holder;
    private final boolean canSerialize;

    public EntityType(ResourceLocation id) {
        this(id, true);
    }

    /**
     * A type that can't be serialized (the player's) is not saved with the world.
     */
    public EntityType(ResourceLocation id, boolean canSerialize) {
        this.holder = new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, id));
        this.canSerialize = canSerialize;
    }

    public boolean canSerialize() {
        return canSerialize;
    }

    public Holder.Reference<EntityType<?>> m_204041_() {
        return holder;
    }
}
