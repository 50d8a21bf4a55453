// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private boolean shiftKeyDown;
    private float yRot;
    private double x;
    private double y;
    private double z;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /**
     * Saves the entity with its type id, as it is saved with the world: an entity whose type can't
     * be serialized writes nothing and gives false.
     */
    public boolean m_20223_(CompoundTag tag) {
        if (!type.canSerialize()) {
            return false;
        }
        tag.m_128359_("id", type.m_204041_().m_205785_().m_135782_().toString());
        m_20240_(tag);
        return true;
    }

    /**
     * Writes the entity's own state into the tag, without its type id.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Only Pos, a single yaw and UUID here; the game's Rotation holds yaw and pitch, and it
        // writes much more.
        tag.putDoubles("Pos", x, y, z);
        tag.m_128350_("Rotation", yRot);
        tag.m_128362_("UUID", uuid);
        return tag;
    }

    public void m_213846_(Component message) {
    }
}
