/*
 * Client-side hooks on Cobblemon's PokemonRenderer that route name labels through
 * WildNameTagIndicatorRenderer. For wild Pokémon, a HEAD hook on renderNameTag replaces the
 * default tag entirely. It builds the label, places and scales it from the camera distance, draws
 * it and an optional challenge line, calls WildNameTagIndicatorRenderer.render, then cancels the
 * original. For owned Pokémon the original tag runs and a TAIL hook adds only the shiny indicator.
 * The base label returned by resolveBaseLabel is always replaced by buildBaseDisplayLabel's
 * result.
 */
package wild.extras.mixin.client;

import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.keybind.keybinds.PartySendBinding;
import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5250;
import net.minecraft.class_765;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import wild.extras.client.nameplate.WildNameTagIndicatorRenderer;

@Mixin(value = PokemonRenderer.class, remap = false)
public abstract class PokemonRendererMixin {
    /**
     * Computed once from 15, 15 and used for every text draw below, so the replacement tag ignores
     * the light value passed into renderNameTag.
     */
    private static final int PACKED_LIGHT = class_765.method_23687(15, 15);

    @Shadow
    protected abstract boolean shouldRenderLabel(PokemonEntity entity);

    @Inject(method = "resolveBaseLabel", at = @At("RETURN"), cancellable = true, remap = false)
    private void cobblemonWildExtras$resolveBaseLabel(PokemonEntity entity, CallbackInfoReturnable<class_5250> cir) {
        // The label Cobblemon resolved is passed in as a base, and whatever buildBaseDisplayLabel
        // returns replaces it.
        cir.setReturnValue(WildNameTagIndicatorRenderer.buildBaseDisplayLabel(entity, cir.getReturnValue()));
    }

    // Render shiny indicator for owned Pokémon when the target entity is rendered without its name tag;
    // with the name tag, the renderNameTag TAIL hook draws it
    @Inject(
        method = "render",
        at = @At(
            value = "INVOKE",
            target = "Lcom/cobblemon/mod/common/client/render/pokemon/PokemonRenderer;shouldRenderLabel(Lcom/cobblemon/mod/common/entity/pokemon/PokemonEntity;)Z"
        ),
        remap = true
    )
    private void cobblemonWildExtras$renderShinyForOwnedPokemon(
        PokemonEntity entity,
        float entityYaw,
        float partialTicks,
        class_4587 poseStack,
        class_4597 buffer,
        int packedLight,
        CallbackInfo ci
    ) {
        if (!entity.getPokemon().isWild() && entity.getPokemon().getShiny() && !shouldRenderLabel(entity)) {
            WildNameTagIndicatorRenderer.renderShinyIndicatorOnly(entity, entity.method_5476(), poseStack, buffer);
        }
    }

    @Inject(method = "renderNameTag", at = @At("HEAD"), cancellable = true, remap = false)
    private void cobblemonWildExtras$renderImprovedNameTag(PokemonEntity entity, class_2561 text, class_4587 matrices,
                                                           class_4597 vertexConsumers, int light, float tickDelta,
                                                           CallbackInfo ci) {
        // Owned Pokémon fall through to the original renderNameTag, and the TAIL hook then adds
        // their shiny indicator.
        if (!entity.getPokemon().isWild()) {
            return;
        }

        // Each early exit for a wild Pokémon still cancels, so an invisible, unobserved or distant
        // wild Pokémon gets no tag at all, not the default one.
        if (entity.method_5767()) {
            ci.cancel();
            return;
        }

        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 == null) {
            ci.cancel();
            return;
        }

        // The value is treated as squared (sqrt is taken below), so 4096 is a cutoff at 64 blocks.
        double distanceSquared = minecraft.method_1561().method_23168(entity);
        double maxRenderDistance = 4096.0D;
        if (distanceSquared > maxRenderDistance) {
            ci.cancel();
            return;
        }

        // distanceScale is held to 0.65..1.5 whatever the distance. It drives both closeScale and
        // farProgress, so the tag moves back and grows as the camera recedes.
        double distanceScale = Math.min(1.5D, Math.max(0.65D, class_3532.method_32854(distanceSquared, -16.0D, 96.0D, 0.0D, 1.0D)));
        double closeScale = class_3532.method_16436(class_3532.method_32854(distanceScale, 0.65D, 1.5D, 0.0D, 1.0D), 0.5D, 1.0D);
        double farProgress = class_3532.method_16436(class_3532.method_32854(distanceScale, 0.65D, 1.5D, 0.0D, 1.0D), 0.0D, 1.0D);
        double actualDistance = Math.sqrt(distanceSquared);
        // The ratio passed to method_15350 is 0 at 1.5 blocks and 1 at 6 blocks, e.g. 1/3 at 3
        // blocks. overlapProgress is one minus that result.
        double overlapProgress = 1.0D - class_3532.method_15350((actualDistance - 1.5D) / 4.5D, 0.0D, 1.0D);
        // Per unit of overlapProgress the tag rises 0.35 and 0.12 higher, moves 0.30 further back
        // and shrinks by 8%. This moves it off the model when the camera is close.
        float heightOffset = (float) entity.method_5829().method_17940() + 0.65F + (float) (overlapProgress * 0.35D);
        double backwardOffset = distanceScale + farProgress + 0.12D + overlapProgress * 0.30D;
        double verticalOffset = farProgress / 2.0D + overlapProgress * 0.12D;
        float scale = (float) (closeScale * (1.0D - overlapProgress * 0.08D));

        matrices.method_22903();
        matrices.method_22904(0.0D, heightOffset, 0.0D);
        matrices.method_22907(minecraft.method_1561().method_24197());
        // The vertical and backward offsets are applied after the method_22907 call, so they act
        // in the frame that call sets up, unlike heightOffset.
        matrices.method_22904(0.0D, verticalOffset, -backwardOffset);
        matrices.method_22905(0.025F * scale, -0.025F * scale, scale);

        Matrix4f matrix = matrices.method_23760().method_23761();
        // The option value is scaled to 0..255 and shifted into the top byte with zero colour
        // bits; e.g. 0.25 gives 63.
        int backgroundAlpha = (int) (minecraft.field_1690.method_19343(0.25F) * 255.0F);
        int background = backgroundAlpha << 24;
        class_2561 displayText = WildNameTagIndicatorRenderer.buildDisplayLabel(entity, text);
        // Starting at minus half the width centres the text on the entity.
        float textStartX = -minecraft.field_1772.method_27525(displayText) / 2.0F;
        minecraft.field_1772.method_30882(displayText, textStartX, 0.0F, 553648127, false, matrix, vertexConsumers, class_327.class_6415.field_33994, background, PACKED_LIGHT);
        // The second pass draws the same text at the same position with colour -1, all bits set,
        // and no background, over the first.
        minecraft.field_1772.method_30882(displayText, textStartX, 0.0F, -1, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, PACKED_LIGHT);

        // Drawn 10 units below the name only when the client's challenge-label option is on and
        // this player can battle the entity.
        if (CobblemonClient.INSTANCE.getClientPlayerData().getShowChallengeLabel() && entity.canBattle(minecraft.field_1724)) {
            class_2561 challengeText = class_2561.method_43469("cobblemon.challenge_label", PartySendBinding.INSTANCE.method_16007());
            float challengeStartX = -minecraft.field_1772.method_27525(challengeText) / 2.0F;
            minecraft.field_1772.method_30882(challengeText, challengeStartX, 10.0F, 553648127, false, matrix, vertexConsumers, class_327.class_6415.field_33994, background, PACKED_LIGHT);
            minecraft.field_1772.method_30882(challengeText, challengeStartX, 10.0F, -1, false, matrix, vertexConsumers, class_327.class_6415.field_33993, 0, PACKED_LIGHT);
        }

        matrices.method_22909();
        // Called here because cancelling returns before the TAIL hook, which would otherwise draw
        // the wild indicators.
        WildNameTagIndicatorRenderer.render(entity, text, matrices, vertexConsumers);
        ci.cancel();
    }

    @Inject(method = "renderNameTag", at = @At("TAIL"), remap = false)
    private void cobblemonWildExtras$renderNameTag(PokemonEntity entity, class_2561 text, class_4587 matrices,
                                                   class_4597 vertexConsumers, int light, float tickDelta,
                                                   CallbackInfo ci) {
        if (!entity.getPokemon().isWild()) {
            // Render shiny indicator above owned pokemon
            WildNameTagIndicatorRenderer.renderShinyIndicatorOnly(entity, text, matrices, vertexConsumers);
        } else {
            // Render indicators for wild pokemon
            WildNameTagIndicatorRenderer.render(entity, text, matrices, vertexConsumers);
        }
    }
}
