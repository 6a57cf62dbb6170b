package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_update_layout {

    public static void LS_general(BA ba, View rootPane, LayoutValues lv, Map jsonSettings, Map<String, LayoutBuilder.ViewWrapperAndAnchor> props, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(0.3d);
        // Scale first; the centering below reads scaled widths and heights.
        LayoutBuilder.scaleAll(props);
		int h = height;
		int w = width;
props.get("pnlupdatedialog").vw.setLeft((int) (0.5*w- props.get("pnlupdatedialog").vw.getWidth()/2));
props.get("pnlupdatedialog").vw.setTop((int) (0.5*h-props.get("pnlupdatedialog").vw.getHeight()/2));
// Centers across pnlupdatedialog's width starting at 0, not at the dialog's left.
props.get("imageview1").vw.setLeft((int) (props.get("pnlupdatedialog").vw.getWidth()/2.0-props.get("imageview1").vw.getWidth()/2));
props.get("label1").vw.setLeft((int) (props.get("pnlupdatedialog").vw.getWidth()/2.0-props.get("label1").vw.getWidth()/2));
	}
}
