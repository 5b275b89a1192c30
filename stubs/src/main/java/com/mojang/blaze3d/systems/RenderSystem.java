// Stand-in for Minecraft's RenderSystem: keeps the shader texture; the other calls draw nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static final class_2960[] SHADER_TEXTURES = new class_2960[12];

    public static void setShader(Supplier<class_5944> shader) {
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
        SHADER_TEXTURES[unit] = texture;
    }

    /**
     * Returns the stored location, while Minecraft's getShaderTexture gives an OpenGL texture id.
     */
    public static class_2960 getShaderTexture(int unit) {
        return SHADER_TEXTURES[unit];
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFunc(GlStateManager.class_4535 source, GlStateManager.class_4534 destination) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
