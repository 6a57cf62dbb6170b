/*
 * Centers three views on one vertical line: imageview1 across panel1's width, then label2 on
 * imageview1's center, then lblsubmit on label2's center, so the order of the steps matters.
 */
package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_rate_layout {

    public static void LS_general(BA ba, View parent, LayoutValues lv, Map parameters,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
views.get("imageview1").vw.setLeft((int) (views.get("panel1").vw.getWidth()/2.0-views.get("imageview1").vw.getWidth()/2));
// The center is taken as left plus half the width; each getWidth()/2 divides integers, so odd
// widths round down by half a pixel.
views.get("label2").vw.setLeft((int) (views.get("imageview1").vw.getLeft()+views.get("imageview1").vw.getWidth()/2-views.get("label2").vw.getWidth()/2));
views.get("lblsubmit").vw.setLeft((int) (views.get("label2").vw.getLeft()+views.get("label2").vw.getWidth()/2-views.get("lblsubmit").vw.getWidth()/2));
	}
}
