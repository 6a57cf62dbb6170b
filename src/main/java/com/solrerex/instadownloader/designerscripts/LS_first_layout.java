/*
 * Lays out each named view in this screen from the screen width, height and scale. LayoutBuilder
 * first rescales all views at a rate of 0.3, and then each view gets explicit bounds. Most sizes
 * and gaps are fractions of width, so the arrangement keeps its proportions across screens; the ad
 * strips use fixed multiples of scale. Statements run top to bottom and many read bounds set by
 * earlier ones, so moving one shifts every view measured from it. A key missing from anviews makes
 * get return null, and the following .vw access throws.
 */
package com.solrerex.instadownloader.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_first_layout {

    /**
     * Works only through side effects: each entry's vw wrapper is resized and moved in place and
     * nothing is returned.
     */
    public static void LS_general (BA ba, View parent, LayoutValues lv, Map parameters, Map<String, LayoutBuilder.ViewWrapperAndAnchor> anviews, int width, int height, float scale) throws Exception {
        // The rate has to be set before scaleAll uses it. Views that are only partly set below
        // keep the scaled values for the rest, for example the heights of lblmenu and imginsta.
        LayoutBuilder.setScaleRate(.3);
        LayoutBuilder.scaleAll(anviews);

        anviews.get("label1").vw.setHeight( (int) ( 0.09 * width));

        anviews.get("label1").vw.setWidth( (int)  ( 0.36 * width));

        // Puts label1's centre three quarters of the way down panel2's height, without adding
        // panel2's top. Example: panel2 height 400 and width 1080 give label1 height 97, so top =
        // 200 + 100 - 48 = 252.
        anviews.get("label1").vw.setTop( (int) ( (anviews.get("panel2").vw.getHeight()) / 2.0 + anviews.get("panel2").vw.getHeight() / 4.0 -  (anviews.get("label1").vw.getHeight() / 2)));

        anviews.get("label1").vw.setLeft( (int) ( (width / 2.0) - (anviews.get("label1").vw.getWidth() / 2)));

        // Centres lblmenu vertically on label1's middle. This needs label1's top and height from
        // just above.
        anviews.get("lblmenu").vw.setTop( (int) ( (anviews.get("label1").vw.getTop() + anviews.get("label1").vw.getHeight() / 2) - (anviews.get("lblmenu").vw.getHeight() / 2)));

        // Offsets updatewarning by 2*scale down and 2*scale left of lblmenu, so lblmenu's top must
        // already be final.
        anviews.get("updatewarning").vw.setTop( (int) ( (anviews.get("lblmenu").vw.getTop() + scale * 2.0)));

        anviews.get("updatewarning").vw.setLeft( (int) ( (anviews.get("lblmenu").vw.getLeft() - scale * 2.0)));

        // Centres imginsta vertically on label1's middle, in the same way as lblmenu.
        anviews.get("imginsta").vw.setTop( (int) ( (anviews.get("label1").vw.getTop() + anviews.get("label1").vw.getHeight() / 2) - (anviews.get("imginsta").vw.getHeight() / 2)));

        // panel1 is 70% of width wide and 14% tall. It is then centred horizontally and placed
        // 0.15*width below panel2's bottom edge.
        anviews.get("panel1").vw.setWidth( (int) ( (0.7 * width)));

        anviews.get("panel1").vw.setHeight( (int) ( (0.14 * width)));

        anviews.get("panel1").vw.setLeft( (int) ( (width / 2.0) - (anviews.get("panel1").vw.getWidth() / 2)));

        anviews.get("panel1").vw.setTop( (int) ( ( (anviews.get("panel2").vw.getTop() + anviews.get("panel2").vw.getHeight()) + 0.15 * width)));

        // lblinstaimg is a 0.1*width square at left 0, set before ed_user because ed_user's left
        // and width are measured from it.
        anviews.get("lblinstaimg").vw.setLeft( (int) ( (0)));
        anviews.get("lblinstaimg").vw.setWidth( (int) ( (0.1 * width)));
        anviews.get("lblinstaimg").vw.setTop( (int) ( (width * 0.02)));
        anviews.get("lblinstaimg").vw.setHeight( (int) ( (0.1 * width)));

        anviews.get("ed_user").vw.setLeft( (int) ( ( (anviews.get("lblinstaimg").vw.getLeft() + anviews.get("lblinstaimg").vw.getWidth()) + width * 0.02)));

        // Reads lblpaste's width before lblpaste is sized further down, so it uses the width left
        // by scaleAll. The 0.03*width covers the 0.02*width gap after lblinstaimg plus spare room.
        anviews.get("ed_user").vw.setWidth( (int) ( ( (anviews.get("panel1").vw.getWidth()) - ( (anviews.get("lblinstaimg").vw.getWidth() + anviews.get("lblpaste").vw.getWidth()) + 0.03 * width))));

        // lblanim covers the whole area; imageview2 is then centred on it.
        anviews.get("lblanim").vw.setLeft( (int) ( (0)));
        anviews.get("lblanim").vw.setWidth( (int) ( (width * 100 / 100 - 0)));
        anviews.get("lblanim").vw.setTop( (int) ( (0)));
        anviews.get("lblanim").vw.setHeight( (int) ( (height * 100 / 100 - 0)));

        anviews.get("imageview2").vw.setLeft( (int) ( ( (anviews.get("lblanim").vw.getWidth() / 2.0) - (anviews.get("imageview2").vw.getWidth() / 2))));
        anviews.get("imageview2").vw.setTop( (int) ( ( (anviews.get("lblanim").vw.getHeight() / 2.0) - (anviews.get("imageview2").vw.getHeight() / 2))));

        // panel4 is 35% of width wide, centred, and starts 0.1*width below panel1's bottom.
        anviews.get("panel4").vw.setWidth( (int) ( (0.35 * width)));

        anviews.get("panel4").vw.setLeft( (int) ( (width / 2.0) - (anviews.get("panel4").vw.getWidth() / 2)));

        anviews.get("panel4").vw.setTop( (int) ( ( (anviews.get("panel1").vw.getTop() + anviews.get("panel1").vw.getHeight()) + 0.1 * width)));

        // The two panel1 bottom terms cancel, so the height is 0.22*width - 0.1*width =
        // 0.12*width, which is 129 for width 1080.
        anviews.get("panel4").vw.setHeight( (int) ( ( (double)(anviews.get("panel1").vw.getTop() + anviews.get("panel1").vw.getHeight()) + 0.22 * width - ( (anviews.get("panel1").vw.getTop() + anviews.get("panel1").vw.getHeight()) + 0.1 * width))));

        // lblpaste starts at ed_user's right edge. Its width expression cancels to 0.1*width.
        anviews.get("lblpaste").vw.setLeft( (int) (anviews.get("ed_user").vw.getLeft() + anviews.get("ed_user").vw.getWidth()));

        anviews.get("lblpaste").vw.setWidth( (int) ( (anviews.get("ed_user").vw.getLeft() + anviews.get("ed_user").vw.getWidth() + 0.1 * width - (anviews.get("ed_user").vw.getLeft() + anviews.get("ed_user").vw.getWidth()))));

        // Centres lblpaste within panel1's height, measured from 0, as ed_user is centred later.
        anviews.get("lblpaste").vw.setTop( (int) ( ( (anviews.get("panel1").vw.getHeight() / 2.0) - (anviews.get("lblpaste").vw.getHeight() / 2))));

        // Insets lbldownload 0.01*width from each side of panel4 and centres it on panel4's
        // height.
        anviews.get("lbldownload").vw.setLeft( (int) ( (0.01 * width)));
        anviews.get("lbldownload").vw.setWidth( (int) ( (anviews.get("panel4").vw.getWidth() - 0.01 * width - 0.01 * width)));
        anviews.get("lbldownload").vw.setTop( (int) ( ( (anviews.get("panel4").vw.getHeight() / 2.0) - (anviews.get("lbldownload").vw.getHeight() / 2))));

        // p starts 0.25*width above the bottom edge and is twice width tall, so most of it lies
        // below the screen.
        anviews.get("p").vw.setTop( (int) ( ( (height * 1.0) - 0.25 * width)));
        anviews.get("p").vw.setLeft( (int) ( (0)));
        anviews.get("p").vw.setWidth( (int) ( (width * 100 / 100)));
        anviews.get("p").vw.setHeight( (int) ( (width * 200 / 100)));
        // The ad strip is 50*scale tall and ends 20*scale above p's top. imgpersonalads gets the
        // same rectangle.
        anviews.get("pnlad").vw.setTop( (int) ( ( (anviews.get("p").vw.getTop()) - 70.0 * scale)));

        anviews.get("pnlad").vw.setHeight( (int) ( (50.0 * scale)));

        anviews.get("pnlad").vw.setLeft( (int) ( (0)));
        anviews.get("pnlad").vw.setWidth( (int) ( (width * 100 / 100 - 0)));
        anviews.get("pnlnative").vw.setTop( (int) ( ( (anviews.get("panel4").vw.getTop() + anviews.get("panel4").vw.getHeight()) + 30.0 * scale)));

        // pnlnative fills the gap from 30*scale below panel4 to 20*scale above p. This gap narrows
        // as height shrinks relative to width.
        anviews.get("pnlnative").vw.setHeight( (int) ( (anviews.get("p").vw.getTop()) - scale * 20.0 - ( (anviews.get("panel4").vw.getTop() + anviews.get("panel4").vw.getHeight()) + 30.0 * scale)));
        anviews.get("pnlnative").vw.setLeft( (int) ( (0)));
        anviews.get("pnlnative").vw.setWidth( (int) ( (width * 100 / 100 - 0)));
        anviews.get("imgpersonalads").vw.setTop( (int) ( (anviews.get("p").vw.getTop()) - 70.0 * scale));

        anviews.get("imgpersonalads").vw.setHeight( (int) ( (50.0 * scale)));

        anviews.get("imgpersonalads").vw.setLeft( (int) ( (0)));
        anviews.get("imgpersonalads").vw.setWidth( (int) ( (width * 100 / 100 - 0)));
        // Centres lblnoitemfound horizontally on p's width and vertically at 60% of height.
        anviews.get("lblnoitemfound").vw.setLeft( (int) ( ( (anviews.get("p").vw.getWidth()) / 2.0 - (anviews.get("lblnoitemfound").vw.getWidth() / 2))));
        anviews.get("lblnoitemfound").vw.setTop( (int) ( ( (0.6 * height) - (anviews.get("lblnoitemfound").vw.getHeight() / 2))));

        // bgroot fills the area, so the centring steps below give it left 0 and top 0.
        anviews.get("bgroot").vw.setHeight( (int) ( (height * 100 / 100)));
        anviews.get("bgroot").vw.setWidth( (int) ( (width * 100 / 100)));
        anviews.get("bgroot").vw.setLeft( (int) ( ( (width / 2.0) - (anviews.get("bgroot").vw.getWidth() / 2))));
        anviews.get("bgroot").vw.setTop( (int) ( ( (height * 0.5) - (anviews.get("bgroot").vw.getHeight() / 2))));

        // pnlroot keeps a 0.05*width margin on each side, so it is 0.9*width wide. It is 1.4*width
        // tall and vertically centred on bgroot.
        anviews.get("pnlroot").vw.setLeft( (int) ( (0.05 * width)));
        anviews.get("pnlroot").vw.setWidth( (int) ( (0.95 * width - 0.05 * width)));
        anviews.get("pnlroot").vw.setHeight( (int) ( (1.4 * width)));
        anviews.get("pnlroot").vw.setTop( (int) ( ( (anviews.get("bgroot").vw.getTop() + anviews.get("bgroot").vw.getHeight() / 2) - (anviews.get("pnlroot").vw.getHeight() / 2))));

        // ed_user's top waits until here only because it depends on panel1's height, which was set
        // earlier.
        anviews.get("ed_user").vw.setTop( (int) ( ( (anviews.get("panel1").vw.getHeight() / 2.0) - (anviews.get("ed_user").vw.getHeight() / 2))));

        // lblline sits 0.02*width from the top, centred on p's width, and anchors the icon row
        // below it.
        anviews.get("lblline").vw.setTop( (int) ( (width * 0.02)));
        anviews.get("lblline").vw.setLeft( (int) ( ( (anviews.get("p").vw.getWidth() / 2.0) - (anviews.get("lblline").vw.getWidth() / 2))));

        // Four 0.12*width by 0.16*width icons share one top, 0.04*width under lblline, with lefts
        // at 0.105, 0.325, 0.545 and 0.775 of width, so they are 0.22*width apart.
        anviews.get("imgdownload").vw.setLeft( (int) ( (0.105 * width)));
        anviews.get("imgdownload").vw.setTop( (int) ( ( (anviews.get("lblline").vw.getTop() + anviews.get("lblline").vw.getHeight()) + 0.04 * width)));

        anviews.get("imgdownload").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("imgdownload").vw.setHeight( (int) ( (0.16 * width)));

        // Each caption takes its icon's left and width, starts 0.09*width below the icon's top and
        // is half the icon's height. For width 1000 a caption spans 90 to 170 below the icon top,
        // and the icon ends at 160.
        anviews.get("lbldltxt").vw.setTop( (int) ( (anviews.get("imgdownload").vw.getTop() + ( (0.09 * width))) ));

        anviews.get("lbldltxt").vw.setLeft( (int) ( (anviews.get("imgdownload").vw.getLeft())));

        anviews.get("lbldltxt").vw.setHeight( (int) ( (anviews.get("imgdownload").vw.getHeight() / 2.0)));
        anviews.get("lbldltxt").vw.setWidth( (int) ( (anviews.get("imgdownload").vw.getWidth())));
        anviews.get("imgotherapps").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("imgotherapps").vw.setHeight( (int) ( (0.16 * width)));

        anviews.get("imgotherapps").vw.setLeft( (int) ( (0.325 * width)));
        anviews.get("imgotherapps").vw.setTop( (int) ( ( (anviews.get("lblline").vw.getTop() + anviews.get("lblline").vw.getHeight()) + 0.04 * width)));

        anviews.get("lblad").vw.setTop( (int) ( (anviews.get("imgotherapps").vw.getTop() + ( (0.09 * width)))));

        anviews.get("lblad").vw.setLeft( (int) ( (anviews.get("imgotherapps").vw.getLeft())));

        anviews.get("lblad").vw.setHeight( (int) ( (anviews.get("imgotherapps").vw.getHeight() / 2.0)));
        anviews.get("lblad").vw.setWidth( (int) ( (anviews.get("imgotherapps").vw.getWidth())));
        anviews.get("lblrate").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("lblrate").vw.setHeight( (int) ( (0.16 * width)));

        anviews.get("lblrate").vw.setLeft( (int) ( (0.545 * width)));
        anviews.get("lblrate").vw.setTop( (int) ( ( (anviews.get("lblline").vw.getTop() + anviews.get("lblline").vw.getHeight()) + 0.04 * width)));

        anviews.get("lblratetxt").vw.setTop( (int) ( (anviews.get("lblrate").vw.getTop() + ( (0.09 * width))) ));

        anviews.get("lblratetxt").vw.setLeft( (int) ( (anviews.get("lblrate").vw.getLeft())));

        anviews.get("lblratetxt").vw.setHeight( (int) ( (anviews.get("lblrate").vw.getHeight() / 2.0)));
        anviews.get("lblratetxt").vw.setWidth( (int) ( (anviews.get("lblrate").vw.getWidth())));
        anviews.get("lbllegend").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("lbllegend").vw.setHeight( (int) ( (0.16 * width)));

        anviews.get("lbllegend").vw.setLeft( (int) ( (0.775 * width)));
        anviews.get("lbllegend").vw.setTop( (int) ( ( (anviews.get("lblline").vw.getTop() + anviews.get("lblline").vw.getHeight()) + 0.04 * width)));

        anviews.get("lblhelptxt").vw.setTop( (int) ( (anviews.get("lbllegend").vw.getTop() + ( (0.09 * width)))));

        anviews.get("lblhelptxt").vw.setLeft( (int) ( (anviews.get("lbllegend").vw.getLeft())));

        anviews.get("lblhelptxt").vw.setHeight( (int) ( (anviews.get("lbllegend").vw.getHeight() / 2.0)));
        anviews.get("lblhelptxt").vw.setWidth( (int) ( (anviews.get("lbllegend").vw.getWidth())));
        // filesname and the three type icons share a top 0.18*width below lbldownload's bottom.
        anviews.get("filesname").vw.setTop( (int) ( ( (anviews.get("lbldownload").vw.getTop() + anviews.get("lbldownload").vw.getHeight()) + 0.18 * width)));

        // lblfilenum is vertically centred on filesname and placed 0.02*width to its right.
        anviews.get("lblfilenum").vw.setTop( (int) ( ( (anviews.get("filesname").vw.getTop() + anviews.get("filesname").vw.getHeight() / 2) - (anviews.get("lblfilenum").vw.getHeight() / 2))));
        anviews.get("lblfilenum").vw.setLeft( (int) ( (anviews.get("filesname").vw.getLeft() + anviews.get("filesname").vw.getWidth() + width * 0.02)));

        // The three 0.12*width squares start at 0.57, 0.7 and 0.83 of width, which leaves about
        // 0.01*width between neighbours.
        anviews.get("lblimages").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("lblimages").vw.setHeight( (int) ( (0.12 * width)));

        anviews.get("lblimages").vw.setLeft( (int) ( (0.57 * width)));
        anviews.get("lblimages").vw.setTop( (int) ( ( (anviews.get("lbldownload").vw.getTop() + anviews.get("lbldownload").vw.getHeight()) + 0.18 * width)));

        anviews.get("lblvideo").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("lblvideo").vw.setHeight( (int) ( (0.12 * width)));

        anviews.get("lblvideo").vw.setLeft( (int) ( (0.7 * width)));
        anviews.get("lblvideo").vw.setTop( (int) ( ( (anviews.get("lbldownload").vw.getTop() + anviews.get("lbldownload").vw.getHeight()) + 0.18 * width)));

        anviews.get("lblprofile").vw.setWidth( (int) ( (0.12 * width)));
        anviews.get("lblprofile").vw.setHeight( (int) ( (0.12 * width)));

        anviews.get("lblprofile").vw.setLeft( (int) ( (width * 0.83)));
        anviews.get("lblprofile").vw.setTop( (int) ( ( (anviews.get("lbldownload").vw.getTop() + anviews.get("lbldownload").vw.getHeight()) + 0.18 * width)));

    }
}
