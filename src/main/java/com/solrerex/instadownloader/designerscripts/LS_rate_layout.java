package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_rate_layout {

    public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map jsonSettings,Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        // Scaling runs before the centering so the widths read below are final.
        LayoutBuilder.scaleAll(props);
props.get("imageview1").vw.setLeft((int) (props.get("panel1").vw.getWidth()/2.0-props.get("imageview1").vw.getWidth()/2));
// Each view centers on the one before it, so imageview1 must be placed first.
props.get("label2").vw.setLeft((int) (props.get("imageview1").vw.getLeft()+props.get("imageview1").vw.getWidth()/2-props.get("label2").vw.getWidth()/2));
props.get("lblsubmit").vw.setLeft((int) (props.get("label2").vw.getLeft()+props.get("label2").vw.getWidth()/2-props.get("lblsubmit").vw.getWidth()/2));
	}
}
