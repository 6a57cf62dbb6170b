/*
 * Static helpers shared by the app's screens and services. They persist ad settings, update data
 * and share text through a shared-preference wrapper, store three ad records as "##"-joined text
 * files in internal storage, scale text for phones versus tablets, and post error reports over
 * HTTP. _process_globals must run first because it creates the _pref and _retro objects the other
 * methods use, and every method that touches _pref calls Initialize on it before reading or
 * writing. Several setters also copy values into main's fields, and _getadstoken reloads those
 * fields from the keys the setters write, so both sides must use the same key strings. The ad
 * files are read back with "NoAds" standing for a missing file, and _checkadavailible tests for
 * that value.
 */
package com.solrerex.instadownloader;

import sylavio.retrofit.Retrofit;

import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import ir.jokar.sharedpreference.wrapper;

public class rhcodehelper { 
	
	/**
	 * Holds the typeface that _process_globals loads from the yekan2.ttf asset; it is null before
	 * that call.
	 */
	public static TypefaceWrapper _font = null;
/**
 * Preference store used by every setter here; it stays null until _process_globals creates it, so
 * any method that calls _pref.Initialize must run after that.
 */
public static wrapper _pref = null;
/**
 * HTTP client that _sendlogtoserver reinitializes with the log base address on each call.
 */
public static Retrofit _retro = null;
 
	/**
	 * Single instance whose module fields are read as mostCurrent._main when main's ad fields are
	 * updated.
	 */
	private static rhcodehelper mostCurrent = new rhcodehelper();
	public Common __c = null;
	public main _main = null;
	public login _login = null;
	public help _help = null;
	public starter _starter = null;
	public downloader _downloader = null;
	public ac_notif _ac_notif = null;
	public ac_history _ac_history = null;
	public firebasemessaging _firebasemessaging = null;
	/**
	 * Throws on every call, so this module cannot be passed where an object reference is expected.
	 */
	public static Object getObject() {
	throw new RuntimeException("Code module does not support this method.");}
	public int sdk() {
		return Build.VERSION.SDK_INT;
	}
	/**
	 * Each of the four values is saved as an int under its own key only when it is non-null and
	 * not the literal string "null", so a reply of "null" leaves the stored value as it was. For
	 * example, _main="1" and _login=null save menubannershow=1 and leave loginbannershow
	 * unchanged.
	 */
	static public String  _adshowstate(anywheresoftware.b4a.BA _ba,Object _main,Object _login,Object _help,Object _download) throws Exception{
_pref.Initialize();
if (_main!= null && !(_main).equals((Object)("null"))) { 
_pref.SaveInt("menubannershow",(int)(BA.ObjectToNumber(_main)));
 };
if (_login!= null && !(_login).equals((Object)("null"))) { 
_pref.SaveInt("loginbannershow",(int)(BA.ObjectToNumber(_login)));
 };
if (_help!= null && !(_help).equals((Object)("null"))) { 
_pref.SaveInt("helpbannershow",(int)(BA.ObjectToNumber(_help)));
 };
if (_download!= null && !(_download).equals((Object)("null"))) { 
_pref.SaveInt("dliadshow",(int)(BA.ObjectToNumber(_download)));
 };
return "";
}
public static int  _gettabletinch(anywheresoftware.b4a.BA _ba) throws Exception{
// classify the device by its smallest screen width in dp
if (_tabletsize(_ba)>=720) { 
return (int) (10);
 }else if(_tabletsize(_ba)>=600) { 
return (int) (7);
 }else {
// -1 marks a phone, and _settextsize scales only for 7 or 10. Each branch calls _tabletsize again:
// 800 dp gives 10, 650 gives 7 and 411 gives -1.
return (int) (-1);
 }
}
/**
 * Returns true when at least one of the three ad getters returns something other than "NoAds",
 * which happens when its file exists and its text is not exactly that value.
 */
public static boolean  _checkadavailible(anywheresoftware.b4a.BA _ba) throws Exception{
if (_getnormalad(_ba).equals("NoAds")==anywheresoftware.b4a.keywords.Common.False || _getbannerad(_ba).equals("NoAds")==anywheresoftware.b4a.keywords.Common.False || _getgifad(_ba).equals("NoAds")==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Each of the three clear methods deletes one ad file if it is present, after which the matching
 * getter returns "NoAds".
 */
public static String  _clearbannerad(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BannerAd")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BannerAd");
 };
return "";
}
public static String  _cleargifad(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GifAd")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GifAd");
 };
return "";
}
public static String  _clearnormalad(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NormalAd")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NormalAd");
 };
return "";
}
/**
 * Copies nine preference strings into main's fields and uses "" for any key never written. The
 * keys are those written by _setadmob, _setadivery and _setpersonalads, plus "addstate", which no
 * method here writes.
 */
public static String  _getadstoken(anywheresoftware.b4a.BA _ba) throws Exception{
_pref.Initialize();
mostCurrent._main._addstate /*String*/  = _pref.GetString("addstate","");
mostCurrent._main._personaladlink /*String*/  = _pref.GetString("personaladlink","");
mostCurrent._main._golink /*String*/  = _pref.GetString("golink","");
mostCurrent._main._admobinterstitialcode /*String*/  = _pref.GetString("admobinterstital","");
mostCurrent._main._admobnativecode /*String*/  = _pref.GetString("admobnative","");
mostCurrent._main._adiverykey /*String*/  = _pref.GetString("adiverykey","");
mostCurrent._main._adiverybannercode /*String*/  = _pref.GetString("adiverybanner","");
mostCurrent._main._adiveryinterstitialadcode /*String*/  = _pref.GetString("adiveryinterstital","");
mostCurrent._main._appopenadunit /*String*/  = _pref.GetString("admobappopen","");
return "";
}
public static String  _setnormalad(anywheresoftware.b4a.BA _ba,String _adcode,String _package,String _bodytxt,String _titletxt,int _randads) throws Exception{
// stored as "##"-separated fields
String _txt = _adcode+"##"+_package+"##"+_bodytxt+"##"+_titletxt+"##"+BA.NumberToString(_randads);
// For example, ("c","p","body","title",3) writes "c##p##body##title##3" and replaces any earlier
// NormalAd content.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NormalAd",_txt);
return "";
}
/**
 * Sends nothing when there is no active network or when _error is null. Otherwise it copies Error
 * and StackTrace from _error and adds the segment, app version code, SDK level, manufacturer and
 * model.
 */
public static String  _sendlogtoserver(anywheresoftware.b4a.BA _ba,Map _error) throws Exception{
Map _logdata = null;
if (_check_connection(_ba)) { 
if (_error== null) { 
return "";
 };
_logdata = new Map();
_logdata.Initialize();
_logdata.Clear();
_logdata.Put((Object)("Error"),_error.Get((Object)("Error")));
_logdata.Put((Object)("StackTrace"),_error.Get((Object)("StackTrace")));
_logdata.Put((Object)("Segment"),(Object)(_getsegment(_ba)));
_logdata.Put((Object)("VersionCode"),(Object)(B4AApplication.getVersionCode()));
_logdata.Put((Object)("SdkVersion"),(Object)(Phone.getSdkVersion()));
_logdata.Put((Object)("Brand"),(Object)(Phone.getManufacturer()));
_logdata.Put((Object)("Model"),(Object)(Phone.getModel()));
// Reinitializes the client on every call against processBA when one exists, then posts the map to
// SendLog.php under that base address with "error" as the first argument.
_retro.Initialize2((_ba.processBA == null ? _ba : _ba.processBA),"http://logs.example/InstaDownloader/");
_retro.Post("error","SendLog.php",(java.util.Map)(_logdata.getObject()));
 };
return "";
}
public static String  _refreshgallery(anywheresoftware.b4a.BA _ba,String _path,String _pathname) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_path,_pathname));
Phone.SendBroadcastIntent((android.content.Intent)(_intent.getObject()));
return "";
}
public static float  _getbottom(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
// Adds top and height in pixels: a top of 100 and a height of 40 give 140, the edge just below the
// view.
return (float) (_v.getTop()+_v.getHeight());
}
public static String  _setbannerad(anywheresoftware.b4a.BA _ba,String _adcode,String _package,int _randads) throws Exception{
// Uses the same "##" layout as the normal ad but with three fields, such as "c##p##2", and
// overwrites the BannerAd file.
String _txt = _adcode+"##"+_package+"##"+BA.NumberToString(_randads);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BannerAd",_txt);
return "";
}
public static String  _setgifad(anywheresoftware.b4a.BA _ba,String _adcode,String _package,int _randads) throws Exception{
String _txt = _adcode+"##"+_package+"##"+BA.NumberToString(_randads);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GifAd",_txt);
return "";
}
/**
 * Each of the three getters returns the raw file text, which holds "##"-separated fields, or
 * "NoAds" when the file is missing.
 */
public static String  _getnormalad(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NormalAd")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"NormalAd");
 }else {
return "NoAds";
 }
}
public static String  _getbannerad(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BannerAd")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"BannerAd");
 }else {
return "NoAds";
 }
}
public static String  _getgifad(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GifAd")) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"GifAd");
 }else {
return "NoAds";
 }
}
/**
 * Reads the default locale's display name by reflection and lowercases it. "english (united
 * states)" yields "en", and so does any name that contains neither of the two Persian spellings
 * checked below.
 */
public static String  _phonelanguage(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
String _lang = "";
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = _reflect.RunStaticMethod("java.util.Locale","getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
_lang = BA.ObjectToString(_reflect.RunMethod("getDisplayName")).toLowerCase();
if (_lang.contains("فارسی")==anywheresoftware.b4a.keywords.Common.True || _lang.contains("persian")==anywheresoftware.b4a.keywords.Common.True) { 
return "fa";
 }else {
return "en";
 }
}
public static String  _setadivery(anywheresoftware.b4a.BA _ba,Object _adiverykey,Object _adiverybannercode,Object _adiveryinterstitialcode) throws Exception{
_pref.Initialize();
// Logs the key argument before the null check, so even a "null" value appears in the log.
anywheresoftware.b4a.keywords.Common.LogImpl("610944514",BA.ObjectToString(_adiverykey),0);
// Each present value goes both to main's field, for the running process, and to preferences, which
// _getadstoken reads later. The preference keys, including the spelling "adiveryinterstital", must
// match the ones _getadstoken reads.
if (_adiverykey!= null && !(_adiverykey).equals((Object)("null"))) { 
mostCurrent._main._adiverykey /*String*/  = BA.ObjectToString(_adiverykey);
_pref.SaveString("adiverykey",BA.ObjectToString(_adiverykey));
 };
if (_adiverybannercode!= null && !(_adiverybannercode).equals((Object)("null"))) { 
mostCurrent._main._adiverybannercode /*String*/  = BA.ObjectToString(_adiverybannercode);
_pref.SaveString("adiverybanner",BA.ObjectToString(_adiverybannercode));
 };
if (_adiveryinterstitialcode!= null && !(_adiveryinterstitialcode).equals((Object)("null"))) { 
mostCurrent._main._adiveryinterstitialadcode /*String*/  = BA.ObjectToString(_adiveryinterstitialcode);
_pref.SaveString("adiveryinterstital",BA.ObjectToString(_adiveryinterstitialcode));
 };
return "";
}
public static String  _setpersonalads(anywheresoftware.b4a.BA _ba,Object _personallink,Object _golink) throws Exception{
_pref.Initialize();
if (_personallink!= null && !(_personallink).equals((Object)("null"))) { 
mostCurrent._main._personaladlink /*String*/  = BA.ObjectToString(_personallink);
_pref.SaveString("personaladlink",BA.ObjectToString(_personallink));
 };
if (_golink!= null && !(_golink).equals((Object)("null"))) { 
_pref.SaveString("golink",BA.ObjectToString(_golink));
mostCurrent._main._golink /*String*/  = BA.ObjectToString(_golink);
 };
return "";
}
/**
 * Unlike the other setters, this one saves both values without checking for null or "null".
 */
public static String  _setsharetext(anywheresoftware.b4a.BA _ba,String _text,String _link) throws Exception{
_pref.Initialize();
_pref.SaveString("sharetext",_text);
_pref.SaveString("sharelink",_link);
return "";
}
public static String  _settextsize(anywheresoftware.b4a.BA _ba,ConcreteViewWrapper _v,float _size) throws Exception{
// The scale stays 1 on phones; on a 7 or 10 inch classification, a size of 14 becomes 21 dip.
float _scale = 1f;
try {
int _inch = _gettabletinch(_ba);
if (_inch==7 || _inch==10) { 
_scale = 1.5f;
 };
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject())).RunMethod("setTextSize",new Object[]{android.util.TypedValue.COMPLEX_UNIT_DIP, _size*_scale});
 } catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("611403279",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
 };
return "";
}
public static String  _setupdateapp(anywheresoftware.b4a.BA _ba,Object _lock,Object _versioncode,Object _updatetext,Object _updatelink) throws Exception{
_pref.Initialize();
// Saves the lock flag and version code as ints and the text and link as strings, skipping each one
// that is null or "null".
if (_lock!= null && !(_lock).equals((Object)("null"))) { 
_pref.SaveInt("applock",(int)(BA.ObjectToNumber(_lock)));
 };
if (_versioncode!= null && !(_versioncode).equals((Object)("null"))) { 
_pref.SaveInt("appversion",(int)(BA.ObjectToNumber(_versioncode)));
 };
if (_updatetext!= null && !(_updatetext).equals((Object)("null"))) { 
_pref.SaveString("updatetext",BA.ObjectToString(_updatetext));
 };
if (_updatelink!= null && !(_updatelink).equals((Object)("null"))) { 
_pref.SaveString("updatelink",BA.ObjectToString(_updatelink));
 };
return "";
}
/**
 * Applies the same present-value rule as _setadivery to the three ad unit codes, updating main's
 * fields and preferences together.
 */
public static String  _setadmob(anywheresoftware.b4a.BA _ba,Object _nativeadunit,Object _interstitialadunit,Object _appopenadunit) throws Exception{
_pref.Initialize();
if (_nativeadunit!= null && !(_nativeadunit).equals((Object)("null"))) { 
mostCurrent._main._admobnativecode /*String*/  = BA.ObjectToString(_nativeadunit);
_pref.SaveString("admobnative",BA.ObjectToString(_nativeadunit));
 };
if (_interstitialadunit!= null && !(_interstitialadunit).equals((Object)("null"))) { 
mostCurrent._main._admobinterstitialcode /*String*/  = BA.ObjectToString(_interstitialadunit);
_pref.SaveString("admobinterstital",BA.ObjectToString(_interstitialadunit));
 };
if (_appopenadunit!= null && !(_appopenadunit).equals((Object)("null"))) { 
mostCurrent._main._appopenadunit /*String*/  = BA.ObjectToString(_appopenadunit);
_pref.SaveString("admobappopen",BA.ObjectToString(_appopenadunit));
 };
return "";
}
/**
 * Returns true when the connectivity service reports an active network; it does not check whether
 * that network is connected.
 */
public static boolean  _check_connection(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetContext((_ba.processBA == null ? _ba : _ba.processBA));
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
return _r.Target!= null;
}
/**
 * Creates the shared font, preference and HTTP objects, and must run before any method that uses
 * _pref or _retro.
 */
public static String  _process_globals() throws Exception{
_font = new TypefaceWrapper();
_font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("yekan2.ttf"));
_pref = new wrapper();
_retro = new Retrofit();
return "";
}
public static String  _setlabelautosize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _maxfont,int _minfont) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cs = null;
String _content = "";
float _measuredwidth = 0f;
float _fitsize = 0f;
_cs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_content = _lbl.getText();
_cs.Initialize((android.view.View)(_lbl.getObject()));
_measuredwidth = (float) (_cs.MeasureStringWidth(_content,_lbl.getTypeface(),_lbl.getTextSize()));
// Shrinks the text one unit at a time while it is wider than the label and above _minfont,
// measuring on a canvas bound to the label. With width 100 and min 10, if size 16 measures 120, 15
// measures 110 and 14 measures 98, the loop stops at 14. It also stops at _minfont even if the
// text is still too wide.
while (_measuredwidth>_lbl.getWidth() && _lbl.getTextSize()>_minfont) {
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
_measuredwidth = (float) (_cs.MeasureStringWidth(_content,_lbl.getTypeface(),_lbl.getTextSize()));
 }
;
// Starts the growth pass from the shrunk size, so that size is kept if no larger size fits.
_fitsize = _lbl.getTextSize();
// Grows one unit at a time while the text is narrower than the label and the size is below
// maxfont. _fitsize follows each size set here at which the text still fits, and that size is applied
// after the loop. If the first loop already made the text fit exactly, neither loop changes it.
while (_measuredwidth<_lbl.getWidth() && _lbl.getTextSize()<_maxfont) {
_lbl.setTextSize((float) (_lbl.getTextSize()+1));
_measuredwidth = (float) (_cs.MeasureStringWidth(_content,_lbl.getTypeface(),_lbl.getTextSize()));
if (_measuredwidth<=_lbl.getWidth()) { 
_fitsize = _lbl.getTextSize();};
 }
;
// Applies the last size that fit, which undoes a final +1 step that made the text overflow.
_lbl.setTextSize(_fitsize);
return "";
}
public static int  _tabletsize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
int _width = 0;
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext((_ba.processBA == null ? _ba : _ba.processBA));
// Reads smallestScreenWidthDp from the resources' configuration; it is the narrower screen side in
// dp and stays the same on rotation.
_width = (int) (BA.ObjectToNumber(_context.RunMethodJO("getResources",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("getConfiguration",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("smallestScreenWidthDp")));
return _width;
}
public static String  _getsegment(anywheresoftware.b4a.BA _ba) throws Exception{
// Returns a fixed segment string that _sendlogtoserver attaches to each error report.
return "Bazaar";
}
}
