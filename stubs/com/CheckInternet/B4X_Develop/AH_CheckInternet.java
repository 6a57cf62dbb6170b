// Stand-in for the AH_CheckInternet library (no registry serves it): whether the active network is
// connected and whether it runs through a VPN.
package com.CheckInternet.B4X_Develop;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

public class AH_CheckInternet {
	private static ConnectivityManager manager() {
		return BA.applicationContext.getSystemService(ConnectivityManager.class);
	}

	public boolean Check_NetworkConnection() {
		NetworkInfo info = manager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public boolean Check_Vpn() {
		ConnectivityManager cm = manager();
		NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
		return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}
}
