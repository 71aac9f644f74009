// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Items {
    public static final Item BUCKET = new Item(new Item.Properties());
    public static final Item BLAZE_ROD = new Item(new Item.Properties());
    public static final Item WHITE_HARNESS = new Item(new Item.Properties());
}
