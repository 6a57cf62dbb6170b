/*
 * Receives Firebase Cloud Messaging broadcasts and turns their data payloads into app settings or
 * Instagram links. onReceive builds the static process BA once, runs main's process globals and
 * raises receiver_receive. That handler initializes _fm under the event prefix "fm" on the first
 * broadcast and passes every intent to HandleIntent, which raises fm_ events such as
 * fm_MessageArrived. _fm_messagearrived branches on the "kind" field: "update" stores settings and
 * hands them to rhcodehelper, while "instagramu" and "instagramp" open a link in Instagram as long
 * as an expiry time is still ahead.
 */
package com.solrerex.instadownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

import ir.jokar.sharedpreference.wrapper;

public class firebasemessaging extends BroadcastReceiver {

	static firebasemessaging mostCurrent;
	/**
	 * Static, so only the first broadcast in the process reports true; it is cleared once
	 * receiver_receive has been raised.
	 */
	private static boolean firstTime = true;
	private ReceiverHelper _receiver;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		mostCurrent = this;
        // processBA survives between broadcasts in the same process, so this setup, including the
        // reflective call to main.initializeProcessGlobals, runs once. A failure there is rethrown
        // unchecked and aborts the broadcast.
        if (processBA == null) {
            processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.solrerex.instadownloader.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
	            processBA.raiseEvent2(null, true, "SHELL", false);
	        }
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            processBA.loadHtSubs(this.getClass());
        }
        // A new ReceiverHelper is made for each broadcast, wrapping the receiver instance that got
        // it.
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA))
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solrerex.instadownloader.firebasemessaging", processBA, _receiver, Common.Density);
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper _intentwrapper = new IntentWrapper();
        _intentwrapper.setObject(intent);
        processBA.raiseEvent(null, "receiver_receive", firstTime, _intentwrapper);
		firstTime = false;
		
	}
	public Common __c = null;
	public static FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public com.solrerex.instadownloader.main _main = null;
public com.solrerex.instadownloader.login _login = null;
public com.solrerex.instadownloader.help _help = null;
public com.solrerex.instadownloader.rhcodehelper _rhcodehelper = null;
public com.solrerex.instadownloader.starter _starter = null;
public com.solrerex.instadownloader.downloader _downloader = null;
public com.solrerex.instadownloader.ac_notif _ac_notif = null;
public com.solrerex.instadownloader.ac_history _ac_history = null;
public static BA processBA;

	public static String  _fm_messagearrived(FirebaseNotificationsService.RemoteMessageWrapper m) throws Exception{
String _kind = "";
String _link = "";
wrapper _kiviapref = null;
String[] _split = null;
double _exptime = 0;
String _today = "";
IntentWrapper _i = null;
Common.LogImpl("622675458","Message data: "+Common.SmartStringFormatter("",m.GetData().getObject()),0);
try {
_kind = BA.ObjectToString(m.GetData().Get("kind"));
_link = BA.ObjectToString(m.GetData().Get("Link"));
// The kind is lower-cased before matching, so "Update" also takes the first branch. Any other
// value matches no case, and the message is only logged.
final int switchVar0 = BA.switchObjectToInt(_kind.toLowerCase(),"update","instagramu","instagramp");
switch (switchVar0) {
case 0: {
// "addstate" is saved to shared preferences, and the remaining keys are passed to rhcodehelper in
// groups as raw data-map values.
_kiviapref = new wrapper();
_kiviapref.Initialize();
_kiviapref.SaveString("addstate",BA.ObjectToString(m.GetData().Get("addstate")));
mostCurrent._rhcodehelper._setsharetext(processBA,BA.ObjectToString(m.GetData().Get("sharetext")),BA.ObjectToString(m.GetData().Get("sharelink")));
mostCurrent._rhcodehelper._adshowstate(processBA,m.GetData().Get("menubannershow"),m.GetData().Get("loginbannershow"),m.GetData().Get("helpbannershow"),m.GetData().Get("dlinterstitalshow"));
mostCurrent._rhcodehelper._setupdateapp(processBA,m.GetData().Get("applock"),m.GetData().Get("appversion"),m.GetData().Get("updatetext"),m.GetData().Get("updatelink"));
mostCurrent._rhcodehelper._setadmob(processBA,m.GetData().Get("admobnative"),m.GetData().Get("admobinterstital"),m.GetData().Get("admobappopencode"));
mostCurrent._rhcodehelper._setadivery(processBA,m.GetData().Get("adiverykey"),m.GetData().Get("adiverybanner"),m.GetData().Get("adiveryinterstital"));
mostCurrent._rhcodehelper._setpersonalads(processBA,m.GetData().Get("personaladlink"),m.GetData().Get("golink"));
 break; }
case 1: {
// open the link in Instagram only while "exptime" lies in the future
try {
// The formats are set on the static DateTime keywords and stay in effect for later date handling
// in the process.
DateTime.setTimeFormat("HH:mm");
DateTime.setDateFormat("yyyy/MM/dd");
// exptime must hold a date and a time separated by one space. Since the current time is formatted
// to HH:mm and parsed back, the comparison works at minute resolution, and the link opens only if
// exptime is a later minute than the current one.
_split = Regex.Split(" ",_convertfa2en(BA.ObjectToString(m.GetData().Get("exptime"))));
_exptime = Double.parseDouble(_convertfa2en(BA.NumberToString(DateTime.DateTimeParse(_split[0],_split[1]))));
_today = DateTime.Date(DateTime.getNow());
if (_exptime>Double.parseDouble(_convertfa2en(BA.NumberToString(DateTime.DateTimeParse(_today,DateTime.Time(DateTime.getNow())))))) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_link);
_i.SetPackage("com.instagram.android");
Common.StartActivity(processBA,_i.getObject());
 };
 } 
       catch (Exception e) {
			// Any failure in this block lands here and is logged with the same fixed message,
			// whatever its cause: too few parts in exptime, a parse error or a failed
			// StartActivity.
			processBA.setLastException(e);
Common.LogImpl("622675514","\u0627\u06cc\u0646\u0633\u062a\u0627\u06af\u0631\u0627\u0645 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a !",0);
 };
 break; }
case 2: {
// open the link in Instagram only while "exptime" lies in the future
try {
DateTime.setTimeFormat("HH:mm");
DateTime.setDateFormat("yyyy/MM/dd");
// Unlike the previous branch, the exptime text is split and parsed as received; only the resulting
// tick string goes through _convertfa2en.
_split = Regex.Split(" ",BA.ObjectToString(m.GetData().Get("exptime")));
_exptime = Double.parseDouble(_convertfa2en(BA.NumberToString(DateTime.DateTimeParse(_split[0],_split[1]))));
_today = DateTime.Date(DateTime.getNow());
if (_exptime>Double.parseDouble(_convertfa2en(BA.NumberToString(DateTime.DateTimeParse(_today,DateTime.Time(DateTime.getNow())))))) { 
_i = new IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_link);
_i.SetPackage("com.instagram.android");
Common.StartActivity(processBA,_i.getObject());
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("622675531","\u0627\u06cc\u0646\u0633\u062a\u0627\u06af\u0631\u0627\u0645 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a !",0);
 };
 break; }
}
;
} 
       catch (Exception e) {
			// Failures outside the two inner handlers are recorded as the last exception and
			// logged by their message, so none leaves this sub.
			processBA.setLastException(e);
Common.LogImpl("622675589",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Subscribes to three topics: "general", the segment from rhcodehelper, and the package name
 * directly followed by that segment with no separator. _fm must already be initialized, which
 * _receiver_receive does on the first broadcast.
 */
public static String  _subscribetotopics() throws Exception{
_fm.SubscribeToTopic("general");
_fm.SubscribeToTopic(mostCurrent._rhcodehelper._getsegment(processBA));
_fm.SubscribeToTopic(B4AApplication.getPackageName()+mostCurrent._rhcodehelper._getsegment(processBA));
return "";
}
// replaces Persian digits with ASCII digits
public static String  _convertfa2en(String _input) throws Exception{
// Each of the ten digits is replaced in turn and every other character is kept, so "۱۲:۳۰" becomes
// "12:30".
_input = _input.replace("۰","0");
_input = _input.replace("۱","1");
_input = _input.replace("۲","2");
_input = _input.replace("۳","3");
_input = _input.replace("۴","4");
_input = _input.replace("۵","5");
_input = _input.replace("۶","6");
_input = _input.replace("۷","7");
_input = _input.replace("۸","8");
_input = _input.replace("۹","9");
return _input;
}
public static String  _process_globals() throws Exception{
_fm = new FirebaseNotificationsService.FirebaseMessageWrapper();
return "";
}
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
// _fm is initialized only on the process's first broadcast, but every broadcast, the first
// included, is then handed to HandleIntent.
if (_firsttime) { 
_fm.Initialize(processBA,"fm");
 };
_fm.HandleIntent(_intent.getObject());
return "";
}
}
