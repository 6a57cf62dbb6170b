// Stand-in for Martin Pearman's HttpCookieManager library (no registry serves it): sets up the
// WebView cookie store.
package uk.co.martinpearman.b4a.httpcookiemanager;

import android.webkit.CookieManager;

import anywheresoftware.b4a.BA;

public class B4ACookieSyncManager {
	/** Makes the process's CookieManager exist and accept cookies, so WebView logins keep them. */
	public void CreateInstance(BA ba) {
		CookieManager.getInstance().setAcceptCookie(true);
	}
}
