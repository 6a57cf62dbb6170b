package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_login_layout {

    /**
     * Each view is sized before it is positioned, since its left/top reads its own and other
     * views' width and height.
     */
    public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map jsonSettings, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception {
        // Scale first so the sizes read below are already scaled.
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(props);
		int h = height;
		int w = width;
props.get("pnleplain").vw.setWidth((int) (0.7*w));
// Height follows width, not h: with w=1000 the panel is 700x810 and its left is 500-350=150.
props.get("pnleplain").vw.setHeight((int) (0.81*w));
props.get("pnleplain").vw.setLeft((int) (0.5*w-props.get("pnleplain").vw.getWidth()/2));
props.get("pnleplain").vw.setTop((int) (0.3*h-props.get("pnleplain").vw.getHeight()/2));
// Right edge sits 0.04*w inside the panel's right edge.
props.get("instaimg").vw.setLeft((int) (props.get("pnleplain").vw.getLeft()+props.get("pnleplain").vw.getWidth()-0.04*w-props.get("instaimg").vw.getWidth()));
props.get("instaimg").vw.setTop((int) (props.get("pnleplain").vw.getTop()+0.16*w));
// Leaves a 0.04*w margin on each side inside the panel.
props.get("lblexplain").vw.setWidth((int) (props.get("pnleplain").vw.getWidth()-0.08*w));
props.get("lblexplain").vw.setHeight((int) (0.29*w));
props.get("lblexplain").vw.setLeft((int) (props.get("pnleplain").vw.getLeft()+props.get("pnleplain").vw.getWidth()-0.04*w-props.get("lblexplain").vw.getWidth()));
props.get("lblexplain").vw.setTop((int) (props.get("instaimg").vw.getTop()+props.get("instaimg").vw.getHeight()+0.02*w));
props.get("lbltavajoh").vw.setWidth((int) (props.get("lblexplain").vw.getWidth()));
props.get("lbltavajoh").vw.setHeight((int) (0.2*w));
props.get("lbltavajoh").vw.setTop((int) (props.get("lblexplain").vw.getTop()+props.get("lblexplain").vw.getHeight()));
// Widths are equal, so this matches lblexplain's left.
props.get("lbltavajoh").vw.setLeft((int) (props.get("lblexplain").vw.getLeft()+props.get("lblexplain").vw.getWidth()-props.get("lbltavajoh").vw.getWidth()));
props.get("loginbtn").vw.setLeft((int) (0.5*w-props.get("loginbtn").vw.getWidth()/2));
props.get("loginbtn").vw.setTop((int) (props.get("pnleplain").vw.getTop()+props.get("pnleplain").vw.getHeight()+0.1*w));
props.get("lblmaybelater").vw.setTop((int) (props.get("loginbtn").vw.getTop()+props.get("loginbtn").vw.getHeight()+0.05*w));
props.get("lblmaybelater").vw.setLeft((int) (0.5*w-props.get("lblmaybelater").vw.getWidth()/2));
// Ad banner: 50dip high, placed 60dip above the bottom edge
props.get("pnlad").vw.setTop((int) (h-60.0*scale));
props.get("pnlad").vw.setHeight((int) (50.0*scale));
props.get("pnlad").vw.setLeft((int) (0*w));
props.get("pnlad").vw.setWidth((int) (w*1 - w*0));
// Runs from under lblmaybelater down to h.
props.get("pnlnative").vw.setTop((int) (props.get("lblmaybelater").vw.getTop()+props.get("lblmaybelater").vw.getHeight()));
props.get("pnlnative").vw.setHeight((int) (h-(props.get("lblmaybelater").vw.getTop()+props.get("lblmaybelater").vw.getHeight())));
props.get("pnlnative").vw.setLeft((int) (0*w));
props.get("pnlnative").vw.setWidth((int) (w*1 - w*0));
// Same rectangle as pnlad.
props.get("imgpersonalads").vw.setTop((int) (h-60.0*scale));
props.get("imgpersonalads").vw.setHeight((int) (50.0*scale));
props.get("imgpersonalads").vw.setLeft((int) (0*w));
props.get("imgpersonalads").vw.setWidth((int) (w*1 - w*0));
	}
}
