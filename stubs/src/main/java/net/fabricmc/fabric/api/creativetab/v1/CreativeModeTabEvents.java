// Stand-in for Fabric API.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.*;

public class CreativeModeTabEvents {
    private static final Map<CreativeModeTabs, Event<ModifyOutput>> EVENTS = new EnumMap<>(CreativeModeTabs.class);

    public static Event<ModifyOutput> modifyOutputEvent(CreativeModeTabs tab) { return EVENTS.computeIfAbsent(tab, t -> new Event<>(ModifyOutput.class)); }

    public interface ModifyOutput {
        void modifyOutput(Consumer<Item> content);
    }
}
