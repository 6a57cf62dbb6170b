/*
 * Lays out a screen with a content panel under the action bar and an ad strip near the bottom.
 * LayoutBuilder first scales all views at rate 0.3, and then fixed bounds are applied from width,
 * height and scale.
 */
package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_helpac {

    public static void LS_general (BA ba, View parent, LayoutValues lv, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anviews, int width, int height, float scale) throws Exception {
        LayoutBuilder.setScaleRate(.3);
        LayoutBuilder.scaleAll(anviews);

        // panel1 spans the full width, from the action bar's bottom edge to the bottom of the
        // screen, so actionbar must already hold its final bounds.
        anviews.get("panel1").vw.setLeft( (int) ( (0)));
        anviews.get("panel1").vw.setWidth( (int) (width * 100 / 100 - 0));
        anviews.get("panel1").vw.setTop( (int) ( (anviews.get("actionbar").vw.getTop() + anviews.get("actionbar").vw.getHeight())));
        anviews.get("panel1").vw.setHeight( (int) (height * 100 / 100 - (anviews.get("actionbar").vw.getTop() + anviews.get("actionbar").vw.getHeight())));

        // pnlad and imgpersonalads share one rectangle: 50*scale tall, ending 10*scale above the
        // bottom and drawn over panel1's lower part.
        anviews.get("pnlad").vw.setTop( (int) ( (height * 1.0 - 60.0 * scale)));
        anviews.get("pnlad").vw.setHeight( (int) ( (scale * 50.0)));
        anviews.get("pnlad").vw.setLeft( (int) ( (0)));
        anviews.get("pnlad").vw.setWidth( (int) (width * 100 / 100 - 0));
        anviews.get("imgpersonalads").vw.setTop( (int) ( (height * 1.0 - 60.0 * scale)));
        anviews.get("imgpersonalads").vw.setHeight( (int) ( (scale * 50.0)));
        anviews.get("imgpersonalads").vw.setLeft( (int) ( (0)));
        anviews.get("imgpersonalads").vw.setWidth( (int) (width * 100 / 100 - 0));
    }
}
