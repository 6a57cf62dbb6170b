package com.solrerex.instadownloader;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.objects.PanelWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
	@Test
	public void eachLayoutLoadsAndItsScriptPlacesItsViews() throws Exception {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// signed in, so main stays in front (a module loads layouts while it is the current activity)
		app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putBoolean("logined", true).commit();
		Host host = new Host(app);
		main mostCurrent = host.launch();
		ViewGroup[] loaded = new ViewGroup[5];
		String[] names = {"drawerlayout", "helpac", "rate_layout", "update_layout", "dialog_layout"};
		for (int i = 0; i < names.length; i++) {
			// as the README's "Loading a layout"
			PanelWrapper pnl = new PanelWrapper();
			pnl.Initialize(mostCurrent.activityBA, "");
			mostCurrent._activity.AddView((View) pnl.getObject(), 0, 0, mostCurrent._activity.getWidth(), mostCurrent._activity.getHeight());
			pnl.LoadLayout(names[i], mostCurrent.activityBA);
			loaded[i] = pnl.getObject();
		}
		host.pump();
		int w = mostCurrent._activity.getWidth(), h = mostCurrent._activity.getHeight();
		// drawerlayout: the header spans the width, image1 (0.3 of the width) is centred, slb4's right
		// edge is at 0.8 of the width and slb6 lines up with it
		ViewGroup drawer = (ViewGroup) loaded[0].getChildAt(0);
		assertEquals(w, drawer.getChildAt(0).getWidth());
		View image1 = drawer.getChildAt(1), slb4 = drawer.getChildAt(2), slb6 = drawer.getChildAt(3);
		assertEquals((int) (w * 0.3), image1.getWidth());
		assertEquals((int) (w * 0.5 - image1.getWidth() / 2), image1.getLeft());
		assertEquals((int) (w * 0.8), slb4.getRight(), 1);
		assertEquals(slb4.getRight(), slb6.getRight());
		// helpac: panel1 starts below the action bar and pnlad sits 60 dip above the bottom
		ViewGroup helpac = loaded[1];
		assertEquals(helpac.getChildAt(0).getBottom(), helpac.getChildAt(1).getTop());
		assertEquals(h - 60, helpac.getChildAt(2).getTop());
		// rate_layout: imageview1, label2 and lblsubmit centred in panel1
		ViewGroup rate = (ViewGroup) loaded[2].getChildAt(0);
		for (int i = 0; i < 3; i++)
			assertEquals(rate.getWidth() / 2, rate.getChildAt(i).getLeft() + rate.getChildAt(i).getWidth() / 2, 1);
		// update_layout: the dialog centred on the screen
		View dialog = loaded[3].getChildAt(0);
		assertEquals(w / 2, dialog.getLeft() + dialog.getWidth() / 2, 1);
		assertEquals(h / 2, dialog.getTop() + dialog.getHeight() / 2, 1);
		// dialog_layout names no views
		assertEquals(0, loaded[4].getChildCount());
	}
}
