// Stand-in for the game's EntityType: a kind of entity, known by its id.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class EntityType<T extends Entity> {
    private static final ResourceKey<Registry<EntityType<?>>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
    private final Holder.Reference<EntityType<?>> holder;

    public EntityType(ResourceLocation id) {
        this.holder = new Holder.Reference<>(ResourceKey.m_135785_(REGISTRY, id));
    }

    public Holder.Reference<EntityType<?>> m_204041_() {
        return holder;
    }
}
