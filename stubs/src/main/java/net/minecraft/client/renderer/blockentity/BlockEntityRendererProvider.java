// Stand-in for Minecraft's BlockEntityRendererProvider: makes a renderer from a context that bakes layers.
package net.minecraft.client.renderer.blockentity;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /**
     * This context only wraps a layer-baking function; the game's also carries the renderers,
     * model set and font.
     */
    class Context {
        private final Function<ModelLayerLocation, ModelPart> baker;

        public Context(Function<ModelLayerLocation, ModelPart> baker) { this.baker = baker; }

        public ModelPart m_173582_(ModelLayerLocation layer) { return baker.apply(layer); }
    }
}
