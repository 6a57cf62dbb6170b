// Stand-in for the runtime's Phone object (no registry serves the runtime).
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class Phone {
	public static void SendBroadcastIntent(Intent intent) {
		BA.applicationContext.sendBroadcast(intent);
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}
}
