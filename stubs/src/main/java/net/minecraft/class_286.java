// Stand-in for Minecraft's BufferUploader (intermediary class_286): a draw records the shader texture it draws
// in the font's list of what is on screen.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public final class class_286 {
    public static void method_43433(class_9801 mesh) {
        class_327.DRAWN.add(String.valueOf(RenderSystem.getShaderTexture(0)));
    }
}
