// Paper/Folia API stand-in.
package org.bukkit;

public interface World {
}
