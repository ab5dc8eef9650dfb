// Stand-in for EMI's EmiPlugin: what EMI calls to register recipes.
package dev.emi.emi.api;

public interface EmiPlugin {
    void register(EmiRegistry registry);
}
