// Stand-in for Cobblemon's PokemonRenderer: the label members that the name tag mixin changes.
package com.cobblemon.mod.common.client.render.pokemon;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;

public class PokemonRenderer {
    public class_5250 resolveBaseLabel(PokemonEntity entity) {
        return entity.method_5476().method_27661();
    }

    public void render(PokemonEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        if (shouldRenderLabel(entity)) {
            renderNameTag(entity, entity.method_5476(), poseStack, buffer, packedLight, partialTicks);
        }
    }

    protected boolean shouldRenderLabel(PokemonEntity entity) {
        return !entity.method_5767();
    }

    protected void renderNameTag(PokemonEntity entity, class_2561 text, class_4587 poseStack, class_4597 buffer, int light, float tickDelta) {
        // Draws the text at the pose origin with no distance check, offset, scaling or background,
        // whereas the vanilla name tag renderer places the label above the entity's head.
        class_310.method_1551().field_1772.method_30882(text, 0, 0, -1, false, poseStack.method_23760().method_23761(), buffer, class_327.class_6415.field_33993, 0, light);
    }
}
