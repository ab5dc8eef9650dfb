// Stand-in for Flywheel's PartialModel, as Create hands it out: a model known by its location.
package dev.engine_room.flywheel.lib.model.baked;

import net.minecraft.resources.ResourceLocation;

public final class PartialModel {
    private final ResourceLocation location;

    private PartialModel(ResourceLocation location) {
        this.location = location;
    }

    public static PartialModel of(ResourceLocation location) {
        return new PartialModel(location);
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
