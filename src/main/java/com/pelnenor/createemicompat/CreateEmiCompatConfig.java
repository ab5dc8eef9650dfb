/*
 * Builds the client config spec once, in a static block, with every option placed under a single
 * "client" section. Each option is exposed as a static value that callers read with get() when
 * they need it, so changes to the file apply without a restart of this class. The steps-per-page
 * option also gets a clamped accessor.
 */
package com.pelnenor.createemicompat;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class CreateEmiCompatConfig {
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue SHOW_SEQUENCED_PAGE_CONTROLS;
    public static final ModConfigSpec.IntValue SEQUENCED_ASSEMBLY_STEPS_PER_PAGE;
    public static final ModConfigSpec.BooleanValue REGISTER_SEQUENCED_ASSEMBLY_WORKSTATIONS;
    public static final ModConfigSpec.BooleanValue SHOW_CONTINUATION_MARKER;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("client");
        SHOW_SEQUENCED_PAGE_CONTROLS = builder
                .comment("Show page controls for sequenced assembly recipes with more steps than fit on one page.")
                .define("showSequencedAssemblyPageControls", true);
        SEQUENCED_ASSEMBLY_STEPS_PER_PAGE = builder
                .comment("How many sequenced assembly steps to show per page. Create's JEI layout fits up to 6.")
                .defineInRange("sequencedAssemblyStepsPerPage", 6, 1, 6);
        REGISTER_SEQUENCED_ASSEMBLY_WORKSTATIONS = builder
                .comment("Register machines used by sequenced assembly steps as EMI workstations.")
                .define("registerSequencedAssemblyWorkstations", true);
        SHOW_CONTINUATION_MARKER = builder
                .comment("Draw an exclamation marker next to the last visible sequenced assembly step when another page follows.")
                .define("showContinuationMarker", true);
        // pop() must close the "client" section before build(), or the spec would be built with
        // the section still open.
        builder.pop();

        SPEC = builder.build();
    }

    private CreateEmiCompatConfig() {
    }

    public static int sequencedAssemblyStepsPerPage() {
        // Clamps again to 1..6 on top of the range in defineInRange, so any value read here stays
        // in bounds; for example 9 would give 6 and 0 would give 1.
        return Math.max(1, Math.min(6, SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.get()));
    }
}
