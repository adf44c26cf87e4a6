// Stand-in for the Bukkit API.
package org.bukkit.metadata;

import org.bukkit.plugin.*;

public class FixedMetadataValue {
    /**
     * Keeps neither the plugin nor the value, unlike Bukkit.
     */
    public FixedMetadataValue(Plugin owningPlugin, Object value) {
    }
}
