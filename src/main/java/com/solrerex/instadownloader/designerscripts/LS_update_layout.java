/*
 * Centers the update dialog panel on the screen, then centers imageview1 and label1 horizontally
 * across the dialog's own width, after all views are scaled.
 */
package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_update_layout {

    public static void LS_general(BA ba, View parent, LayoutValues lv, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
		int h = height;
		int w = width;
views.get("pnlupdatedialog").vw.setLeft((int) (0.5*w- views.get("pnlupdatedialog").vw.getWidth()/2));
views.get("pnlupdatedialog").vw.setTop((int) (0.5*h-views.get("pnlupdatedialog").vw.getHeight()/2));
// Uses the dialog's width, not w; with a dialog 601 wide and an image 101 wide, 300.5-50 truncates
// to left 250.
views.get("imageview1").vw.setLeft((int) (views.get("pnlupdatedialog").vw.getWidth()/2.0-views.get("imageview1").vw.getWidth()/2));
views.get("label1").vw.setLeft((int) (views.get("pnlupdatedialog").vw.getWidth()/2.0-views.get("label1").vw.getWidth()/2));
	}
}
