// Stand-in for Martin Pearman's WebViewExtras (no registry serves it): settings of a WebView.
package uk.co.martinpearman.b4a.webkit;

import android.webkit.WebView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class WebViewExtras extends AbsObjectWrapper<WebView> {
	public void Initialize(WebView webView) {
		setObject(webView);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setSupportZoom(enabled);
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	public void SetHorizontalScrollbarOverlay(boolean overlay) {
		getObject().setHorizontalScrollbarOverlay(overlay);
	}

	public void SetVerticalScrollbarOverlay(boolean overlay) {
		getObject().setVerticalScrollbarOverlay(overlay);
	}

	/** includeDiskFiles also drops the cached files on disk. */
	public void ClearCache(boolean includeDiskFiles) {
		getObject().clearCache(includeDiskFiles);
	}
}
