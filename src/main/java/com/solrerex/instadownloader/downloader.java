/*
 * Runs as an Android service that asks Instagram endpoints for post, story and profile JSON,
 * parses each reply and saves the media into a folder under external storage. Entry points such as
 * _postdl, _storydl, _prodownload and _dlsinglevideo send requests under a tag string, and each
 * reply comes back to the handler named after that tag, so "Post" reaches _post_onnext and "DL"
 * reaches _dl_onsucess. The reply handlers size the shared static arrays _images, _videoes,
 * _isvideo and _imagesname and the counters _tedad and _downloaded, and _slide_ondownloaddone then
 * fills them slot by slot. Results and progress go to the main activity through CallSubNew while
 * it is active, and to a notification or toast while it is paused. onCreate must build processBA
 * and the globals before any handler runs, and _service_start must configure _multirequest before
 * a batch is queued.
 */
package com.solrerex.instadownloader;

import ListenCopy.ListenToCopy;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Builder;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.util.BClipboard;

import java.util.Arrays;
import java.util.Map;

//Service
public class downloader extends  android.app.Service{
	/**
	 * Receiver that turns any broadcast it gets into a start of this service, nesting the original
	 * intent under "b4a_internal_intent" so the start handling can get it back.
	 */
	public static class downloader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (downloader) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, downloader.class);
			// With a null broadcast intent the service is still started, only without the nested
			// extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers reach the main module's fields
     * through mostCurrent._main, so they depend on a live service instance.
     */
    static downloader mostCurrent;
	/**
	 * Created by the first onCreate in the process and kept across service restarts; every handler
	 * raises events and records exceptions through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloader.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Only the first creation in a process builds processBA, runs main's
        // initializeProcessGlobals by reflection and loads the underscore methods into htSubs;
        // later creations reuse all of that.
        if (processBA == null) {
            if (BA.isShellModeRuntimeCheck(processBA = new BA(this, null, null, "com.solrerex.instadownloader", "com.solrerex.instadownloader.downloader"))) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
				// A reflection failure is rethrown as a RuntimeException, so the service fails to
				// create instead of running with globals that were never initialized.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
        	processBA.raiseEvent2(null, true, "CREATE", true, "com.solrerex.instadownloader.downloader", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // If the starter helper does not allow service_create to run here, the runnable queued in
        // onStartCommand raises it later, just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (downloader) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
		}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older onStart callback is routed to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper cannot run the start at once, a runnable is queued that raises
    	// service_create, then handles the start, then removes the wait, so on that path creation
    	// comes before start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
    	public void run() {
            handleStart(intent);
        }}))
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
			public void run() {
        processBA.setActivityPaused(false);
        BA.LogInfo("** Service (downloader) Create **");
        processBA.raiseEvent(null, "service_create");
        handleStart(intent);
        ServiceHelper.StarterHelper.removeWaitForLayout();
			}});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_STICKY asks Android to recreate the service after the process is killed.
        return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent intent) {
        super.onTaskRemoved(intent);
    }
    /**
     * service_start is looked up in htSubs, and the wrapped intent is built only when the method
     * takes a parameter; _service_start takes one, so an IntentWrapper is passed.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloader) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	/**
	 * service_destroy is raised before processBA.service and mostCurrent are cleared, so
	 * _service_destroy can still reach the instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (downloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// No binding interface is offered; clients start the service rather than bind to it.
		return null;
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Small icon for every notification built here; loaded from nopic.png in the assets by
 * _service_create.
 */
public static CanvasWrapper.BitmapWrapper _nopic = null;
/**
 * One bitmap per item of the current result; the index is the same number passed to
 * _multirequest._add and returned as the tag to _slide_ondownloaddone.
 */
public static CanvasWrapper.BitmapWrapper[] _images = null;
/**
 * Parallel to _images: true where that item is a video whose URL sits at the same index of
 * _videoes.
 */
public static boolean[] _isvideo = null;
public static String[] _videoes = null;
/**
 * Caption text of the last parsed post, sent to main through SetPostTitle.
 */
public static String _posttitle = "";
public static ListenToCopy _copywatch = null;
/**
 * Preferences store read for the "ResultCookie" value that goes into the Cookie header.
 */
public static ir.jokar.sharedpreference.wrapper _sharedpreferences = null;
/**
 * Version string placed into every User-Agent header; filled by _service_create.
 */
public static String _vname = "";
/**
 * Shared client, re-initialized by _postdl and _downloadstories; _dlsinglevideo and the "DL"
 * downloads reuse whichever builder was set last.
 */
public static sylavio.retrofit.Retrofit _retrofit = null;
/**
 * Number of items queued in the current batch; _downloaded counts the items saved so far against
 * it.
 */
public static int _tedad = 0;
public static int _downloaded = 0;
public static amir_multirequest _multirequest = null;
/**
 * Holds the latest notification built here; _dlprg cancels id 6 through it when main becomes
 * active.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper _notif = null;
/**
 * Saved file name per item, sized to the number of queued items in a batch and to one slot for
 * single downloads.
 */
public static String[] _imagesname = null;
public main _main = null;
public login _login = null;
public help _help = null;
public rhcodehelper _rhcodehelper = null;
public starter _starter = null;
public ac_notif _ac_notif = null;
public ac_history _ac_history = null;
public firebasemessaging _firebasemessaging = null;

// Target of the "complete" Wait For; the result is delivered to the waiting resumable sub.
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Every batch request is created with the event prefix "slide", so each completion is delivered to
 * _slide_ondownloaddone rather than to a tag-named handler.
 */
public static sylavio.retrofit.Amir_RetrofitRequest  _createrequest(String _tag,String _baseurl,Object[] _queries) throws Exception{
sylavio.retrofit.Amir_RetrofitRequest _r = null;
_r = new sylavio.retrofit.Amir_RetrofitRequest();
_r.Initialize(_tag,"slide",_baseurl,_queries);
return _r;
}
/**
 * Download errors of the "DL" tag share the error path used by the other tags.
 */
public static String  _dl_onerror(String _error,int _statuscode) throws Exception{
_profileerror(_error);
return "";
}
/**
 * Progress of a "DL" download is shown through _dlprg, which picks main or the notification.
 */
public static String  _dl_onprogress(String _id,int _progress,long _downloaded,long _totalsize) throws Exception{
_dlprg(_progress);
return "";
}
/**
 * The save runs as a resumable sub so the file copy can wait for Copy2Async without blocking the
 * caller.
 */
public static void  _dl_onsucess(String _id,String _dir,String _filename,long _filesize) throws Exception{
ResumableSub_DL_onSucess rsub = new ResumableSub_DL_onSucess(null,_id,_dir,_filename,_filesize);
rsub.resume(processBA, null);
}
/**
 * Saves one downloaded post file: a video is byte-copied and gets a thumbnail in slot 0, an image
 * is decoded and re-encoded; then the media scanner is told and main is notified.
 */
public static class ResumableSub_DL_onSucess extends BA.ResumableSub {
public ResumableSub_DL_onSucess(downloader parent,String _id,String _dir,String _filename,long _filesize) {
this.parent = parent;
this._id = _id;
this._dir = _dir;
this._filename = _filename;
this._filesize = _filesize;
}
downloader parent;
String _id;
String _dir;
String _filename;
long _filesize;
/**
 * These fields keep locals alive between resume calls, since a wait returns from resume and
 * re-enters it later.
 */
JavaObject _j = null;
File.OutputStreamWrapper _vout = null;
boolean _success = false;
IntentWrapper _i = null;
File.OutputStreamWrapper _ou = null;

// Flattened Wait For state machine; on an exception the sub continues at catchState.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
break;

case 1:
state = 23;
catchState = 22;
state = 3;
break;

case 3:
state = 4;
catchState = 22;
// A single download is one item, so the batch count is set to 1.
downloader._tedad = 1;
break;

case 4:
state = 15;
// The branch follows main._format, which _post_onnext sets to ".mp4" or ".jpg" just before
// Download("DL"); any value other than ".mp4" takes the image branch.
if (downloader.mostCurrent._main._format.equals(".mp4")) {
state = 6;
} else {
state = 14;
}
break;

case 6:
state = 7;
_j = new JavaObject();
_j.InitializeContext(processBA);
// getThumbnail is the public method at the end of this class, reached by name through JavaObject;
// its preview bitmap fills slot 0.
downloader._images[0] = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) _j.RunMethod("getThumbnail", new Object[]{File.Combine(_dir,_filename)}));
_vout = new File.OutputStreamWrapper();
// The target keeps the downloaded file's name inside main._filepath, and append false overwrites
// an existing file of that name.
_vout = File.OpenOutput(File.getDirRootExternal()+downloader.mostCurrent._main._filepath,_filename,false);
// WaitFor registers this sub for the "complete" event and returns; the copy raises it with a
// success flag, and resume continues at state 24 with the flag in result[0].
Common.WaitFor("complete", processBA, this, File.Copy2Async(processBA, File.OpenInput(_dir,_filename).getObject(), _vout.getObject()));
state = 24;
return;

case 24:
state = 7;
_success = (Boolean) result[0];
break;

case 7:
state = 12;
// The output stream is closed on both outcomes: success goes through state 9 and failure closes it
// here, and both then reach the scan broadcast.
if (_success) {
state = 9;
}else {
_vout.Close();
}
break;

case 9:
state = 12;
_vout.Close();
break;

case 12:
state = 15;
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+File.Combine(File.getDirRootExternal()+downloader.mostCurrent._main._filepath,_filename));
Phone.SendBroadcastIntent(_i.getObject());
break;

case 14:
state = 15;
// The bitmap is stored both in main._bmp and in slot 0, with its name in slot 0 of _imagesname, so
// main can show and name it.
downloader.mostCurrent._main._bmp = Common.LoadBitmap(_dir,_filename);
downloader._images[0] = downloader.mostCurrent._main._bmp;
downloader._imagesname[0] = _filename;
_ou = new File.OutputStreamWrapper();
// For images the target is opened with append false, as for a video. The bitmap is re-encoded as
// JPEG at quality 100 instead of copying the downloaded bytes.
_ou = File.OpenOutput(File.getDirRootExternal()+downloader.mostCurrent._main._filepath,_filename,false);
downloader.mostCurrent._main._bmp.WriteToStream(_ou.getObject(),100,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_ou.Close();
_i = new IntentWrapper();
_i.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+File.Combine(File.getDirRootExternal()+downloader.mostCurrent._main._filepath,_filename));
Phone.SendBroadcastIntent(_i.getObject());
break;

case 15:
state = 20;
// When main is paused nothing more happens here; no notification is built on this path.
if (!Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())) {
state = 17;
}
break;

case 17:
state = 20;
Common.CallSubNew(processBA,downloader.mostCurrent._main.getObject(),"PostDlSuccess");
break;

case 20:
state = 23;
break;

// Catch target: logs the message of the exception the loop recorded with setLastException, then
// ends the sub.
case 22:
state = 23;
catchState = 0;
Common.LogImpl("616711715",Common.LastException(processBA).getMessage(),0);
break;

case 23:
state = -1;
catchState = 0;
break;
}
        } catch (Exception e) {
            // catchState 0 means no handler is active at this point, so the exception leaves
            // resume.
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Errors of the single-video "DL2" download use the shared error path.
 */
public static String  _dl2_onerror(String _error,int _statuscode) throws Exception{
_profileerror(_error);
return "";
}
/**
 * Progress of the single-video download is shown through _dlprg.
 */
public static String  _dl2_onprogress(String _id,int _progress,long _downloaded,long _totalsize) throws Exception{
_dlprg(_progress);
return "";
}
/**
 * The downloaded video is only handed to main's VideoDownload with its directory and name while
 * main is active; while it is paused this handler does nothing.
 */
public static String  _dl2_onsucess(String _id,String _dir,String _filename,long _filesize) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,downloader.mostCurrent._main.getObject(),"VideoDownload",(Object)(_dir),(Object)(_filename));
 };
return "";
}
/**
 * Below 100 shows progress, at 100 or more reports completion; either way main is called when
 * active, after cancelling notification id 6, and the notification is used otherwise. For example
 * 42 with main paused updates the notification to 42% as not done. Exceptions are logged and not
 * thrown.
 */
public static String  _dlprg(int _progress) throws Exception{
try { if (_progress<100) { 
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_notif.IsInitialized()) { 
_notif.Cancel((int) (6));};
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,downloader.mostCurrent._main.getObject(),"DownloadingPro",(Object)(_progress));
 }else {
_notification_withprogress(_progress,anywheresoftware.b4a.keywords.Common.False);
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
if (_notif.IsInitialized()) { 
_notif.Cancel((int) (6));};
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,downloader.mostCurrent._main.getObject(),"DownloadDone");
 }else {
_notification_withprogress(_progress,anywheresoftware.b4a.keywords.Common.True);
 };
 };
 } 
       catch (Exception e29) {
			processBA.setLastException(e29);
anywheresoftware.b4a.keywords.Common.LogImpl("615794195",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Downloads _videoes[_index] under tag "DL2" with headers rebuilt from the saved cookie; an index
 * outside the array raises an exception that is caught and logged here.
 */
public static String  _dlsinglevideo(int _index) throws Exception{
String _cookie = "";
try {
_cookie = _sharedpreferences.GetString("ResultCookie","");
// The same header set is built in _downloadstories, _postdl and _prodownload; a change to one of
// them may need the same change in the others.
_retrofit.SetHeaders = (Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Accept"),(Object)("*/*"),(Object)("Connection"),(Object)("close"),(Object)("Accept-Language"),(Object)("en;q=1, ru;q=0.9, ar;q=0.8"),(Object)("X-IG-Connection-Type"),(Object)("WiFi"),(Object)("X-IG-Capabilities"),(Object)("AQ=="),(Object)("User-Agent"),(Object)("Instagram "+_vname.trim()+" Android (28/9; 411dpi; 1080x2220; Xiaomi; Redmi 7; Redmi 7; Snapdragon 450; en_US)"),(Object)("Cookie"),(Object)(_cookie)}).getObject());
_retrofit.Download("DL2",_videoes[_index]);
}
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.LogImpl("615466507",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Re-initializes the shared _retrofit with a 30 second connect timeout and sends a GET for _url
 * plus "?__a=1&__d=dis" under _tag, so the reply goes to that tag's _onnext handler.
 */
public static String  _downloadstories(String _url,String _tag) throws Exception{
Builder _b = null;
String _cookie = "";
_b = new Builder();
_b.Initialize(processBA).baseUrl("https://www.instagram.com/");
_b.connectTimeout((int) (30000));
_b.HeaderRuntime("ADD");
_retrofit.Initialize(processBA,_b);
_cookie = _sharedpreferences.GetString("ResultCookie","");
// A cookie of three characters or fewer after trimming counts as absent; no request is sent and
// "ACCESS_DENIED" is reported through _profileerror. An empty cookie, for example, takes this
// path.
if (_cookie.trim().length()>3) { 
_retrofit.SetHeaders = (Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Accept"),(Object)("*/*"),(Object)("Connection"),(Object)("close"),(Object)("Accept-Language"),(Object)("en;q=1, ru;q=0.9, ar;q=0.8"),(Object)("X-IG-Connection-Type"),(Object)("WiFi"),(Object)("X-IG-Capabilities"),(Object)("AQ=="),(Object)("User-Agent"),(Object)("Instagram "+_vname.trim()+" Android (28/9; 411dpi; 1080x2220; Xiaomi; Redmi 7; Redmi 7; Snapdragon 450; en_US)"),(Object)("Cookie"),(Object)(_cookie)}).getObject());
_retrofit.Get(_tag,_url+"?__a=1&__d=dis",(Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{}).getObject()));
 }else {
_profileerror("ACCESS_DENIED");
 };
return "";
}
public static String  _getstories_onerror(String _error,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("616384001",_error,0);
return "";
}
/**
 * Builds a story batch: arrays are sized from media_count, then every entry of items queues its
 * first image candidate under index _tedad; a media_type 2 entry with video_versions also records
 * its video URL in the same slot.
 */
public static String  _getstories_onnext(Amir_ResponseBody _body) throws Exception{
JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
int _tedad_all = 0;
List _items = null;
_json = new JSONParser();
_json.Initialize(_body.getString());
_root = _json.NextObject();
_tedad_all = (int) (BA.ObjectToNumber(_root.Get("media_count")));
// Both counters restart at 0 so _slide_ondownloaddone counts this batch from the beginning.
_tedad = 0;
_downloaded = 0;
_images = new CanvasWrapper.BitmapWrapper[_tedad_all];
for (int _i = 0; _i < _images.length; _i++) {
_images[_i] = new CanvasWrapper.BitmapWrapper();
}
_videoes = new String[_tedad_all];
Arrays.fill(_videoes,"");
_isvideo = new boolean[_tedad_all];
_items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("items"));
final int _count = _items.getSize();
for (int _i = 0; _i < _count; _i++) {
anywheresoftware.b4a.objects.collections.Map _item = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _items.Get(_i));
int _media_type = (int) (BA.ObjectToNumber(_item.Get("media_type")));
anywheresoftware.b4a.objects.collections.Map _imageversions = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _item.Get("image_versions2"));
List _imgs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _imageversions.Get("candidates"));
// The first candidate is the one taken; the image is queued for videos as well, serving as their
// preview.
String _photo_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _imgs.Get(0))).Get("url"));
if (_media_type==2) {
List _videoitems = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _item.Get("video_versions"));
if (_videoitems.IsInitialized()) {
String _video_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _videoitems.Get(0))).Get("url"));
_isvideo[_tedad] = true;
_videoes[_tedad] = _video_url;
}
}
_multirequest._add(_createrequest("download",_photo_url.trim(),(Object[]) Common.Null),_tedad);
_tedad++;
}
// Names are sized to the number of items actually queued, which is the final _tedad.
_imagesname = new String[_tedad];
Arrays.fill(_imagesname,"");
// Starting the multirequest sends the queued requests; each completion then arrives at
// _slide_ondownloaddone.
_multirequest._start();
return "";
}
/**
 * Sets the base URL, 20 second connect and write timeouts and the TLS compatibility option;
 * callers add HeaderRuntime themselves afterwards.
 */
public static String  _initbuilder(Builder _b,String _url) throws Exception{
Common.LogImpl("615269889",_url,0);
_b.Initialize(processBA);
_b.baseUrl(_url);
_b.connectTimeout(20000);
_b.writeTimeout(20000);
_b.OkHttpTLSCompat();
return "";
}
/**
 * Builds a fresh notification on every call with a progress bar out of 100, alerting only once and
 * cancelled on tap, and posts it as id 6 so each call replaces the previous one; _done chooses
 * between the two titles. The main activity object is passed to the builder.
 */
public static String  _notification_withprogress(int _progress,boolean _done) throws Exception{
nb6 _nb = null;
String _percent = "";
try {
_nb = new nb6();
_nb._initialize(processBA,"default",B4AApplication.getLabelName(),"DEFAULT")._smallicon(_nopic);
_nb._progress(_progress,100,false);
_nb._onlyalertonce(true);
_nb._autocancel(true);
_percent = BA.NumberToString(_progress)+"%";
if (_done) {
_notif = _nb._build("\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!",_percent,_percent,downloader.mostCurrent._main.getObject());
_notif.Notify(6);
} else {
_notif = _nb._build("\u062f\u0631\u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0641\u0627\u06cc\u0644...",_percent,_percent,downloader.mostCurrent._main.getObject());
_notif.Notify(6);
}
}
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.LogImpl("615204368",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Clipboard watcher event: a copied text containing "instagram.com" opens main with _fastdl set to
 * 1, but only while a file named fs exists in the internal directory.
 */
public static String  _copywatch_oncopied() throws Exception{
try {
if (BClipboard.getText(processBA).contains("instagram.com")) {
if (File.Exists(File.getDirInternal(),"fs")) {
downloader.mostCurrent._main._fastdl = 1;
Common.StartActivity(processBA,downloader.mostCurrent._main.getObject());
}
}
}
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("615073293",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _post_onerror(String _error,int _statuscode) throws Exception{
_profileerror(_error);
return "";
}
/**
 * Handles the "Post" reply in two shapes: a body containing "graphql" is read as a shortcode_media
 * object, otherwise a body containing "items" is read by media_type. Single files go to
 * Download("DL"); multi-item posts become a multirequest batch.
 */
public static String  _post_onnext(Amir_ResponseBody _body) throws Exception{
JSONParser _json = null;
try {
final int _limit = _images.length;
for (int _i = 0; _i <= _limit; _i++) {
// Slot 0's video is cleared so the previous result's video does not carry over. Its picture is
// cleared only while the arrays still hold a single element.
if (_images.length<=1) {
_images[0] = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
}
_videoes[0] = "";
_isvideo[0] = false;
}
// The raw reply is written to json.txt in the external root, replacing the previous contents.
File.WriteString(File.getDirRootExternal(),"json.txt",_body.getString());
_json = new JSONParser();
_json.Initialize(_body.getString());
Common.LogImpl("616056332",_body.getString(),0);
// The check is a plain substring test on the whole body, so "graphql" anywhere in it selects the
// first branch before "items" is considered.
if (_body.getString().contains("graphql")) {
anywheresoftware.b4a.objects.collections.Map _root = _json.NextObject();
anywheresoftware.b4a.objects.collections.Map _graphql = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _root.Get("graphql"));
anywheresoftware.b4a.objects.collections.Map _media = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _graphql.Get("shortcode_media"));
_isvideo[0] = BA.ObjectToBoolean(_media.Get("is_video"));
_videoes[0] = BA.ObjectToString(_media.Get("video_url"));
anywheresoftware.b4a.objects.collections.Map _captions = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _media.Get("edge_media_to_caption"));
List _edges = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _captions.Get("edges"));
// The loop keeps only the node of the last edge, so _posttitle becomes the last caption's text;
// with no edges the title keeps its previous value.
if (_edges.getSize()>0) {
final int _last = _edges.getSize()-1;
anywheresoftware.b4a.objects.collections.Map _node = null;
for (int _i = 0; _i <= _last; _i++) {
anywheresoftware.b4a.objects.collections.Map _edge = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _edges.Get(_i));
_node = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _edge.Get("node"));
}
_posttitle = BA.ObjectToString(_node.Get("text"));
}
// GraphSidecar maps to 0, GraphImage to 1 and GraphVideo to 2; any other type name gives -1,
// matches no case and downloads nothing, but the title is still sent below.
switch (BA.switchObjectToInt(_media.Get("__typename"),"GraphSidecar","GraphImage","GraphVideo")) {
case 0: {
anywheresoftware.b4a.objects.collections.Map _sidecar = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _media.Get("edge_sidecar_to_children"));
List _children = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _sidecar.Get("edges"));
// A sidecar becomes a batch: arrays are resized to the child count and each child is queued under
// its own index.
_tedad = 0;
_downloaded = 0;
_images = new CanvasWrapper.BitmapWrapper[_children.getSize()];
for (int _i = 0; _i < _images.length; _i++) {
_images[_i] = new CanvasWrapper.BitmapWrapper();
}
_videoes = new String[_children.getSize()];
Arrays.fill(_videoes,"");
_isvideo = new boolean[_children.getSize()];
final int _count = _children.getSize();
for (int _i = 0; _i < _count; _i++) {
anywheresoftware.b4a.objects.collections.Map _child = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _children.Get(_i));
anywheresoftware.b4a.objects.collections.Map _childnode = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _child.Get("node"));
String _display_url = BA.ObjectToString(_childnode.Get("display_url"));
_isvideo[_tedad] = BA.ObjectToBoolean(_childnode.Get("is_video"));
if (_isvideo[_tedad]) {
_videoes[_tedad] = BA.ObjectToString(_childnode.Get("video_url"));
}
_multirequest._add(_createrequest("download",_display_url.trim(),(Object[]) Common.Null),_tedad);
_tedad++;
}
_imagesname = new String[_tedad];
Arrays.fill(_imagesname,"");
_multirequest._start();
break;
}
case 1:
// The format is set before Download so _dl_onsucess takes the matching image or video branch.
downloader.mostCurrent._main._format = ".jpg";
_retrofit.Download("DL",BA.ObjectToString(_media.Get("display_url")));
break;
case 2:
downloader.mostCurrent._main._format = ".mp4";
_retrofit.Download("DL",BA.ObjectToString(_media.Get("video_url")));
break;
}
} else if (_body.getString().contains("\"items\"")) {
anywheresoftware.b4a.objects.collections.Map _root = _json.NextObject();
List _items = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _root.Get("items"));
anywheresoftware.b4a.objects.collections.Map _item = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _items.Get(0));
int _media_type = (int) (BA.ObjectToNumber(_item.Get("media_type")));
// Media type 1 is read as a photo, 2 as a video and 8 as a carousel; any other type downloads
// nothing.
if (_media_type==1) {
anywheresoftware.b4a.objects.collections.Map _first = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _items.Get(0));
anywheresoftware.b4a.objects.collections.Map _imageversions = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _first.Get("image_versions2"));
List _imgs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _imageversions.Get("candidates"));
String _photo_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _imgs.Get(0))).Get("url"));
anywheresoftware.b4a.objects.collections.Map _caption = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _first.Get("caption"));
Common.LogImpl("616056458",BA.ObjectToString(_caption),0);
_posttitle = _caption.IsInitialized() ? BA.ObjectToString(_caption.Get("text")) : "";
downloader.mostCurrent._main._format = ".jpg";
_retrofit.Download("DL",_photo_url);
} else if (_media_type==2) {
anywheresoftware.b4a.objects.collections.Map _first = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _items.Get(0));
List _videoitems = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _first.Get("video_versions"));
String _video_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _videoitems.Get(0))).Get("url"));
Common.LogImpl("616056442",_video_url,0);
anywheresoftware.b4a.objects.collections.Map _caption = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _first.Get("caption"));
String _captiontext = _caption.IsInitialized() ? BA.ObjectToString(_caption.Get("text")) : "";
Common.LogImpl("616056445",_captiontext,0);
// The video URL goes into slot 0, which exists because every earlier reset or allocation leaves at
// least one slot.
_isvideo[0] = true;
_videoes[0] = _video_url;
_posttitle = _captiontext;
downloader.mostCurrent._main._format = ".mp4";
_retrofit.Download("DL",_video_url);
} else if (_media_type==8) {
// Carousel handling mirrors the sidecar branch; a child is marked as a video only when its type is
// 2 and it has video_versions.
List _m = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _item.Get("carousel_media"));
_tedad = 0;
_downloaded = 0;
_images = new CanvasWrapper.BitmapWrapper[_m.getSize()];
for (int _i = 0; _i < _images.length; _i++) {
_images[_i] = new CanvasWrapper.BitmapWrapper();
}
_videoes = new String[_m.getSize()];
Arrays.fill(_videoes,"");
_isvideo = new boolean[_m.getSize()];
final int _count = _m.getSize();
anywheresoftware.b4a.objects.collections.Map _ms = null;
for (int _i = 0; _i < _count; _i++) {
anywheresoftware.b4a.objects.collections.Map _md = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _m.Get(_i));
int _md_type = (int) (BA.ObjectToNumber(_md.Get("media_type")));
Common.LogImpl("616056408",BA.NumberToString(_md_type),0);
anywheresoftware.b4a.objects.collections.Map _imageversions = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _md.Get("image_versions2"));
List _imgs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _imageversions.Get("candidates"));
String _photo_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _imgs.Get(0))).Get("url"));
Common.LogImpl("616056413",_photo_url,0);
List _videoitems = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _md.Get("video_versions"));
if (_videoitems.IsInitialized()) {
String _video_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _videoitems.Get(0))).Get("url"));
Common.LogImpl("616056419",_video_url,0);
if (_md_type==2) {
_isvideo[_tedad] = true;
_videoes[_tedad] = _video_url;
}
}
// The caption is read from the parent item on each pass, and after the loop its text becomes the
// title, or an empty string when there is no caption.
_ms = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _item.Get("caption"));
Common.LogImpl("616056426",BA.ObjectToString(_ms),0);
_multirequest._add(_createrequest("download",_photo_url.trim(),(Object[]) Common.Null),_tedad);
_tedad++;
}
_posttitle = _ms.IsInitialized() ? BA.ObjectToString(_ms.Get("text")) : "";
_imagesname = new String[_tedad];
Arrays.fill(_imagesname,"");
_multirequest._start();
}
}
// The body is released only after all reads of getString, and the title is sent once the download
// or batch has been started.
_body.Release();
if (!Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())) {
Common.CallSubNew2(processBA,downloader.mostCurrent._main.getObject(),"SetPostTitle",_posttitle);
}
}
       catch (Exception e120) {
			processBA.setLastException(e120);
Common.LogImpl("616056475","Post_onNext",0);
Common.LogImpl("616056476",Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Starts a post lookup: _imagesname shrinks to one slot, the shared _retrofit is rebuilt to follow
 * redirects, and the GET for the link plus "?__a=1&__d=dis" goes out under tag "Post".
 */
public static String  _postdl(String _postlink) throws Exception{
Builder _bs = null;
String _cookie = "";
try { _imagesname = new String[(int) (1)];
java.util.Arrays.fill(_imagesname,"");
_bs = new Builder();
_bs.Initialize(processBA).baseUrl("https://www.instagram.com/");
_bs.HeaderRuntime("ADD");
_bs.FollowRedirects(anywheresoftware.b4a.keywords.Common.True);
_bs.FollowSslRedirects(anywheresoftware.b4a.keywords.Common.True);
_retrofit.Initialize(processBA,_bs);
_cookie = _sharedpreferences.GetString("ResultCookie","");
_retrofit.SetHeaders = (Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Accept"),(Object)("*/*"),(Object)("Connection"),(Object)("close"),(Object)("Accept-Language"),(Object)("en;q=1, ru;q=0.9, ar;q=0.8"),(Object)("X-IG-Connection-Type"),(Object)("WiFi"),(Object)("X-IG-Capabilities"),(Object)("AQ=="),(Object)("User-Agent"),(Object)("Instagram "+_vname.trim()+" Android (28/9; 411dpi; 1080x2220; Xiaomi; Redmi 7; Redmi 7; Snapdragon 450; en_US)"),(Object)("Cookie"),(Object)(_cookie)}).getObject());
_retrofit.Get("Post",_postlink+"?__a=1&__d=dis",(Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{}).getObject()));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("615400978",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Allocates the static globals; the media arrays start with one slot so slot 0 exists before any
 * batch, while _imagesname starts empty until a request resizes it.
 */
public static String  _process_globals() throws Exception{
_copywatch = new ListenToCopy();
_nopic = new CanvasWrapper.BitmapWrapper();
_images = new CanvasWrapper.BitmapWrapper[(int) (1)];
{
int d0 = _images.length;
for (int i0 = 0;i0 < d0;i0++) {
_images[i0] = new CanvasWrapper.BitmapWrapper();
}
}
;
_isvideo = new boolean[(int) (1)];
;
_videoes = new String[(int) (1)];
java.util.Arrays.fill(_videoes,"");
_posttitle = "";
_sharedpreferences = new ir.jokar.sharedpreference.wrapper();
_vname = "";
_retrofit = new sylavio.retrofit.Retrofit();
// Both counters start at 1; each batch handler resets them to 0 before queuing.
_tedad = (int) (1);
_downloaded = (int) (1);
_multirequest = new amir_multirequest();
_notif = new anywheresoftware.b4a.objects.NotificationWrapper();
_imagesname = new String[(int) (0)];
java.util.Arrays.fill(_imagesname,"");
return "";
}
/**
 * Errors of the profile picture download use the shared error path.
 */
public static String  _prodl_onerror(String _error,int _statuscode) throws Exception{
_profileerror(_error);
return "";
}
/**
 * Progress of the profile picture download is shown through _dlprg.
 */
public static String  _prodl_onprogress(String _id,int _progress,long _downloaded,long _totalsize) throws Exception{
_dlprg(_progress);
return "";
}
/**
 * While main is active the file is handed to ProDownSuccess; while it is paused the picture is
 * decoded, saved as JPEG under a random name, scanned, and a done notification is shown.
 */
public static String  _prodl_onsucess(String _id,String _dir,String _filename,long _filesize) throws Exception{
List _fl = null;
int _i = 0;
File.OutputStreamWrapper _ou = null;
IntentWrapper _intent = null;
try { if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,downloader.mostCurrent._main.getObject(),"ProDownSuccess",(Object)(_dir),(Object)(_filename));
 }else {
downloader.mostCurrent._main._bmp = Common.LoadBitmap(_dir,_filename);
_fl = File.ListFiles(File.getDirRootExternal()+downloader.mostCurrent._main._filepath);
{
final int limit329 = (int) (_fl.getSize()-1);
// Walks the listing without acting on it.
for (_i = 0;_i <= limit329 ;_i++ ) {
 }
};
// The name is main._picname, an underscore and a six-digit random number; for example a picname of
// abc and 482913 give abc_482913.jpg.
downloader.mostCurrent._main._rand = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (111111),(int) (999999)));
// The save is skipped when a file of that name is already listed, yet the done notification below
// is still shown.
if (_fl.IndexOf(downloader.mostCurrent._main._picname+"_"+downloader.mostCurrent._main._rand+".jpg")==-1) { 
_ou = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append true is used. The encoding is always JPEG, so the name ends in .jpg, as checked above.
_ou = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+downloader.mostCurrent._main._filepath,downloader.mostCurrent._main._picname+"_"+downloader.mostCurrent._main._rand+".jpg",anywheresoftware.b4a.keywords.Common.True);
downloader.mostCurrent._main._bmp.WriteToStream(_ou.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_imagesname[(int) (0)] = downloader.mostCurrent._main._picname+"_"+downloader.mostCurrent._main._rand+".jpg";
_ou.Close();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+downloader.mostCurrent._main._filepath,downloader.mostCurrent._main._picname+"_"+downloader.mostCurrent._main._rand+".jpg"));
Phone.SendBroadcastIntent(_intent.getObject());
 };
_notification_withprogress((int) (100),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
anywheresoftware.b4a.keywords.Common.LogImpl("615925277",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Requests a profile's JSON under tag "Profile" with a new local Retrofit, leaving the shared
 * _retrofit as it was; _tedad is set to 1 and _imagesname to one slot.
 */
public static String  _prodownload(String _username) throws Exception{
Builder _b = null;
sylavio.retrofit.Retrofit _r = null;
String _url = "";
String _cookie = "";
try { _imagesname = new String[(int) (1)];
java.util.Arrays.fill(_imagesname,"");
_tedad = (int) (1);
// The username is trimmed and placed between the site root and the query suffix, so " abc "
// becomes the path abc/ followed by the query.
_url = "https://www.instagram.com/"+_username.trim()+"/?__a=1&__d=dis/";
_b = new Builder();
_initbuilder(_b,_url);
_b.HeaderRuntime("ADD");
_r = new sylavio.retrofit.Retrofit();
_r.Initialize(processBA,_b);
_cookie = _sharedpreferences.GetString("ResultCookie","");
_r.SetHeaders = (Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("Accept"),(Object)("*/*"),(Object)("Connection"),(Object)("close"),(Object)("Accept-Language"),(Object)("en;q=1, ru;q=0.9, ar;q=0.8"),(Object)("X-IG-Connection-Type"),(Object)("WiFi"),(Object)("X-IG-Capabilities"),(Object)("AQ=="),(Object)("User-Agent"),(Object)("Instagram "+_vname.trim()+" Android (28/9; 411dpi; 1080x2220; Xiaomi; Redmi 7; Redmi 7; Snapdragon 450; en_US)"),(Object)("Cookie"),(Object)(_cookie)}).getObject());
_r.Get("Profile",_url,(Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{}).getObject()));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("615335446",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
public static String  _profile_onerror(String _error,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("615597569",_error,0);
_profileerror(_error);
return "";
}
/**
 * Reads graphql.user.profile_pic_url_hd, releases the body, then downloads that URL under tag
 * "ProDl" with a new client built by _initbuilder on a CDN base address.
 */
public static String  _profile_onnext(sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
String _profilepic_url = "";
sylavio.retrofit.Retrofit _r = null;
Builder _b = null;
try { {
final int step408 = 1;
final int limit408 = _images.length;
_i = (int) (0) ;
for (;_i <= limit408 ;_i = _i + step408 ) {
if (_images.length<=1) { 
_images[(int) (0)] = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);};
_videoes[(int) (0)] = "";
_isvideo[(int) (0)] = anywheresoftware.b4a.keywords.Common.False;
 }
};
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_body.getString());
_root = _json.NextObject();
_data = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _root.Get("graphql"));
// A reply without graphql or user fails here; the exception is caught below and only logged.
_profilepic_url = BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map) _data.Get("user"))).Get("profile_pic_url_hd"));
_body.Release();
_r = new sylavio.retrofit.Retrofit();
_b = new Builder();
_initbuilder(_b,"https://instagram.fmct5-1.fna.fbcdn.net/");
_r.Initialize(processBA,_b);
_r.Download("ProDl",_profilepic_url);
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("615532054",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Shared error sink: main's DownloadErr receives the message while it is active, and a short toast
 * is shown while it is paused.
 */
public static String  _profileerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("615728641",_error,0);
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,downloader.mostCurrent._main.getObject(),"DownloadErr",(Object)(_error));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطا در بارگیری فایل!"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs once per service creation: gets the version name for the User-Agent, loads the notification
 * icon, starts the clipboard watcher and initializes preferences; a failure is logged and the
 * service keeps running.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pk = null;
try { _pk = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// The installed version name goes into every User-Agent, with "211.0.0" used when it comes back
// blank or the app is not installed.
try { _vname = _pk.GetVersionName("com.instagram.android"); } catch (Exception e5) { _vname = ""; }
if (_vname.trim().equals("")) { 
_vname = "211.0.0";};
_nopic = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nopic.png");
_copywatch.Initialize(processBA,"copywatch");
_sharedpreferences.Initialize();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("614942218",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * While the internal file fs exists, a new start of this service is scheduled 5000 ms after now,
 * outside device sleep.
 */
public static String  _service_destroy() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fs")) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+(long) (5000),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Leaves automatic foreground mode and configures _multirequest with the site base URL, automatic
 * start and retry on failure; this must happen before any handler calls _add or _start. getObject
 * passes this class so the slide events come back here.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
Builder _b = null;
try { mostCurrent._service.StopAutomaticForeground();
_b = new Builder();
_b.Initialize(processBA).baseUrl("https://www.instagram.com/");
_multirequest._initialize(processBA,getObject(),_b);
_multirequest._setstartauto(anywheresoftware.b4a.keywords.Common.True);
_multirequest._setretryonfailure(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("615007754",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * The save runs as a resumable sub so each image copy can wait for Copy2Async.
 */
public static void  _slide_ondownloaddone(Object _tag,Object[] _b) throws Exception{
ResumableSub_slide_onDownloadDone rsub = new ResumableSub_slide_onDownloadDone(null,_tag,_b);
rsub.resume(processBA, null);
}
/**
 * Handles one finished item of a batch: copies an image into the target folder, fills its slot,
 * counts it, and reports the end of the batch or a failed item.
 */
public static class ResumableSub_slide_onDownloadDone extends BA.ResumableSub {
public ResumableSub_slide_onDownloadDone(downloader parent,Object _tag,Object[] _b) {
this.parent = parent;
this._tag = _tag;
this._b = _b;
}
downloader parent;
Object _tag;
Object[] _b;
boolean _issuccess = false;
String _path = "";
String _name = "";
File.OutputStreamWrapper _out = null;
boolean _success = false;
nb6 _n = null;

// Flattened Wait For state machine; on an exception the sub continues at catchState.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
break;

case 1:
state = 50;
catchState = 49;
state = 3;
break;

case 3:
state = 4;
catchState = 49;
break;

case 4:
state = 7;
if ((downloader._downloaded)==2) { 
state = 6;
}
break;

case 6:
state = 7;
break;

case 7:
state = 12;
// ShowBgroot is called on main for every finished item while main is active, whether the item
// succeeded or not.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
state = 9;
}
break;

case 9:
state = 12;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,downloader.mostCurrent._main.getObject(),"ShowBgroot");
break;

case 12:
state = 13;
// The success flag is read first; on failure the file fields are still read but only the error
// branch uses the flag afterwards.
_issuccess = BA.ObjectToBoolean(_b[(int) (0)]);
_path = BA.ObjectToString(_b[(int) (2)]);
// The multirequest completion array is read at fixed positions: 0 is the success flag, 1 the file
// name and 2 the directory.
_name = BA.ObjectToString(_b[(int) (1)]);
break;

case 13:
state = 26;
if (_issuccess) { 
state = 15;
}
break;

case 15:
state = 16;
break;

case 16:
state = 19;
// The tag is converted to a number and used as the slot index; for a video slot the copy is
// skipped and only the slot is filled.
if (downloader._isvideo[(int) (BA.ObjectToNumber(_tag))]==anywheresoftware.b4a.keywords.Common.False) { 
state = 18;
}
break;

case 18:
state = 19;
_out = new File.OutputStreamWrapper();
// Images are copied into _filepath under File.DirRootExternal. Videos are not copied here; their
// URL stays in _videoes for _dlsinglevideo.
_out = File.OpenOutput(File.getDirRootExternal()+downloader.mostCurrent._main._filepath,_name,false);
// The copy waits for "complete" and resumes at state 51 with the success flag in result[0].
Common.WaitFor("complete", processBA, this, File.Copy2Async(processBA, File.OpenInput(_path,_name).getObject(), _out.getObject()));
state = 51;
return;

case 51:
state = 19;
_success = (Boolean) result[0];
_out.Close();
// After closing the stream the gallery is refreshed for the copied file through rhcodehelper.
downloader.mostCurrent._rhcodehelper._refreshgallery(processBA,File.getDirRootExternal()+downloader.mostCurrent._main._filepath,_name);
break;

case 19:
state = 20;
// The slot's bitmap is loaded from the original download location, not from the copy, so it works
// for both images and video previews.
downloader._images[(int) (BA.ObjectToNumber(_tag))].Initialize(_path,_name);
downloader._imagesname[(int) (BA.ObjectToNumber(_tag))] = _name;
break;

case 20:
state = 25;
// _downloaded starts at 0 and only grows while below _tedad, so it reaches _tedad with the last
// saved file.
if (downloader._downloaded<downloader._tedad) { 
state = 22;
}
break;

case 22:
state = 25;
downloader._downloaded = (int) (downloader._downloaded+1);
break;

case 25:
state = 26;
break;

case 26:
state = 47;
// The batch ends when the count reaches _tedad; with three items the third successful save moves
// _downloaded from 2 to 3 and takes this branch. A failed item does not advance _downloaded.
if ((downloader._downloaded)==downloader._tedad) { 
state = 28;
}else {
state = 36;
}
break;

case 28:
state = 29;
break;

case 29:
state = 34;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
state = 31;
}else {
state = 33;
}
break;

case 31:
state = 34;
// DownloadEnd tells an active main that every item of the batch is saved.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,downloader.mostCurrent._main.getObject(),"DownloadEnd");
break;

case 33:
state = 34;
downloader._notif = new NotificationWrapper();
_n = new nb6();
_n._initialize(processBA,"default",B4AApplication.getLabelName(),"DEFAULT")._smallicon(downloader._nopic);
_n._onlyalertonce(anywheresoftware.b4a.keywords.Common.True);
_n._autocancel(anywheresoftware.b4a.keywords.Common.True);
// The completion notification uses id 4, apart from the id 6 used for progress, so the two do not
// replace each other.
downloader._notif = _n._build("InstaDownloader","\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f!",BA.NumberToString(0),downloader.mostCurrent._main.getObject());
downloader._notif.Notify((int) (4));
break;

case 34:
state = 47;
break;

case 36:
state = 37;
break;

case 37:
state = 46;
// When the item failed and the batch is not complete, an active main receives SlideDlErr; while it
// is paused nothing is shown.
if (_issuccess==anywheresoftware.b4a.keywords.Common.False) { 
state = 39;
}
break;

case 39:
state = 40;
break;

case 40:
state = 45;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,downloader.mostCurrent._main.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
state = 42;
}
break;

case 42:
state = 45;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,downloader.mostCurrent._main.getObject(),"SlideDlErr");
break;

case 45:
state = 46;
break;

case 46:
state = 47;
break;

case 47:
state = 50;
break;

case 49:
// Catch target: logs the handler name and the recorded exception message, then ends the sub.
state = 50;
catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("616973862","slide_onDownloadDone",0);
anywheresoftware.b4a.keywords.Common.LogImpl("616973863",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
break;

case 50:
state = -1;
catchState = 0;
break;
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * First step of a story download: resets _imagesname to one slot and sends the given argument as
 * the request URL under tag "storyusername"; the reply handler then sends the second request.
 */
public static String  _storydl(String _username) throws Exception{
try { _imagesname = new String[(int) (1)];
java.util.Arrays.fill(_imagesname,"");
_downloadstories(_username,"storyusername");
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("616121861","PostDl",0);
anywheresoftware.b4a.keywords.Common.LogImpl("616121862",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Errors of the first story step are only logged; main is not told.
 */
public static String  _storyusername_onerror(String _error,int _statuscode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("616252929",_error,0);
return "";
}
/**
 * Clears slot 0 for the next result, reads logging_page_id from the profile JSON and asks for that
 * user's reel media under tag "getstories", which _getstories_onnext turns into a batch.
 */
public static String  _storyusername_onnext(sylavio.retrofit.Amir_ResponseBody _body) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.JSONParser _json = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
{
final int step447 = 1;
final int limit447 = _images.length;
_i = (int) (0) ;
for (;_i <= limit447 ;_i = _i + step447 ) {
if (_images.length<=1) { 
_images[(int) (0)] = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);};
if (_videoes.length<=1) { 
_videoes[(int) (0)] = "";
_isvideo[(int) (0)] = anywheresoftware.b4a.keywords.Common.False;};
 }
};
_json = new anywheresoftware.b4a.objects.collections.JSONParser();
anywheresoftware.b4a.keywords.Common.LogImpl("616318473",_body.getString(),0);
_json.Initialize(_body.getString());
_root = _json.NextObject();
// The "profilePage_" prefix is removed so only the id stays in the reel_media path; for example
// profilePage_123 gives 123.
_downloadstories("https://i.instagram.com/api/v1/feed/user/"+BA.ObjectToString(_root.Get((Object)("logging_page_id"))).replace("profilePage_","")+"/reel_media/","getstories");
return "";
}
// Called by name through JavaObject.RunMethod to build a video preview.
public Bitmap getThumbnail(String _path) {
// MICRO_KIND asks Android for the smallest thumbnail size of the video at that path.
return ThumbnailUtils.createVideoThumbnail(_path, android.provider.MediaStore.Images.Thumbnails.MICRO_KIND);
}
}
