/*
 * Runs the download screen: activity_create loads the layout, reads the ad settings, creates the
 * download folder, starts the downloader service, and opens login when the "logined" preference is
 * false. lbldownload_click reads ed_user and hands the text to the downloader with
 * CallSubDelayed2. Static subs such as downloadingpro, downloaderr and prodownsuccess update the
 * progress label, the error label and the slide grid from the downloader's _images, _isvideo and
 * _tedad. The Android lifecycle methods turn callbacks into framework events through processBA.
 * processBA is made once per process, and mostCurrent tracks the live instance the static subs act
 * on.
 */
package com.solrerex.instadownloader;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.util.BClipboard;

import ir.jokar.sharedpreference.wrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher activity: downloads what the user types or pastes into ed_user through the
 * downloader service and shows the result. Its process globals are the settings every module reads.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The instance every static sub reaches views through; set in onCreate and onResume, and
	 * cleared in onPause unless dontPause is set.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width; each onCreate resets it so the new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as firsttime to activity_create, then cleared, so it is true for the first create in
	 * the process only.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so every module's globals are reset only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Held weakly so a remembered instance can still be collected; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the activity
     * unpaused.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether the handler exists, so the lookup runs
     * once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
public static String _addstate = "";
public static String _personaladlink = "";
public static String _golink = "";
public static String _admobinterstitialcode = "";
public static String _admobnativecode = "";
public static String _adiverykey = "";
public static String _adiverybannercode = "";
public static String _adiveryinterstitialadcode = "";
public static String _appopenadunit = "";
/**
 * Set to false by _process_globals; never read in this file.
 */
public static boolean _islogin = false;
/**
 * Set to ".jpg" when the input is taken as a user name.
 */
public static String _format = "";
public static String _filepath = "";
/**
 * The user name with "@" removed; prodownsuccess uses it as the saved file's prefix.
 */
public static String _picname = "";
/**
 * The random suffix of the last saved profile picture, kept as text.
 */
public static String _rand = "";
/**
 * The last profile picture loaded by prodownsuccess; it also becomes slide 0.
 */
public static CanvasWrapper.BitmapWrapper _bmp = null;
/**
 * When 1, the next activity_resume pastes the clipboard and starts a download, then sets it back
 * to 0.
 */
public static int _fastdl = 0;
/**
 * Preferences store; activity_create initializes it and reads "logined" and "menubannershow".
 */
public wrapper _pref = null;
public EditTextWrapper _ed_user = null;
public LabelWrapper _lblpaste = null;
public LabelWrapper _lbldownload = null;
public LabelWrapper _lblanim = null;
public LabelWrapper _filesname = null;
public LabelWrapper _lblfilenum = null;
public LabelWrapper _lblnoitemfound = null;
public PanelWrapper _bgroot = null;
public PanelWrapper _pnlroot = null;
public PanelWrapper _pnlnative = null;
/**
 * Native ad helper; it is loaded into pnlnative only when the menubannershow preference allows it.
 */
public mwnative _nativead = null;
public com.solrerex.instadownloader.login _login = null;
public com.solrerex.instadownloader.help _help = null;
public com.solrerex.instadownloader.rhcodehelper _rhcodehelper = null;
public com.solrerex.instadownloader.starter _starter = null;
public com.solrerex.instadownloader.downloader _downloader = null;
public com.solrerex.instadownloader.ac_notif _ac_notif = null;
public com.solrerex.instadownloader.ac_history _ac_history = null;
public com.solrerex.instadownloader.firebasemessaging _firebasemessaging = null;

/**
 * Runs every module's process globals once per process, before any module uses them.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // main goes first, so its defaults, such as _filepath, are set before the other
		        // modules' process globals run.
		        main._process_globals();
login._process_globals();
rhcodehelper._process_globals();
starter._process_globals();
downloader._process_globals();
firebasemessaging._process_globals();
		
        } catch (Exception e) {
			// The checked exception is wrapped, because this method declares none.
			throw new RuntimeException(e);
		}
    }
}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is created once per process. A later onCreate reuses it and finishes the
		// instance remembered by onPause.
		if (processBA == null) {
			// The BA uses the application context, not this activity, so it can outlive any one
			// instance.
			processBA = new BA(this.getApplicationContext(), null, null, "com.solrerex.instadownloader", "com.solrerex.instadownloader.main");
			processBA.loadHtSubs(this.getClass());
            // The display density is read once per process and given to BALayout for scaling.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout or ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must run before setContentView, or Android throws.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// The previous activity BA is dropped until afterFirstLayout sets the one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first check that the layout has been measured.
        WaitForLayout wl = new WaitForLayout();
        // The first layout check is posted 5 ms later only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins its params to the measured
	 * size before the create events run.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// A paused instance clears mostCurrent, which also stops the polling.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is copied into the params before any view is added by the create
			// events.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance, replaced before its first layout, does nothing.
        if (this != mostCurrent)
			return;
		// Each instance gets its own activity BA over its layout, which is a child of the process
		// BA.
		activityBA = new BA(this, layout, processBA, "com.solrerex.instadownloader", "com.solrerex.instadownloader.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for this instance's layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: extra SHELL and CREATE events, then the activity wrapper is
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solrerex.instadownloader.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through main before this activity's globals, and both
        // before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        // Logs the create, noting when this is the first one in the process.
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is true only for the first create in this process and is cleared right after the
        // event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have replaced this instance, in which case resume is not raised from
		// here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt with any items
        // added during create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Items are collected here, and onCreateOptionsMenu turns them into menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true handles the menu by itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, false is returned, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Reflection keeps the API 11 call out of older builds.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button.
    if (item.getItemId() == android.R.id.home) {
        // Raised only for the home button; other items go to their own click listeners.
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook may change the menu; true keeps it shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when a handler exists, with the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item's title is the event's sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * The class other modules pass to StartActivity and CallSub to reach this activity;
     * activity_create passes it to the native ad.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the event runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Whether an activity_keypress handler exists is looked up once and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is handled on a posted message and reported as
			// consumed right away.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				// The key code is stored on the message, because run reads it later.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys run at once; a false result passes the key to the system.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Raised with _activity as sender; the handler's boolean decides what happens to the
			// key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. False for the back key closes the activity;
			// false for any other key falls through to the system.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// Back is reported as consumed only after finish has been called.
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Like onKeyDown, but no key gets special handling: only a null or true result consumes
        // it.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, not the one that started the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Before the first layout there is no activity wrapper, so no pause event is raised.
        if (_activity == null)
            return;
        // A stale instance pausing after a newer one took over raises nothing.
        if (this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // The finishing flag becomes the userclosed argument of activity_pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is still raised, but the activity stays current and
        // unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            // With mostCurrent null, a pending WaitForLayout or ResumeMessage does nothing.
            mostCurrent = null;
        }

        // A non-finishing instance is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        // Reset after the dismiss above.
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set before the resume message is posted, so the message can check that this is still
        // current.
        mostCurrent = this;
         anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised from a posted message, after the system call has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume only if the same instance is still current when the
     * message runs.
     */
    private static class ResumeMessage implements Runnable {
    	/**
    	 * A weak reference, so a queued message does not keep a finished activity alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Read once so the check and the uses refer to the same instance.
            main current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            // mostCurrent is read again before the event is raised, and the event is skipped if it
            // changed.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,  android.content.Intent data) {
		// processBA gets the full result; the hook gets only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// The globals event runs _globals, which creates fresh view wrappers for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Runs once per permissions request.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // One event is raised per permission, in array order.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // Each event carries the permission name and whether it was granted.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout is loaded first, so the views used by the later steps exist.
mostCurrent._activity.LoadLayout("first_layout",mostCurrent.activityBA);
mostCurrent._pref.Initialize();
// The ad settings stored by the push messages are read into the process globals.
mostCurrent._rhcodehelper._getadstoken(processBA);
// Creates the download folder, DirRootExternal plus _filepath, which every save path below uses.
File.MakeDir(File.getDirRootExternal(),_filepath);
// The downloader service runs before any download request is sent to it.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._downloader.getObject()));
if (mostCurrent._pref.GetBoolean("logined",anywheresoftware.b4a.keywords.Common.False)==anywheresoftware.b4a.keywords.Common.False) { 
// Login is opened on top, but the rest of create still runs.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._login.getObject()));
 };
// The native ad needs the menubannershow preference set to 1 and a non-blank ad unit; "NativeAd2"
// is the prefix of the nativead2_ subs below.
if (mostCurrent._pref.GetInt("menubannershow",(int) (0))==1 && _admobnativecode.trim().length()>0) { 
mostCurrent._nativead._initialize(mostCurrent.activityBA,mostCurrent._pnlnative,main.getObject());
mostCurrent._nativead._loadnativead("NativeAd2",_admobnativecode.trim());
 };
return "";
}
/**
 * Returning true keeps the activity open; false lets the back key close it.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The back key closes the result view while it is shown; otherwise it closes the activity.
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && mostCurrent._bgroot.getVisible()) { 
mostCurrent._bgroot.setVisible(anywheresoftware.b4a.keywords.Common.False);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// A link copied while the app was closed is downloaded at once.
if (_fastdl==1) { 
// Cleared before the download, so a second resume does not repeat it.
_fastdl = (int) (0);
mostCurrent._ed_user.setText(BA.ObjectToCharSequence(BClipboard.getText(processBA)));
_lbldownload_click();
 };
return "";
}
/**
 * Creates new, uninitialized wrappers; LoadLayout in activity_create binds them to the layout's
 * views.
 */
public static String  _globals() throws Exception{
mostCurrent._pref = new wrapper();
mostCurrent._ed_user = new EditTextWrapper();
mostCurrent._lblpaste = new LabelWrapper();
mostCurrent._lbldownload = new LabelWrapper();
mostCurrent._lblanim = new LabelWrapper();
mostCurrent._filesname = new LabelWrapper();
mostCurrent._lblfilenum = new LabelWrapper();
mostCurrent._lblnoitemfound = new LabelWrapper();
mostCurrent._bgroot = new PanelWrapper();
mostCurrent._pnlroot = new PanelWrapper();
mostCurrent._pnlnative = new PanelWrapper();
mostCurrent._nativead = new mwnative();
return "";
}
/**
 * Sends the trimmed input to the downloader, choosing the sub by the text's shape. The reply comes
 * later through the subs below.
 */
public static String  _lbldownload_click() throws Exception{
String _link = "";
_link = mostCurrent._ed_user.getText().trim();
// Empty input shows a toast and nothing is sent.
if ((_link).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u06cc\u0646\u06a9 \u06cc\u0627 \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f"),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
// Clears any earlier error and shows the progress label from 0%.
mostCurrent._lblnoitemfound.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblanim.setText(BA.ObjectToCharSequence("0%"));
mostCurrent._lblanim.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Links with /p/, /reel/ or /tv/ go to PostDl unchanged.
if (_link.contains("/p/") || _link.contains("/reel/") || _link.contains("/tv/")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloader.getObject()),"PostDl",(Object)(_link));
 }else if(_link.contains("/stories/")) { 
// the user name is the path segment after /stories/
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloader.getObject()),"StoryDl",(Object)(anywheresoftware.b4a.keywords.Regex.Split("/",_link.substring(_link.indexOf("/stories/")+9))[0]));
 }else {
// Any other input is taken as a user name: "@abc" becomes "abc", which also becomes the saved
// file's prefix.
_picname = _link.replace("@","");
_format = ".jpg";
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._downloader.getObject()),"ProDownload",(Object)(_picname));
 };
return "";
}
public static String  _lblpaste_click() throws Exception{
// The clipboard text replaces the field's text; no download starts.
mostCurrent._ed_user.setText(BA.ObjectToCharSequence(BClipboard.getText(processBA)));
return "";
}
public static String  _setposttitle(String _title) throws Exception{
mostCurrent._filesname.setText(BA.ObjectToCharSequence(_title));
return "";
}
public static String  _showbgroot() throws Exception{
mostCurrent._bgroot.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _postdlsuccess() throws Exception{
// A single post fills one slide.
_showbgroot();
_showslides(1);
return "";
}
public static String  _downloadend() throws Exception{
// The progress label is hidden, then _tedad slides are shown.
_downloaddone();
_showslides(mostCurrent._downloader._tedad);
return "";
}
/**
 * Shows the first count downloaded pictures in pnlroot, three a row. A tap on a video slide
 * downloads its video.
 */
public static String  _showslides(int _count) throws Exception{
int _size = 0;
ImageViewWrapper _iv = null;
// Slides from an earlier download are removed first.
mostCurrent._pnlroot.RemoveAllViews();
_size = (int) (mostCurrent._pnlroot.getWidth()/(double)3);
for (int _i = 0; _i < _count; _i++) {
_iv = new ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"slide");
// The tag keeps the slide's index, so slide_click can look it up in _isvideo.
_iv.setTag((Object)(_i));
// An image that is not initialized still gets an empty view, so positions match the indexes.
if (mostCurrent._downloader._images[_i].IsInitialized()) { 
_iv.setBitmap((android.graphics.Bitmap)(mostCurrent._downloader._images[_i].getObject()));
 };
mostCurrent._pnlroot.AddView((android.view.View)(_iv.getObject()),(int) ((_i%3)*_size),(int) ((_i/3)*_size),_size,_size);
 }
;
// The count label shows how many slides were added, including empty ones.
mostCurrent._lblfilenum.setText(BA.ObjectToCharSequence(_count));
return "";
}
public static String  _slide_click() throws Exception{
ImageViewWrapper _iv = null;
_iv = new ImageViewWrapper();
// The tapped view is wrapped again from the event's sender to read its tag.
_iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Only slides marked as video start a download when tapped.
if (mostCurrent._downloader._isvideo[(int) (BA.ObjectToNumber(_iv.getTag()))]) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._downloader.getObject()),"DlSingleVideo",_iv.getTag());
 };
return "";
}
public static String  _slidedlerr() throws Exception{
// Shows a short toast; no label changes.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u06cc\u0631\u06cc \u06cc\u06a9\u06cc \u0627\u0632 \u0641\u0627\u06cc\u0644 \u0647\u0627!"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _downloadingpro(int _progress) throws Exception{
// Made visible again in case the label was hidden by an earlier downloaddone.
mostCurrent._lblanim.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblanim.setText(BA.ObjectToCharSequence(BA.NumberToString(_progress)+"%"));
return "";
}
public static String  _downloaddone() throws Exception{
mostCurrent._lblanim.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _downloaderr(String _error) throws Exception{
_downloaddone();
// The error text is shown in the no-item label, which lbldownload_click hides again on the next
// download.
mostCurrent._lblnoitemfound.setText(BA.ObjectToCharSequence(_error));
mostCurrent._lblnoitemfound.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Saves the downloaded profile picture as picname_rand.jpg in the download folder.
 */
public static String  _prodownsuccess(String _dir,String _file) throws Exception{
String _name = "";
File.OutputStreamWrapper _out = null;
// The file is loaded from where it was downloaded and saved again under a new name.
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_file);
// A random six-digit suffix: picname "abc" with rand 482913 gives "abc_482913.jpg".
_rand = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (111111),(int) (999999)));
_name = _picname+"_"+_rand+".jpg";
// Written without append, so a file with the same name is replaced.
_out = File.OpenOutput(File.getDirRootExternal()+_filepath,_name,anywheresoftware.b4a.keywords.Common.False);
// Saved as JPEG at quality 100.
_bmp.WriteToStream(_out.getObject(),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
// The folder and name of the saved file are passed to rhcodehelper._refreshgallery.
mostCurrent._rhcodehelper._refreshgallery(processBA,File.getDirRootExternal()+_filepath,_name);
// Slot 0 is replaced, so showslides(1) shows this picture.
mostCurrent._downloader._images[0] = _bmp;
_showbgroot();
_showslides(1);
_downloaddone();
return "";
}
public static String  _videodownload(String _dir,String _file) throws Exception{
// The video keeps its file name in the download folder.
File.Copy(_dir,_file,File.getDirRootExternal()+_filepath,_file);
mostCurrent._rhcodehelper._refreshgallery(processBA,File.getDirRootExternal()+_filepath,_file);
_downloaddone();
return "";
}
public static String  _nativead2_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("61","Native ad received",0);
return "";
}
public static String  _nativead2_failedtoreceivead(String _errorcode) throws Exception{
// A failed ad hides its panel so no empty space is left.
mostCurrent._pnlnative.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _nativead2_adopened() throws Exception{
return "";
}
/**
 * Resets every shared setting to its default; the ad values stay empty until something sets them.
 */
public static String  _process_globals() throws Exception{
_addstate = "";
_personaladlink = "";
_golink = "";
_admobinterstitialcode = "";
_admobnativecode = "";
_adiverykey = "";
_adiverybannercode = "";
_adiveryinterstitialadcode = "";
_appopenadunit = "";
_islogin = false;
_format = "";
// relative to File.DirRootExternal
_filepath = "/InstaDownloader";
_picname = "";
_rand = "";
_bmp = new CanvasWrapper.BitmapWrapper();
_fastdl = (int) (0);
return "";
}
}
