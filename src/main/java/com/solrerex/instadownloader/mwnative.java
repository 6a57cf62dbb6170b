/*
 * Builds a native ad from the Google Mobile Ads library and shows it inside a panel supplied by
 * the caller. After _initialize stores that panel and an object to notify, _loadnativead starts
 * ResumableSub_LoadNativeAd. That sub configures an AdLoader, waits for the loaded ad, then builds
 * a NativeAdView holding headline, body, icon, media and a full-size tap button before adding it
 * to the panel. The nested MyAdListener raises lifecycle events named after the ad. callSub routes
 * the NativeAd2 events to subs that forward them to the parent object.
 */
package com.solrerex.instadownloader;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class mwnative extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once per class and shared by every instance; each
     * instance still creates its own BA on first initialization.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrerex.instadownloader.mwnative");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // When the shell-mode runtime check is true, _class_globals is called through reflection;
        // otherwise it is raised as the class_globals event. Either way fields are reset before
        // _initialize stores its arguments.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.solrerex.instadownloader.mwnative.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
/**
 * Host panel: its size drives every layout figure, and the finished ad view is added to it.
 */
public PanelWrapper _theparentpanel = null;
/**
 * Receives the forwarded NativeAd2_* calls through CallSubDelayed.
 */
public Object _theparentobject = null;
public JavaObject _nativeme = null;
/**
 * Context created in state 0 and reused to construct NativeAdView and MediaView after the wait.
 */
public JavaObject _ctxt = null;
public com.solrerex.instadownloader.main _main = null;
public com.solrerex.instadownloader.login _login = null;
public com.solrerex.instadownloader.help _help = null;
public com.solrerex.instadownloader.rhcodehelper _rhcodehelper = null;
public com.solrerex.instadownloader.starter _starter = null;
public com.solrerex.instadownloader.downloader _downloader = null;
public com.solrerex.instadownloader.ac_notif _ac_notif = null;
public com.solrerex.instadownloader.ac_history _ac_history = null;
public com.solrerex.instadownloader.firebasemessaging _firebasemessaging = null;
public String  _class_globals() throws Exception{
_theparentpanel = new PanelWrapper();
_theparentobject = new Object();
_nativeme = new JavaObject();
_ctxt = new JavaObject();
return "";
}
/**
 * _initialize must run before _loadnativead, because the layout reads _theparentpanel's width and
 * height and the forwarding subs target _theparentobject.
 */
public String  _initialize(BA _ba,PanelWrapper _parentpanel,Object _parentobject) throws Exception{
innerInitialize(_ba);
_theparentpanel = _parentpanel;
_theparentobject = _parentobject;
return "";
}
/**
 * Returns as soon as the sub reaches its WaitFor. The ad view appears later, when the loaded-ad
 * event resumes it.
 */
public void  _loadnativead(String  _adname,String  _idad) throws Exception{
ResumableSub_LoadNativeAd rsub = new ResumableSub_LoadNativeAd(this,_adname,_idad);
rsub.resume(ba, null);
}
public String  _myevent_fire(int _v) throws Exception{
__c.LogImpl("619595265","Fire: "+__c.SmartStringFormatter("",(Object)(_v)),0);
return "";
}
public String  _nativead2_adopened() throws Exception{
// CallSubDelayed queues the call, so the parent's sub runs after the current event finishes rather
// than inside it.
__c.CallSubDelayed(ba,_theparentobject,"NativeAd2_AdOpened");
return "";
}
public String  _nativead2_failedtoreceivead(String _errorcode) throws Exception{
__c.CallSubDelayed2(ba,_theparentobject,"NativeAd2_FailedToReceiveAd",_errorcode);
return "";
}
public String  _nativead2_receivead() throws Exception{
__c.CallSubDelayed(ba,_theparentobject,"NativeAd2_ReceiveAd");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called sub can read it. Names not matched below,
// such as the _clicked or _adclosed events from MyAdListener, return SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "NATIVEAD2_ADOPENED")) {
return _nativead2_adopened();
}
if (BA.fastSubCompare(sub, "NATIVEAD2_FAILEDTORECEIVEAD")) {
return _nativead2_failedtoreceivead((String) args[0]);
}
if (BA.fastSubCompare(sub, "NATIVEAD2_RECEIVEAD")) {
return _nativead2_receivead();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body. The event of this name is what LoadNativeAd waits for, and its method name and args
 * arrive there as result[0] and result[1].
 */
public void  _unifiedadloaded_event(String _methodname,Object[] _args) throws Exception{
}
public static class ResumableSub_LoadNativeAd extends BA.ResumableSub {
public ResumableSub_LoadNativeAd(com.solrerex.instadownloader.mwnative parent,String _adname,String _idad) {
this.parent = parent;
this._adname = _adname;
this._idad = _idad;
}
com.solrerex.instadownloader.mwnative parent;
String _adname;
String _idad;
String _adunitid = "";
JavaObject _builder = null;
Object _onunifiedadloadedlistener = null;
JavaObject _listener = null;
JavaObject _adloader = null;
JavaObject _adrequestbuilder = null;
String _methodname = "";
Object[] _args = null;
JavaObject _nativead = null;
JavaObject _nativeadview = null;
PanelWrapper _pnativeadview = null;
PanelWrapper _content = null;
LabelWrapper _lbl = null;
LabelWrapper _lbl2 = null;
JavaObject _logo = null;
ImageViewWrapper _logoview = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmpd = null;
ImageViewWrapper _imgad = null;
JavaObject _mediacontent = null;
JavaObject _vid = null;
JavaObject _mediaview = null;
int _h = 0;
anywheresoftware.b4a.objects.collections.List _images = null;
ButtonWrapper _btaction = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The switch is a state machine: each case sets the next state, and "if (true) break" leaves
    // the switch so the loop runs that state. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_adunitid = _idad;
parent._ctxt = new JavaObject();
parent._ctxt.InitializeContext(ba);
_builder = new JavaObject();
_builder.InitializeNewInstance("com.google.android.gms.ads.AdLoader.Builder",new Object[]{parent._ctxt.getObject(),(Object)(_adunitid)});
// CreateEventFromUI returns a proxy implementing OnNativeAdLoadedListener. When the SDK calls it,
// the event UnifiedAdLoaded_Event is raised with the method name and arguments.
_onunifiedadloadedlistener = _builder.CreateEventFromUI(ba,"com/google/android/gms/ads/nativead/NativeAd.OnNativeAdLoadedListener".replace("/","."),"UnifiedAdLoaded",parent.__c.Null);
_builder.RunMethod("forNativeAd",new Object[]{_onunifiedadloadedlistener});
_listener = new JavaObject();
// The nested listener is built by reflection from the application's package name, so this only
// resolves when that name equals this class's Java package.
_listener.InitializeNewInstance(parent.__c.Application.getPackageName()+".mwnative$MyAdListener",new Object[]{(Object)(_adname),(Object)(parent)});
_builder.RunMethod("withAdListener",new Object[]{_listener.getObject()});
_adloader = new JavaObject();
_adloader.setObject((java.lang.Object)(_builder.RunMethod("build",(Object[])(parent.__c.Null))));
_adrequestbuilder = new JavaObject();
_adrequestbuilder.InitializeNewInstance("com/google/android/gms/ads/AdRequest.Builder".replace("/","."),(Object[])(parent.__c.Null));
_adloader.RunMethod("loadAd",new Object[]{_adrequestbuilder.RunMethod("build",(Object[])(parent.__c.Null))});
// resumes in state 19 once the native ad has been delivered
parent.__c.WaitFor("unifiedadloaded_event", ba, this, _builder.getObject());
this.state = 19;
return;

case 19:
this.state = 1;
_methodname = (String) result[0];
_args = (Object[]) result[1];
_nativead = new JavaObject();
// The first listener argument is the loaded NativeAd.
_nativead = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _args[(int) (0)]));
_nativeadview = new JavaObject();
_nativeadview.InitializeNewInstance("com/google/android/gms/ads/nativead/NativeAdView".replace("/","."),new Object[]{parent._ctxt.getObject()});
_pnativeadview = new PanelWrapper();
// The NativeAdView is a ViewGroup, so wrapping it as a panel lets the B4A AddView calls below
// build its content.
_pnativeadview = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_nativeadview.getObject())));
_content = new PanelWrapper();
_content.Initialize(ba,"");
_pnativeadview.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(""));
_lbl.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getHeadline",(Object[])(parent.__c.Null))));
// Example on a 1080 px wide screen at density 3: left = 4%x = 43, width = 993.6 - 150 = 843 after
// the int cast, and height = half the host panel.
_content.AddView((android.view.View)(_lbl.getObject()),parent.__c.PerXToCurrent((float) (4),ba),parent.__c.PerXToCurrent((float) (0),ba),(int) (parent.__c.PerXToCurrent((float) (92),ba)-parent.__c.DipToCurrent((int) (50))),(int) (parent._theparentpanel.getHeight()/(double)2));
_nativeadview.RunMethod("setHeadlineView",new Object[]{(Object)(_lbl.getObject())});
parent._rhcodehelper._settextsize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject()))),(float) (10));
_lbl2 = new LabelWrapper();
_lbl2.Initialize(ba,"");
// AddView below places lbl2 again with its own values, so its final top is lbl.Top + lbl.Height,
// directly under the headline.
_lbl2.SetLayout(_lbl.getLeft(),parent.__c.DipToCurrent((int) (12)),_lbl.getWidth(),parent.__c.DipToCurrent((int) (38)));
_lbl2.setTypeface(parent.__c.Typeface.CreateNew(_lbl2.getTypeface(),android.graphics.Typeface.BOLD));
_lbl2.setText(BA.ObjectToCharSequence(""));
_lbl2.setText(BA.ObjectToCharSequence(_nativead.RunMethod("getBody",(Object[])(parent.__c.Null))));
_lbl2.setPadding(new int[]{parent.__c.DipToCurrent((int) (2)),(int) (0),parent.__c.DipToCurrent((int) (2)),(int) (0)});
// The helper is given 13 and 11 as its size arguments; the body text can vary in length from ad to
// ad.
parent._rhcodehelper._setlabelautosize(ba,_lbl2,13,11);
_content.AddView((android.view.View)(_lbl2.getObject()),_lbl.getLeft(),(int) (_lbl.getTop()+_lbl.getHeight()),(int) (parent.__c.PerXToCurrent((float) (92),ba)-parent.__c.DipToCurrent((int) (50))),(int) (parent._theparentpanel.getHeight()/(double)2));
_nativeadview.RunMethod("setBodyView",new Object[]{(Object)(_lbl2.getObject())});
_logo = new JavaObject();
// The icon may be absent, and the check in state 1 skips the icon view when the wrapper is not
// initialized.
_logo.setObject((java.lang.Object)(_nativead.RunMethod("getIcon",(Object[])(parent.__c.Null))));
if (true) break;

case 1:
this.state = 4;
if (_logo.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_logoview = new ImageViewWrapper();
_logoview.Initialize(ba,"");
_logoview.setBitmap((android.graphics.Bitmap)(parent.__c.Null));
_logoview.setGravity(parent.__c.Gravity.FILL);
_bmpd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpd = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_logo.RunMethod("getDrawable",(Object[])(parent.__c.Null)))));
_logoview.setBitmap(_bmpd.getBitmap());
// The icon starts where the body label ends. With the example above, 43 + 843 = 886, and at 150 px
// square it reaches 1036, inside the 50dip reserved from the label width.
_content.AddView((android.view.View)(_logoview.getObject()),(int) (_lbl2.getLeft()+_lbl2.getWidth()),(int) (0),parent.__c.DipToCurrent((int) (50)),parent.__c.DipToCurrent((int) (50)));
_nativeadview.RunMethod("setIconView",new Object[]{(Object)(_logoview.getObject())});
 if (true) break;

case 4:
this.state = 5;
_imgad = new ImageViewWrapper();
_imgad.Initialize(ba,"");
_imgad.setGravity(parent.__c.Gravity.FILL);
// The asset image f.png fills the whole panel. Views added later, such as the media view and
// button, are drawn on top of it.
_content.AddView((android.view.View)(_imgad.getObject()),parent.__c.PerXToCurrent((float) (0),ba),(int) (0),parent._theparentpanel.getWidth(),parent._theparentpanel.getHeight());
_imgad.setBitmap((android.graphics.Bitmap)(parent.__c.LoadBitmapSample(parent.__c.File.getDirAssets(),"f.png",_imgad.getWidth(),_imgad.getHeight()).getObject()));
_mediacontent = new JavaObject();
_mediacontent.setObject((java.lang.Object)(_nativead.RunMethod("getMediaContent",(Object[])(parent.__c.Null))));
_vid = new JavaObject();
if (true) break;

case 5:
this.state = 8;
if (_mediacontent.IsInitialized()) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_vid = new JavaObject();
// A video controller is read only when media content exists. Otherwise _vid stays uninitialized
// and state 9 takes the images branch.
_vid.setObject((java.lang.Object)(_mediacontent.RunMethod("getVideoController",(Object[])(parent.__c.Null))));
 if (true) break;

case 8:
this.state = 9;
parent.__c.LogImpl("619660917","vid.IsInitialized: "+BA.ObjectToString(_vid.IsInitialized()),0);
if (true) break;

case 9:
this.state = 18;
if (_vid.IsInitialized()) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 18;
_mediaview = new JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{parent._ctxt.getObject()});
// The media view starts 5dip below the value _getbottom returns for view 1, which is lbl2. For
// example, with a panel height of 600, a bottom of 400 and 5dip = 15, the top is 415 and the
// height is 600 - 415 = 185.
_h = (int) ((parent._theparentpanel.getHeight()-(parent._rhcodehelper._getbottom(ba,_content.GetView((int) (1)))+parent.__c.DipToCurrent((int) (5)))));
_content.AddView((android.view.View)(_mediaview.getObject()),(int) (0),(int) (parent._rhcodehelper._getbottom(ba,_content.GetView((int) (1)))+parent.__c.DipToCurrent((int) (5))),(int) (parent._theparentpanel.getWidth()-parent.__c.PerXToCurrent((float) (12),ba)),_h);
_nativeadview.RunMethod("setMediaView",new Object[]{(Object)(_mediaview.getObject())});
 if (true) break;

case 13:
this.state = 14;
_images = new anywheresoftware.b4a.objects.collections.List();
_images = (anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_nativead.RunMethod("getImages",(Object[])(parent.__c.Null)))));
 if (true) break;

case 14:
this.state = 17;
// A media view is added for static ads only when getImages returns a non-empty list. With no
// images, the flow goes straight through state 17 to 18.
if (_images.IsInitialized() && _images.getSize()>0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_mediaview = new JavaObject();
_mediaview.InitializeNewInstance("com/google/android/gms/ads/nativead/MediaView".replace("/","."),new Object[]{parent._ctxt.getObject()});
_h = (int) ((parent._theparentpanel.getHeight()-(parent._rhcodehelper._getbottom(ba,_content.GetView((int) (1)))+parent.__c.DipToCurrent((int) (5)))));
_content.AddView((android.view.View)(_mediaview.getObject()),(int) (0),(int) (parent._rhcodehelper._getbottom(ba,_content.GetView((int) (1)))+parent.__c.DipToCurrent((int) (5))),(int) (parent._theparentpanel.getWidth()-parent.__c.PerXToCurrent((float) (12),ba)),_h);
_nativeadview.RunMethod("setMediaView",new Object[]{(Object)(_mediaview.getObject())});
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
_btaction = new ButtonWrapper();
_btaction.Initialize(ba,"");
_btaction.setColor(parent.__c.Colors.Transparent);
// The transparent button spans the whole panel and is added last, so it sits above every other
// view and any tap on the ad reaches the call-to-action view.
_content.AddView((android.view.View)(_btaction.getObject()),(int) (0),(int) (0),parent._theparentpanel.getWidth(),parent._theparentpanel.getHeight());
_nativeadview.RunMethod("setCallToActionView",new Object[]{(Object)(_btaction.getObject())});
// Every asset view is registered before setNativeAd, so the ad is bound to a fully populated view.
_nativeadview.RunMethod("setNativeAd",new Object[]{_nativead.getObject()});
parent._theparentpanel.AddView((android.view.View)(_pnativeadview.getObject()),(int) (0),(int) (0),parent._theparentpanel.getWidth(),parent._theparentpanel.getHeight());
// The panel is made visible only here, after the whole ad view is built and attached.
parent._theparentpanel.setVisible(parent.__c.True);
if (true) break;

            }
        } 
    }
}

//this class is used to get the inner event from native builder object
public static class MyAdListener extends com.google.android.gms.ads.AdListener{
/**
 * Events are raised as "<lowercased name>_<suffix>". For example, the name NativeAd2 gives
 * nativead2_receivead, which callSub matches.
 */
public MyAdListener(String name, B4AClass target) {
        eventName = name.toLowerCase(BA.cul); //the lowered name of the parent
        BA.Log("setting ad listener " + eventName);
        this.target = target;
}
String eventName; //used in calling sub
B4AClass target; //used in calling sub
@Override
public void onAdClosed()
{
//called after adview is closed
target.getBA().raiseEventFromDifferentThread(null,null, 0, eventName + "_adclosed", false, null);
}
@Override
public void onAdFailedToLoad (com.google.android.gms.ads.LoadAdError loadAdError)
{
//failed to get an ad.  Passes the error as a string
BA.Log("Native ad failed to load");
// The error object is passed as its string form, which is the single String argument
// _nativead2_failedtoreceivead expects.
target.getBA().raiseEventFromDifferentThread(null,null, 0, eventName + "_failedtoreceivead", false, new Object[]{String.valueOf(loadAdError)});
}

public void onAdLeftApplication()
{
//user left application (eg, with a click)
target.getBA().raiseEventFromDifferentThread(null,null, 0, eventName + "_adleftapplication", false, null);
}
@Override
public void onAdLoaded()
{
//ad successfully loaded
target.getBA().raiseEventFromDifferentThread(null,null, 0, eventName + "_receivead", false, null);
}
@Override
public void onAdClicked(){
// raiseEventFromDifferentThread hands the event to the target's BA from whatever thread the SDK
// calls back on.
target.getBA().raiseEventFromDifferentThread(null,null, 0, eventName + "_clicked", false, null);
}
}
}
