// Stand-in for Create's AllPartialModels: the moving parts the machine animations draw.
package com.simibubi.create;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.resources.ResourceLocation;

public final class AllPartialModels {
    public static final PartialModel MECHANICAL_PRESS_HEAD = block("mechanical_press/head");
    public static final PartialModel DEPLOYER_POLE = block("deployer/pole");
    public static final PartialModel DEPLOYER_HAND_POINTING = block("deployer/hand_pointing");
    public static final PartialModel SPOUT_TOP = block("spout/top");
    public static final PartialModel SPOUT_MIDDLE = block("spout/middle");
    public static final PartialModel SPOUT_BOTTOM = block("spout/bottom");

    private AllPartialModels() {
    }

    private static PartialModel block(String path) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath("create", "block/" + path));
    }
}
