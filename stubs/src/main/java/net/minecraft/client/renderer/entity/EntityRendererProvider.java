// Stand-in for Minecraft's EntityRendererProvider: makes a renderer from a context that bakes layers.
package net.minecraft.client.renderer.entity;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * This context only wraps a layer-baking function; the game's also carries the dispatchers,
     * model set and font.
     */
    class Context {
        private final Function<ModelLayerLocation, ModelPart> baker;

        public Context(Function<ModelLayerLocation, ModelPart> baker) { this.baker = baker; }

        public ModelPart m_174023_(ModelLayerLocation layer) { return baker.apply(layer); }
    }
}
