/*
 * Positions the login screen's views for the current screen size, using width w and height h in
 * pixels and scale for dip values. After every view is scaled, a content panel is sized and placed
 * near the top, an image and two labels are stacked inside its right side, a button and a label
 * are centered below it, and the remaining views fill the bottom. Each step reads positions set by
 * earlier steps, so the order of the lines must be kept.
 */
package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_login_layout {

    public static void LS_general(BA ba, View parent, LayoutValues lv, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
        // Scaling runs before any placement, so every getWidth or getHeight read below returns the
        // already scaled size.
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
		int h = height;
		int w = width;
// Height follows the width, not h; with w=1000 and h=1600 the panel is 700 by 810, at left
// 500-350=150 and top 480-405=75.
views.get("pnleplain").vw.setWidth((int) (0.7*w));
views.get("pnleplain").vw.setHeight((int) (0.81*w));
views.get("pnleplain").vw.setLeft((int) (0.5*w-views.get("pnleplain").vw.getWidth()/2));
views.get("pnleplain").vw.setTop((int) (0.3*h-views.get("pnleplain").vw.getHeight()/2));
views.get("instaimg").vw.setLeft((int) (views.get("pnleplain").vw.getLeft()+views.get("pnleplain").vw.getWidth()-0.04*w-views.get("instaimg").vw.getWidth()));
views.get("instaimg").vw.setTop((int) (views.get("pnleplain").vw.getTop()+0.16*w));
views.get("lblexplain").vw.setWidth((int) (views.get("pnleplain").vw.getWidth()-0.08*w));
views.get("lblexplain").vw.setHeight((int) (0.29*w));
// With the width already reduced by 0.08*w, this same 0.04*w right inset leaves equal margins on
// both sides; in the example, left is 150+700-40-620=190.
views.get("lblexplain").vw.setLeft((int) (views.get("pnleplain").vw.getLeft()+views.get("pnleplain").vw.getWidth()-0.04*w-views.get("lblexplain").vw.getWidth()));
views.get("lblexplain").vw.setTop((int) (views.get("instaimg").vw.getTop()+views.get("instaimg").vw.getHeight()+0.02*w));
views.get("lbltavajoh").vw.setWidth((int) (views.get("lblexplain").vw.getWidth()));
views.get("lbltavajoh").vw.setHeight((int) (0.2*w));
views.get("lbltavajoh").vw.setTop((int) (views.get("lblexplain").vw.getTop()+views.get("lblexplain").vw.getHeight()));
views.get("lbltavajoh").vw.setLeft((int) (views.get("lblexplain").vw.getLeft()+views.get("lblexplain").vw.getWidth()-views.get("lbltavajoh").vw.getWidth()));
views.get("loginbtn").vw.setLeft((int) (0.5*w-views.get("loginbtn").vw.getWidth()/2));
views.get("loginbtn").vw.setTop((int) (views.get("pnleplain").vw.getTop()+views.get("pnleplain").vw.getHeight()+0.1*w));
views.get("lblmaybelater").vw.setTop((int) (views.get("loginbtn").vw.getTop()+views.get("loginbtn").vw.getHeight()+0.05*w));
views.get("lblmaybelater").vw.setLeft((int) (0.5*w-views.get("lblmaybelater").vw.getWidth()/2));
// Ad banner: 50dip high, placed 60dip above the bottom edge
views.get("pnlad").vw.setTop((int) (h-60.0*scale));
views.get("pnlad").vw.setHeight((int) (50.0*scale));
views.get("pnlad").vw.setLeft((int) (0*w));
views.get("pnlad").vw.setWidth((int) (w*1 - w*0));
views.get("pnlnative").vw.setTop((int) (views.get("lblmaybelater").vw.getTop()+views.get("lblmaybelater").vw.getHeight()));
views.get("pnlnative").vw.setHeight((int) (h-(views.get("lblmaybelater").vw.getTop()+views.get("lblmaybelater").vw.getHeight())));
views.get("pnlnative").vw.setLeft((int) (0*w));
views.get("pnlnative").vw.setWidth((int) (w*1 - w*0));
// imgpersonalads takes the exact rectangle given to pnlad.
views.get("imgpersonalads").vw.setTop((int) (h-60.0*scale));
views.get("imgpersonalads").vw.setHeight((int) (50.0*scale));
views.get("imgpersonalads").vw.setLeft((int) (0*w));
views.get("imgpersonalads").vw.setWidth((int) (w*1 - w*0));
	}
}
