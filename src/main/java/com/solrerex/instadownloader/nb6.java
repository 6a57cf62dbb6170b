/*
 * Wraps one Notification.Builder so a notification can be set up in a chain of calls. _initialize
 * creates the channel and the builder, and it must run before any setter or _build, because until
 * then the builder is null. The setters change the builder and return this. _build adds title,
 * text and a tap intent, then builds. The same builder is kept, so a later _build keeps the
 * earlier settings.
 */
package com.solrerex.instadownloader;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Notification builder: each setter returns this so calls chain, and _build makes the notification
 * whose tap opens the given activity.
 */
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; it is filled when the first instance initializes.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is made once per instance; each call then runs class_globals again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrerex.instadownloader.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // class_globals sets _nbuilder to null, so _initialize must build a new builder after this
        // call.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.solrerex.instadownloader.nb6.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Notification.Builder _nbuilder = null;
public String  _class_globals() throws Exception{
_nbuilder = null;
return "";
}
public com.solrerex.instadownloader.nb6  _initialize(BA _ba,String _channelid,String _channelname,String _importancelevel) throws Exception{
innerInitialize(_ba);
int _importance = 0;
// Gives the index of the matching string, or -1: "LOW" gives 1 and IMPORTANCE_LOW, and a string
// other than the four listed gives IMPORTANCE_DEFAULT.
final int switchVar0 = BA.switchObjectToInt(_importancelevel,"MIN","LOW","DEFAULT","HIGH");
_importance = switchVar0 == -1 ? NotificationManager.IMPORTANCE_DEFAULT : new int[] {NotificationManager.IMPORTANCE_MIN,NotificationManager.IMPORTANCE_LOW,NotificationManager.IMPORTANCE_DEFAULT,NotificationManager.IMPORTANCE_HIGH}[switchVar0];
((NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(_channelid,_channelname,_importance));
// The builder is tied to the channel just created; the notification will post to that channel.
_nbuilder = new Notification.Builder(BA.applicationContext,_channelid);
return this;
}
public com.solrerex.instadownloader.nb6  _smallicon(CanvasWrapper.BitmapWrapper _icon) throws Exception{
_nbuilder.setSmallIcon(Icon.createWithBitmap(_icon.getObject()));
return this;
}
public com.solrerex.instadownloader.nb6  _progress(int _value,int _max,boolean _indeterminate) throws Exception{
// The builder takes max before value, the reverse of this method's parameters.
_nbuilder.setProgress(_max,_value,_indeterminate);
return this;
}
public com.solrerex.instadownloader.nb6  _onlyalertonce(boolean _b) throws Exception{
_nbuilder.setOnlyAlertOnce(_b);
return this;
}
public com.solrerex.instadownloader.nb6  _autocancel(boolean _b) throws Exception{
_nbuilder.setAutoCancel(_b);
return this;
}
public NotificationWrapper  _build(String _title,String _content,String _tag,Object _activity) throws Exception{
NotificationWrapper _n = null;
// The activity argument must be a Class, or the cast fails.
Intent _in = new Intent(BA.applicationContext,(Class<?>) _activity);
// The tag goes into the intent under "Notification_Tag", for the opened activity to read.
_in.putExtra("Notification_Tag",_tag);
_nbuilder.setContentTitle(_title).setContentText(_content);
// Request code 0 and FLAG_UPDATE_CURRENT mean notifications for the same activity share one
// PendingIntent, so the newest tag replaces the earlier ones.
_nbuilder.setContentIntent(PendingIntent.getActivity(BA.applicationContext,0,_in,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
_n = new NotificationWrapper();
_n.setObject(_nbuilder.build());
return _n;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports every sub as not found in this class.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
