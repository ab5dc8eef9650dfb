// Stand-in for Create's SequencedRecipe: one step of a sequenced assembly.
package com.simibubi.create.content.processing.sequenced;

import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

public class SequencedRecipe<T extends ProcessingRecipe> {
    private final T recipe;

    public SequencedRecipe(T recipe) {
        this.recipe = recipe;
    }

    public IAssemblyRecipe getAsAssemblyRecipe() {
        return recipe;
    }
}
