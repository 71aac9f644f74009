// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    default boolean is(ResourceKey<T> key) { return this instanceof Reference<T> reference && reference.key == key; }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {}
}
