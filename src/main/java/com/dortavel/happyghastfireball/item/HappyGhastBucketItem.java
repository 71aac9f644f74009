package com.dortavel.happyghastfireball.item;

import net.minecraft.world.item.Item;

public class HappyGhastBucketItem extends Item {
    public HappyGhastBucketItem(Properties properties) {
        super(properties);
    }
}
