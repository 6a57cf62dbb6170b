package com.solrerex.instadownloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent SDK before AdMob ads load and gives the adaptive banner size. The consent calls
 * return a sender object; their result arrives as the "complete" event on the caller's module.
 */
public class adshelper extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrerex.instadownloader.adshelper");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.solrerex.instadownloader.adshelper.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public ConsentInformation _consentinformation = null;
public BA _callerba = null;
public String  _class_globals() throws Exception{
_consentinformation = null;
_callerba = null;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_callerba = _ba;
_consentinformation = UserMessagingPlatform.getConsentInformation(BA.applicationContext);
return "";
}
public String  _getconsentstatus() throws Exception{
switch (_consentinformation.getConsentStatus()) {
case ConsentInformation.NOT_REQUIRED: return "NOT_REQUIRED";
case ConsentInformation.REQUIRED: return "REQUIRED";
case ConsentInformation.OBTAINED: return "OBTAINED";
default: return "UNKNOWN";
}
}
public boolean  _getconsentformavailable() throws Exception{
return _consentinformation.isConsentFormAvailable();
}
/**
 * Raises complete(success) on the caller with the returned object as sender.
 */
public Object  _requestconsentinformation(boolean _testmode) throws Exception{
final Object _sender = new Object();
_consentinformation.requestConsentInfoUpdate(anywheresoftware.b4a.keywords.Common.activity(_callerba),_testmode,
	new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
		public void onConsentInfoUpdateSuccess() {
			_callerba.raiseEvent2(_sender, true, "complete", false, true);
		}},
	new ConsentInformation.OnConsentInfoUpdateFailureListener() {
		public void onConsentInfoUpdateFailure(Object formError) {
			_callerba.raiseEvent2(_sender, true, "complete", false, false);
		}});
return _sender;
}
public Object  _showconsentform() throws Exception{
final Object _sender = new Object();
UserMessagingPlatform.loadAndShowConsentFormIfRequired(anywheresoftware.b4a.keywords.Common.activity(_callerba),
	new UserMessagingPlatform.OnConsentFormDismissedListener() {
		public void onConsentFormDismissed(final Object formError) {
			BA.handler.post(new Runnable() {
				public void run() {
					_callerba.raiseEvent2(_sender, true, "complete", false, formError == null);
				}});
		}});
return _sender;
}
/**
 * The anchored adaptive banner for the full screen width: width and height in pixels, and
 * "native" the size as {width, height}.
 */
public anywheresoftware.b4a.objects.collections.Map  _getadaptiveadsize() throws Exception{
int _width = 0;
int _height = 0;
_width = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
// 15% of the width in dip, kept between 50 and 90 dip as adaptive banners are
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (Math.max(50,Math.min(90,_width*15/anywheresoftware.b4a.keywords.Common.DipToCurrent(100)))));
return anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("width"),(Object)(_width),(Object)("height"),(Object)(_height),(Object)("native"),(Object)(new int[]{_width,_height})});
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
