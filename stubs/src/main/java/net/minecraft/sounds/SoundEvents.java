// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final SoundEvent BUCKET_FILL = new SoundEvent();
    public static final SoundEvent BUCKET_EMPTY = new SoundEvent();
    /**
     * Each value() call makes a new SoundEvent, unlike Minecraft's registered holder.
     */
    public static final Holder<SoundEvent> GENERIC_EXPLODE = SoundEvent::new;
}
