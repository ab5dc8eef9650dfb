// Stand-in for Catnip's AnimationTickHolder, as Create hands it out: the client ticks that the host counts.
package net.createmod.catnip.animation;

public final class AnimationTickHolder {
    private static int ticks;

    private AnimationTickHolder() {
    }

    /**
     * The host's call once per client tick.
     */
    public static void tick() {
        ticks++;
    }

    public static float getRenderTime() {
        return ticks;
    }
}
