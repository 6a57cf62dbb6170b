/*
 * Lays out the dialog by setting a 0.3 scale rate and scaling every view in the mapping, with no
 * per-view positioning afterwards.
 */
package com.solrerex.instadownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_dialog_layout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewMapping, int width, int height, float scale) throws Exception{//ignore
 LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(viewMapping);
}

}
