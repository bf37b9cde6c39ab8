/*
 * Platform queries the game makes: network availability and whether a package is installed.
 */
package com.rennorio.cocangua.interfaces;

public interface IDeviceMonitor {
    boolean isInternetEnabled();
    boolean isPackageInstalled(String packagename);
}
