// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

/**
 * A loaded ad, handed on by NGAdListener.onReadyAd.
 */
public interface NGAdController {
}
