// Stand-in for Cobblemon's client copy of the server's label settings.
package com.cobblemon.mod.common.client.settings;

public final class ServerSettings {
    public static final ServerSettings INSTANCE = new ServerSettings();
    public boolean displayEntityNameLabel = true;
    public boolean displayEntityLevelLabel = true;

    public boolean getDisplayEntityNameLabel() {
        return displayEntityNameLabel;
    }

    public boolean getDisplayEntityLevelLabel() {
        return displayEntityLevelLabel;
    }
}
