/*
 * Scales all views at a 0.3 rate, then places a header (slidehead) with a centred image, a column
 * of labels stacked under it, an icon beside each label and a one-pixel-scale separator under
 * every label except slb3. Each position is computed from sizes and tops of views set earlier in
 * the method, read back through getWidth, getHeight and getTop, so the statements depend on their
 * order. Views are fetched by name from viewMapping, so a missing name makes the .vw access throw
 * a NullPointerException. The only screen-dependent branch changes the header height on screens
 * whose getScreenSize() is 6.5 or less.
 */
package com.solrerex.instadownloader.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_drawerlayout {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map parameters, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> viewMapping, int width, int height, float scale) throws Exception{//ignore

    // Scaling runs first so that every later statement reads already-scaled sizes.
    LayoutBuilder.setScaleRate(0.3);
    LayoutBuilder.scaleAll(viewMapping);
    // Larger screens keep the header height produced by scaling.
    if(!(LayoutBuilder.getScreenSize() > 6.5)) {
    if(BA.ObjectToBoolean(String.valueOf(LayoutBuilder.isPortrait()))) {
           
    // Portrait header height is 60% of the width, e.g. width 500 gives 300.
    viewMapping.get("slidehead").vw.setHeight((int) (width*0.6));
    }
    else {
    // height*1/3 is integer arithmetic, e.g. height 800 gives 266.
    viewMapping.get("slidehead").vw.setHeight((int) (height*1/3));
    }
    }
    viewMapping.get("slidehead").vw.setWidth((int) (width*1));
    // With the width equal to the full width, this centring gives left 0, e.g. width 501 gives
    // 250.5 minus 250, truncated to 0.
    viewMapping.get("slidehead").vw.setLeft((int) (width*0.5-(viewMapping.get("slidehead").vw.getWidth()/2)));
    viewMapping.get("image1").vw.setWidth((int) (width*0.3));
    viewMapping.get("image1").vw.setHeight((int) (width*0.3));
    viewMapping.get("image1").vw.setLeft((int) (width*0.5-(viewMapping.get("image1").vw.getWidth()/2)));
    // The top is half the slack between header and image heights, measured from 0, e.g. header 300
    // and image 150 give 75.
    viewMapping.get("image1").vw.setTop((int) ((viewMapping.get("slidehead").vw.getHeight()-viewMapping.get("image1").vw.getHeight())/2));
     
    // The first label sits 10*scale below the header, and slb6, slb1, slb5, slb2 and slb3 each
    // stack the same gap under the one before, so these steps must keep this order.
    viewMapping.get("slb4").vw.setTop((int) (10.0*scale + viewMapping.get("slidehead").vw.getTop()+viewMapping.get("slidehead").vw.getHeight()));
    viewMapping.get("slb4").vw.setLeft((int) (width*0.05));
    // Puts slb4's right edge at 80% of the width, e.g. width 1000 and label width 300 give left
    // 500.
    viewMapping.get("slb4").vw.setLeft((int) (width*0.8-viewMapping.get("slb4").vw.getWidth()));
     
    viewMapping.get("line4").vw.setWidth((int) (width*0.9));
    viewMapping.get("line4").vw.setLeft((int) (width*0.5-(viewMapping.get("line4").vw.getWidth()/2)));
    viewMapping.get("line4").vw.setHeight((int) (1*scale));
    // The separator sits 4.3*scale under its label, inside the 10*scale gap before the next label;
    // e.g. scale 2 gives 8.6 before truncation.
    viewMapping.get("line4").vw.setTop((int) (4.3*scale + viewMapping.get("slb4").vw.getTop()+viewMapping.get("slb4").vw.getHeight()));
     
    viewMapping.get("slb6").vw.setTop((int) (10.0*scale + viewMapping.get("slb4").vw.getTop()+viewMapping.get("slb4").vw.getHeight()));
    viewMapping.get("slb6").vw.setLeft((int) (width*0.18));
    // Right-aligns slb6 with slb4, e.g. slb4 left 500 and width 300 give right edge 800, so a
    // 250-wide slb6 gets left 550; slb1, slb5, slb2 and slb3 repeat this.
    viewMapping.get("slb6").vw.setLeft((int) (viewMapping.get("slb4").vw.getLeft() + viewMapping.get("slb4").vw.getWidth() - viewMapping.get("slb6").vw.getWidth()));
     
    viewMapping.get("slb1").vw.setTop((int) (10.0*scale + viewMapping.get("slb6").vw.getTop()+viewMapping.get("slb6").vw.getHeight()));
    viewMapping.get("slb1").vw.setLeft((int) (width*0.18));
    viewMapping.get("slb1").vw.setLeft((int) (viewMapping.get("slb4").vw.getLeft() + viewMapping.get("slb4").vw.getWidth() - viewMapping.get("slb1").vw.getWidth()));
     
    viewMapping.get("slb5").vw.setTop((int) (10.0*scale + viewMapping.get("slb1").vw.getTop()+viewMapping.get("slb1").vw.getHeight()));
    viewMapping.get("slb5").vw.setLeft((int) (width*0.18));
    viewMapping.get("slb5").vw.setLeft((int) (viewMapping.get("slb4").vw.getLeft() + viewMapping.get("slb4").vw.getWidth() - viewMapping.get("slb5").vw.getWidth()));
     
    viewMapping.get("slb2").vw.setTop((int) (10.0*scale + viewMapping.get("slb5").vw.getTop()+viewMapping.get("slb5").vw.getHeight()));
    viewMapping.get("slb2").vw.setLeft((viewMapping.get("slb1").vw.getLeft()));
    viewMapping.get("slb2").vw.setLeft((int) (viewMapping.get("slb4").vw.getLeft() + viewMapping.get("slb4").vw.getWidth() - viewMapping.get("slb2").vw.getWidth()));
     
    viewMapping.get("slb3").vw.setTop((int) (10.0*scale + viewMapping.get("slb2").vw.getTop()+viewMapping.get("slb2").vw.getHeight()));
    viewMapping.get("slb3").vw.setLeft((viewMapping.get("slb1").vw.getLeft()));
    viewMapping.get("slb3").vw.setLeft((int) (viewMapping.get("slb4").vw.getLeft() + viewMapping.get("slb4").vw.getWidth() - viewMapping.get("slb3").vw.getWidth()));
     
    // Centres the icon vertically on its label, e.g. label top 400 and height 60 with a 40-high
    // icon give top 410.
    viewMapping.get("sic1").vw.setTop((int) ((viewMapping.get("slb1").vw.getHeight()-viewMapping.get("sic1").vw.getHeight())/2.0+viewMapping.get("slb1").vw.getTop()));
    // sic1's right edge goes to 94% of the width; the other icons, imglogin included, copy this
    // left, so it must be set before them.
    viewMapping.get("sic1").vw.setLeft((int) (width*0.94-viewMapping.get("sic1").vw.getWidth()));
     
    viewMapping.get("sic2").vw.setTop((int) ((viewMapping.get("slb2").vw.getHeight()-viewMapping.get("sic2").vw.getHeight())/2.0+viewMapping.get("slb2").vw.getTop()));
    viewMapping.get("sic2").vw.setLeft((viewMapping.get("sic1").vw.getLeft()));
     
    viewMapping.get("sic3").vw.setTop((int) ((viewMapping.get("slb3").vw.getHeight()-viewMapping.get("sic3").vw.getHeight())/2.0+viewMapping.get("slb3").vw.getTop()));
    viewMapping.get("sic3").vw.setLeft((viewMapping.get("sic1").vw.getLeft()));
     
    // imglogin serves as the icon for the slb4 row.
    viewMapping.get("imglogin").vw.setTop((int) ((viewMapping.get("slb4").vw.getHeight()-viewMapping.get("imglogin").vw.getHeight())/2.0+viewMapping.get("slb4").vw.getTop()));
    viewMapping.get("imglogin").vw.setLeft((viewMapping.get("sic1").vw.getLeft()));
     
    viewMapping.get("sic5").vw.setTop((int) ((viewMapping.get("slb5").vw.getHeight()-viewMapping.get("sic5").vw.getHeight())/2.0+viewMapping.get("slb5").vw.getTop()));
    viewMapping.get("sic5").vw.setLeft((viewMapping.get("sic1").vw.getLeft()));
     
    viewMapping.get("sic6").vw.setTop((int) ((viewMapping.get("slb6").vw.getHeight()-viewMapping.get("sic6").vw.getHeight())/2.0+viewMapping.get("slb6").vw.getTop()));
    viewMapping.get("sic6").vw.setLeft((viewMapping.get("sic1").vw.getLeft()));
     
    viewMapping.get("line5").vw.setWidth((int) (width*0.9));
    viewMapping.get("line5").vw.setLeft((int) (width*0.5-(viewMapping.get("line5").vw.getWidth()/2)));
    viewMapping.get("line5").vw.setHeight((int) (1*scale));
    viewMapping.get("line5").vw.setTop((int) (4.3*scale + viewMapping.get("slb6").vw.getTop()+viewMapping.get("slb6").vw.getHeight()));
     
    viewMapping.get("line9").vw.setWidth((int) (width*0.9));
    viewMapping.get("line9").vw.setLeft((int) (width*0.5-(viewMapping.get("line9").vw.getWidth()/2)));
    viewMapping.get("line9").vw.setHeight((int) (1*scale));
    viewMapping.get("line9").vw.setTop((int) (4.3*scale + viewMapping.get("slb5").vw.getTop()+viewMapping.get("slb5").vw.getHeight()));
     
    // line2 and line3 reuse line9's width, so line9 has to be sized before them.
    viewMapping.get("line2").vw.setWidth((viewMapping.get("line9").vw.getWidth()));
    viewMapping.get("line2").vw.setLeft((int) (width*0.5-(viewMapping.get("line2").vw.getWidth()/2)));
    viewMapping.get("line2").vw.setHeight((int) (1*scale));
    viewMapping.get("line2").vw.setTop((int) (4.3*scale + viewMapping.get("slb1").vw.getTop()+viewMapping.get("slb1").vw.getHeight()));
     
    viewMapping.get("line3").vw.setWidth((viewMapping.get("line9").vw.getWidth()));
    viewMapping.get("line3").vw.setLeft((int) (width*0.5-(viewMapping.get("line3").vw.getWidth()/2)));
    viewMapping.get("line3").vw.setHeight((int) (1*scale));
    viewMapping.get("line3").vw.setTop((int) (4.3*scale + viewMapping.get("slb2").vw.getTop()+viewMapping.get("slb2").vw.getHeight()));
     
    // The bottom of userloginstate sits 2*scale above imglogin's bottom edge, overlapping the
    // icon, and the view is centred horizontally on it.
    viewMapping.get("userloginstate").vw.setTop((int) (viewMapping.get("imglogin").vw.getTop()+viewMapping.get("imglogin").vw.getHeight()-2.0*scale-viewMapping.get("userloginstate").vw.getHeight()));
    viewMapping.get("userloginstate").vw.setLeft((int) (viewMapping.get("imglogin").vw.getLeft() + viewMapping.get("imglogin").vw.getWidth()/2 - viewMapping.get("userloginstate").vw.getWidth()/2));
    // Vertically centred on sic5 and horizontally on imglogin's centre line.
    viewMapping.get("lblupdatewarning").vw.setTop((int) (viewMapping.get("sic5").vw.getTop() +viewMapping.get("sic5").vw.getHeight()/2-viewMapping.get("lblupdatewarning").vw.getHeight()/2));
    viewMapping.get("lblupdatewarning").vw.setLeft((int) (viewMapping.get("imglogin").vw.getLeft() + viewMapping.get("imglogin").vw.getWidth()/2 -viewMapping.get("lblupdatewarning").vw.getWidth()/2));
    viewMapping.get("panel1").vw.setTop((int) (0));
    // Top was just set to 0, so this only grows panel1 by 5*scale, e.g. height 900 at scale 2
    // becomes 910.
    viewMapping.get("panel1").vw.setHeight((int) ((viewMapping.get("panel1").vw.getTop()+viewMapping.get("panel1").vw.getHeight())+5.0*scale-(0)));
}

}
