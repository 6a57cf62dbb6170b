// Stand-in for the runtime's WebView (no registry serves the runtime): an Android WebView that
// raises <name>_pagefinished(url) when a page has loaded.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
	@Override
	protected WebView create(Context context) {
		return new WebView(context);
	}

	@Override
	protected void events(final BA ba, final String ev) {
		getObject().setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				ba.raiseEvent(view, ev + "_pagefinished", url);
			}
		});
	}

	public void setZoomEnabled(boolean enabled) {
		getObject().getSettings().setBuiltInZoomControls(enabled);
	}

	public void setJavaScriptEnabled(boolean enabled) {
		getObject().getSettings().setJavaScriptEnabled(enabled);
	}

	public void LoadUrl(String url) {
		getObject().loadUrl(url);
	}
}
