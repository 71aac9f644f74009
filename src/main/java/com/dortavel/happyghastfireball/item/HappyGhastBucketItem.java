/*
 * Releases a happy ghast from a filled bucket. On the server, a use on a block creates the ghast
 * from the entity registry just outside the clicked face and copies the bucket's custom name onto
 * it. It then plays the bucket-empty sound and, unless the player has creative instant building,
 * swaps the held stack for an empty bucket. On the client it only reports SUCCESS.
 */
package com.dortavel.happyghastfireball.item;

import com.dortavel.happyghastfireball.HappyGhastFireballMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

public class HappyGhastBucketItem extends Item {
    public HappyGhastBucketItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Only the server releases the ghast; the client just reports success.
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;

        // The ghast comes out beside the clicked face, with the name that the bucket carries.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        // Example: clicking the top of (5, 0, 5) gives (5, 1, 5), and the spawn point is its
        // bottom centre (5.5, 1, 5.5).
        Vec3 spawnPos = pos.getBottomCenter();
        // orElseThrow fails the use if no entity type is registered under HAPPY_GHAST_ID.
        Entity ghast = BuiltInRegistries.ENTITY_TYPE.getOptional(HappyGhastFireballMod.HAPPY_GHAST_ID).orElseThrow().create(level);
        ghast.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
        ghast.setCustomName(context.getItemInHand().get(DataComponents.CUSTOM_NAME));
        level.addFreshEntity(ghast);
        level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.NEUTRAL, 1.0F, 1.0F);

        if (!context.getPlayer().getAbilities().instabuild) {
            context.getPlayer().setItemInHand(context.getHand(), new ItemStack(Items.BUCKET));
        }
        return InteractionResult.SUCCESS;
    }
}
