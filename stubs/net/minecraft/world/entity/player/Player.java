// Stand-in for the game's Player: a living entity with food and a permission level.
package net.minecraft.world.entity.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>(new ResourceLocation("player"), false);
    private final FoodData foodData = new FoodData();
    /**
     * Fixed at construction here; the game asks the server's operator list each time.
     */
    private final int permissionLevel;

    public Player(Level level, int permissionLevel) {
        super(TYPE, level);
        this.permissionLevel = permissionLevel;
    }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    public FoodData m_36324_() {
        return foodData;
    }
}
