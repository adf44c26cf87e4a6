// Stand-in for the Bukkit API: the types that tags are stored as.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    /**
     * Empty markers with no conversion methods.
     */
    PersistentDataType<String, String> STRING = new PersistentDataType<String, String>() { };
    PersistentDataType<Byte, Byte> BYTE = new PersistentDataType<Byte, Byte>() { };
}
