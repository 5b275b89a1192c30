// Stand-in for Minecraft's ByteBufCodecs (intermediary class_9135): the codecs the payloads use.
package net.minecraft;

public final class class_9135 {
    public static final class_9139<class_9129, Boolean> field_48547 = class_9139.method_56437(class_9129::writeBoolean, class_9129::readBoolean);
    public static final class_9139<class_9129, Float> field_48552 = class_9139.method_56437(class_9129::writeFloat, class_9129::readFloat);
}
