package com.rennorio.cocangua.desktop;

import com.rennorio.cocangua.interfaces.IDeviceMonitor;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Stand-in for the phone's device checks on the desktop host. There are no phone apps here, so
 * no package is installed; the internet counts as on when a network interface other than
 * loopback is up.
 */
public class DesktopDeviceMonitor implements IDeviceMonitor {

    @Override
    public boolean isInternetEnabled() {
        try {
            Enumeration<NetworkInterface> v_interfaces = NetworkInterface.getNetworkInterfaces();
            while (v_interfaces != null && v_interfaces.hasMoreElements()) {
                NetworkInterface v_interface = v_interfaces.nextElement();
                if (v_interface.isUp() && !v_interface.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPackageInstalled(String packagename) {
        return false;
    }
}
