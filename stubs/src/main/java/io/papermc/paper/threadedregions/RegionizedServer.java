// Paper/Folia API stand-in.
package io.papermc.paper.threadedregions;

public final class RegionizedServer {
}
