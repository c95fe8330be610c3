// Stand-in for the NGA ad SDK, which no registry serves: see README.md.
package cn.sirius.nga.properties;

public interface NGABannerListener extends NGAdListener {
}
