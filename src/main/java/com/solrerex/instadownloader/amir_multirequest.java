/*
 * Runs a queue of Retrofit requests one after another, storing each entry as a map with the keys
 * "Request" and "Tag". _initialize binds a Retrofit instance, its request manager and the target
 * module, and _add or _add2 put entries into the list. _start sets the started flag and calls
 * _donext, which takes the entry after _index, routes its events to the Amir_* handlers and starts
 * it. Those handlers forward each result to the target under the caller's own event name. They
 * then call _startnext, which advances, retries or does nothing, depending on the outcome and the
 * started and retry flags.
 */
package com.solrerex.instadownloader;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class amir_multirequest extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance: the first innerInitialize loads the sub table by
     * reflection, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.solrerex.instadownloader.amir_multirequest");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs _class_globals, which gives every field its default, so this has to
        // happen before any field is used.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", amir_multirequest.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public sylavio.retrofit.Retrofit _r = null;
public anywheresoftware.b4a.objects.collections.List _list = null;
public sylavio.retrofit.Amir_RetrofitManager _manager = null;
/**
 * Cursor over _list: -1 means nothing has started yet. Positions at or below it have been started
 * and positions above it are pending, and _cancel, _removeat and _isfinished rely on that split.
 */
public int _index = 0;
public boolean _isstarted = false;
public Object _target = null;
public boolean _startauto = false;
public boolean _isfinishedall = false;
public boolean _retryonfailure = false;
public com.solrerex.instadownloader.main _main = null;
public com.solrerex.instadownloader.login _login = null;
public com.solrerex.instadownloader.help _help = null;
public com.solrerex.instadownloader.rhcodehelper _rhcodehelper = null;
public com.solrerex.instadownloader.starter _starter = null;
public com.solrerex.instadownloader.downloader _downloader = null;
public com.solrerex.instadownloader.ac_notif _ac_notif = null;
public com.solrerex.instadownloader.ac_history _ac_history = null;
public com.solrerex.instadownloader.firebasemessaging _firebasemessaging = null;

public com.solrerex.instadownloader.amir_multirequest _add(sylavio.retrofit.Amir_RetrofitRequest _req,Object _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
_item = __c.createMap(new Object[] {(Object)("Request"),(Object)(_req),(Object)("Tag"),_tag});
_list.Add((Object)(_item.getObject()));
// A new entry starts here only when the queue is started, auto-starting and already drained.
// Otherwise it waits until the running request's callback advances the cursor.
if (_startauto && _isstarted && _isfinishedall) { 
_donext();
 };
return this;
}
public com.solrerex.instadownloader.amir_multirequest _add2(int _whereToGo,sylavio.retrofit.Amir_RetrofitRequest _req,Object _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
_item = __c.createMap(new Object[] {(Object)("Request"),(Object)(_req),(Object)("Tag"),_tag});
// A position at or before the cursor is moved to just after it, so an insert never lands among
// started entries. For example, with _index 2, _add2(1, ...) inserts at 3, and that request runs
// next.
if (_whereToGo>_index) { 
_list.InsertAt(_whereToGo,(Object)(_item.getObject()));
 }else {
_list.InsertAt((int) (_index+1),(Object)(_item.getObject()));
 };
if (_startauto && _isstarted && _isfinishedall) { 
_donext();
 };
return this;
}
/**
 * Every queued request reports here, because _donext renames its event to "Amir". Sender is
 * {request, tag}. The result is forwarded to _target under the caller's own event name, and then the
 * queue advances.
 */
public String  _amir_ondone(boolean _isok,String _msg,sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
sylavio.retrofit.Amir_RetrofitRequest _req = null;
Object[] _sender = null;
Object[] _wrappedtag = null;
// The sender is the two-element array {request, tag} that _donext or _doagain stored in _r.Sender.
_sender = (Object[])(__c.Sender(getActivityBA()));
_req = (sylavio.retrofit.Amir_RetrofitRequest)(_sender[(int) (0)]);
// restore the event name and tag that were wrapped before the request started
_wrappedtag = (Object[])(_req.getTag());
_req.setEventName(BA.ObjectToString(_wrappedtag[(int) (0)]));
_req.setTag(_wrappedtag[(int) (1)]);
// The target is called only if it defines <eventName>_onDone. CallSubDelayed3 passes the queue tag
// and the array {isOk, msg, body}.
if (__c.SubExists(ba,_target,_req.getEventName()+"_onDone")) { 
__c.CallSubDelayed3(ba,_target,_req.getEventName()+"_onDone",_sender[(int) (1)],(Object)(new Object[]{_isok,_msg,_body}));
 };
// The tag is restored before _startnext, so a retry through _doagain wraps the caller's tag again
// rather than wrapping the wrapper.
_startnext(_isok);
return "";
}
/**
 * Download counterpart of _amir_ondone, with the same restore, forward and advance order; {isOk,
 * filename, path, context} goes to <eventName>_onDownloadDone.
 */
public String  _amir_ondownloaddone(boolean _isok,String _filename,String _path,String _context) throws Exception{
sylavio.retrofit.Amir_RetrofitRequest _req = null;
Object[] _sender = null;
Object[] _wrappedtag = null;
_sender = (Object[])(__c.Sender(getActivityBA()));
_req = (sylavio.retrofit.Amir_RetrofitRequest)(_sender[(int) (0)]);
// restore the event name and tag that were wrapped before the request started
_wrappedtag = (Object[])(_req.getTag());
_req.setEventName(BA.ObjectToString(_wrappedtag[(int) (0)]));
_req.setTag(_wrappedtag[(int) (1)]);
if (__c.SubExists(ba,_target,_req.getEventName()+"_onDownloadDone")) { 
__c.CallSubDelayed3(ba,_target,_req.getEventName()+"_onDownloadDone",_sender[(int) (1)],(Object)(new Object[]{_isok,_filename,_path,_context}));
 };
_startnext(_isok);
return "";
}
/**
 * Progress never advances the queue and leaves the request's tag wrapped, because the request is
 * still running.
 */
public String  _amir_onprogress(String _url,int _progress,long _currentdownloaded,long _contentsize) throws Exception{
Object[] _sender = null;
String _eventname = "";
_sender = (Object[])(__c.Sender(getActivityBA()));
// the original event name is the first element of the wrapped tag
_eventname = BA.ObjectToString(((Object[])(((sylavio.retrofit.Amir_RetrofitRequest)(_sender[(int) (0)])).getTag()))[(int) (0)]);
if (__c.SubExists(ba,_target,_eventname+"_onProgress")) { 
__c.CallSubDelayed3(ba,_target,_eventname+"_onProgress",_sender[(int) (1)],(Object)(new Object[]{_url,_progress,_currentdownloaded,_contentsize}));
 };
return "";
}
public com.solrerex.instadownloader.amir_multirequest _cancel(int _whereToGo) throws Exception{
// Only positions that have started are handed to the manager; pending positions are ignored and
// stay queued.
if (_whereToGo<=_index) { 
_manager.CancelByPosition(_whereToGo,ba);
 };
return this;
}
/**
 * _index starts at -1 so that the first _donext picks position 0.
 */
public String  _class_globals() throws Exception{
_r = new sylavio.retrofit.Retrofit();
_list = new anywheresoftware.b4a.objects.collections.List();
_manager = new sylavio.retrofit.Amir_RetrofitManager();
_index = (int) (-1);
_isstarted = false;
_target = new Object();
_startauto = false;
_isfinishedall = false;
_retryonfailure = false;
return "";
}
public String  _clear() throws Exception{
// Cancels all running requests, empties both the manager and the list, and rewinds the cursor;
// _isstarted and _isfinishedall keep their values.
_manager.CancelAll(ba);
_manager.Clear();
_list.Clear();
_index = (int) (-1);
return "";
}
public String  _donext() throws Exception{
sylavio.retrofit.Amir_RetrofitRequest _req = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
// Starts the entry after the cursor if there is one. With size 3 and _index 1, 2 >= 2 holds and
// position 2 starts; with _index 2 the queue is marked finished.
if (_list.getSize()-1>=_index+1) { 
_isfinishedall = __c.False;
_index = (int) (_index+1);
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((java.util.Map)(_list.Get(_index)));
_req = (sylavio.retrofit.Amir_RetrofitRequest)(_item.Get((Object)("Request")));
// keep the caller's event name and tag so the Amir_* callbacks can restore them
_req.setTag((Object)(new Object[]{(Object)(_req.getEventName()),_req.getTag()}));
// The event name "Amir" routes every callback of this request to the Amir_* handlers of this
// class.
_req.setEventName("Amir");
// The sender is set on the shared Retrofit instance just before Start2, in the shape the handlers
// cast it back to.
_r.Sender = new Object[]{(Object)(_req),_item.Get((Object)("Tag"))};
_req.Start2(_getretrofit());
 }else {
_isfinishedall = __c.True;
 };
return "";
}
/**
 * Reruns the entry at the cursor without moving the cursor; _startnext uses it for retries after a
 * failure.
 */
public String  _doagain() throws Exception{
sylavio.retrofit.Amir_RetrofitRequest _req = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
if (_list.getSize()-1>=_index) { 
_isfinishedall = __c.False;
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((java.util.Map)(_list.Get(_index)));
_req = (sylavio.retrofit.Amir_RetrofitRequest)(_item.Get((Object)("Request")));
// keep the caller's event name and tag so the Amir_* callbacks can restore them
_req.setTag((Object)(new Object[]{(Object)(_req.getEventName()),_req.getTag()}));
_req.setEventName("Amir");
_r.Sender = new Object[]{(Object)(_req),_item.Get((Object)("Tag"))};
_req.Start2(_getretrofit());
 }else {
_isfinishedall = __c.True;
 };
return "";
}
public anywheresoftware.b4a.objects.collections.List  _getaslist() throws Exception{
return _list;
}
public boolean  _getisfinishedall() throws Exception{
return _isfinishedall;
}
public boolean  _getisstarted() throws Exception{
return _isstarted;
}
public int  _getposition() throws Exception{
return _index;
}
public sylavio.retrofit.Retrofit  _getretrofit() throws Exception{
return _r;
}
public sylavio.retrofit.Amir_RetrofitRequest  _getselectedrequest() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
_item = new anywheresoftware.b4a.objects.collections.Map();
// Reads the entry at the cursor, so _index must be a valid position, that is, at least one entry
// has been started.
_item.setObject((java.util.Map)(_list.Get(_getposition())));
return (sylavio.retrofit.Amir_RetrofitRequest)(_item.Get((Object)("Request")));
}
public Object  _getselectedrequesttag() throws Exception{
anywheresoftware.b4a.objects.collections.Map _item = null;
_item = new anywheresoftware.b4a.objects.collections.Map();
_item.setObject((java.util.Map)(_list.Get(_getposition())));
return _item.Get((Object)("Tag"));
}
public int  _getsize() throws Exception{
return _list.getSize();
}
/**
 * innerInitialize must come first, because its _class_globals pass creates _list and the manager
 * that the following lines use. The builder is switched to single-event call adapting before the
 * Retrofit instance is built from it.
 */
public String  _initialize(BA _ba,Object _targetmodule,sylavio.retrofit.Builder _builder) throws Exception{
innerInitialize(_ba);
sylavio.retrofit.Retrofit _rr = null;
_builder.SingleEventCallAdapterFactory(__c.True);
_rr = new sylavio.retrofit.Retrofit();
_rr.Initialize(ba,_builder);
_setretrofitoptions(_rr);
_list.Initialize();
_startauto = __c.False;
_retryonfailure = __c.False;
_target = _targetmodule;
return "";
}
public boolean  _isfinished(int _whereToGo) throws Exception{
// A position after the cursor has not started, so it is not finished. A position before the cursor
// counts as finished. At the cursor, the manager decides by whether that position's URL is still
// running.
if (_whereToGo>_index) { 
return __c.False;
 }else if(_index>_whereToGo) { 
return __c.True;
 }else {
return !_manager.isRunning(_manager.GetUrlFromPosition(_whereToGo));
 }
}
public boolean  _isrunningbyposition(int _whereToGo) throws Exception{
try { 
if (_whereToGo<=_index) { 
return _manager.isRunning(_manager.GetUrlFromPosition(_whereToGo));
 }else {
return __c.False;
 }
 } 
       catch (Exception e) {
			// A failed lookup is recorded as the last exception and reported as not running.
			ba.setLastException(e);
return __c.False;
 }
}
public boolean  _isrunningbyurl(String _url) throws Exception{
try { 
return _manager.isRunning(_url);
 } 
       catch (Exception e) {
			ba.setLastException(e);
return __c.False;
 }
}
public com.solrerex.instadownloader.amir_multirequest  _removeat(int _whereToRemove) throws Exception{
// A pending position is simply removed, and the current one is cancelled before removal. Started
// positions before the cursor are left in place, and _index is never changed here.
if (_whereToRemove>_index) { 
_list.RemoveAt(_whereToRemove);
 };
if (_whereToRemove==_index) { 
_manager.CancelByPosition(_whereToRemove,ba);
_list.RemoveAt(_whereToRemove);
 };
return this;
}
/**
 * The next _donext starts position _position + 1.
 */
public String  _setposition(int _position) throws Exception{
_index = _position;
return "";
}
public String  _setretrofit(sylavio.retrofit.Retrofit _rr) throws Exception{
_setretrofitoptions(_rr);
return "";
}
public String  _setretrofitoptions(sylavio.retrofit.Retrofit _rr) throws Exception{
sylavio.retrofit.Amir_Utils _u = null;
_u = new sylavio.retrofit.Amir_Utils();
// The manager is enabled only if this Retrofit instance doesn't have one yet, while the
// single-event adapter is always switched on. _manager then follows whichever Retrofit instance
// was set last.
if (_u.IsRetrofitManagerEnabled(_rr)==__c.False) { 
_u.EnableRetrofitManager(_rr,__c.True);
 };
_u.SetSingleEventCallAdapterEnabled(_rr,__c.True);
_manager = _u.GetRetrofitManager(_rr);
_r = _rr;
return "";
}
public String  _setretryonfailure(boolean _value) throws Exception{
_retryonfailure = _value;
return "";
}
public String  _setstartauto(boolean _value) throws Exception{
_startauto = _value;
return "";
}
public String  _start() throws Exception{
_isstarted = __c.True;
_donext();
return "";
}
public String  _startnext(boolean _isok) throws Exception{
// Success advances the queue. Failure either reruns the same position, when _retryonfailure is
// set, or skips to the next one. Once _stop has cleared _isstarted, neither happens.
if (_isok) { 
if (_isstarted) { 
_donext();};
 }else {
if (_isstarted) { 
if (_retryonfailure) { 
_doagain();
 }else {
_donext();
 };
 };
 };
return "";
}
public String  _stop() throws Exception{
_isstarted = __c.False;
return "";
}
public String  _stopandcancelrequest() throws Exception{
// Stepping back one position makes a later _start rerun the cancelled position: _index 3 becomes
// 2, and _donext starts position 3 again.
_manager.CancelByPosition(_index,ba);
_isstarted = __c.False;
_index = (int) (_index-1);
return "";
}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so the Sender keyword can read it, then reports that no sub matched.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
