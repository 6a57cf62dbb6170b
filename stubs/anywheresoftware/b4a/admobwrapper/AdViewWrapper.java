// Stand-in for the runtime's AdMob banner wrapper (plain stand-in, see GUIDE "Ad services"): a
// blank ad unit fails as the SDK does; any other shows a placeholder ad. Raises
// "<event>_receivead" or "<event>_failedtoreceivead(ErrorCode As String)" on the main looper.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.google.android.gms.ads.LoadAdError;

public class AdViewWrapper extends AbsObjectWrapper<FrameLayout> {
	private BA ba;
	private String eventName;
	private String adUnitId;

	/** adSize is the size the banner is requested at; the placeholder fills the view whatever it is. */
	public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.adUnitId = adUnitId;
		setObject(new FrameLayout(ba.context));
	}

	public void LoadAd() {
		BA.handler.post(new Runnable() {
			public void run() {
				if (adUnitId.trim().isEmpty()) {
					ba.raiseEvent(AdViewWrapper.this, eventName + "_failedtoreceivead",
							new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit ID.").toString());
					return;
				}
				TextView ad = new TextView(ba.context);
				ad.setText("Ad");
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(Color.rgb(66, 133, 244));
				getObject().removeAllViews();
				getObject().addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				ba.raiseEvent(AdViewWrapper.this, eventName + "_receivead");
			}
		});
	}
}
