// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.*;

public final class NamespacedKey {
    private final String key;

    public NamespacedKey(String namespace, String key) {
        // Folds to lower case, whereas Bukkit rejects invalid key characters.
        this.key = (namespace + ":" + key).toLowerCase();
    }

    public NamespacedKey(Plugin plugin, String key) {
        this(plugin.getName(), key);
    }

    public boolean equals(Object other) {
        return other instanceof NamespacedKey && key.equals(((NamespacedKey) other).key);
    }

    public int hashCode() {
        return key.hashCode();
    }
}
