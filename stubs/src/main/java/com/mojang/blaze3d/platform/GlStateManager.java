// Stand-in for Minecraft's GlStateManager: the blend factors the sources name.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    /**
     * Minecraft's blend factor enums hold many constants; each enum here has only one.
     */
    public enum class_4535 {
        SRC_ALPHA
    }

    public enum class_4534 {
        ONE_MINUS_SRC_ALPHA
    }
}
