/*
 * Runs a login screen that can show an ad, warns about network or VPN state, and captures the
 * session cookies of a web login in a WebView. onCreate installs a BALayout, and WaitForLayout
 * polls until the layout has a width. afterFirstLayout then builds activityBA, resets the globals
 * and raises activity_create and activity_resume by name on processBA. The static event subs below
 * reach every view through mostCurrent, so they act on whichever instance is current. Ad settings
 * flow from main into statics via _setadstken, which must run before _setads. Each finished
 * WebView page is checked for session cookies, which are saved to shared preferences before the
 * activity finishes.
 */
package com.solrerex.instadownloader;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

import com.adivery.b4a.Adivery;
import com.adivery.b4a.AdiveryBannerAd;

import ir.sylavio.retrofitglide.Amir_GlidGifDrawable;
import ir.jokar.sharedpreference.wrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webkit.WebViewExtras;

public class login extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Static subs
	 * read views through it, so after a pause they see null.
	 */
	public static login mostCurrent;
	/**
	 * Static and reset to false in each onCreate. WaitForLayout sets it once the layout has a
	 * width, which stops afterFirstLayout from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag, then cleared. Only the first creation in
	 * the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide. It is created on the first onCreate only and reused by every later instance;
	 * all hooks and events pass through it.
	 */
	public static BA processBA;
	/**
	 * Stays null until afterFirstLayout runs. onResume uses that null to tell that creation is
	 * still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. Null means onCreateOptionsMenu adds nothing and returns
     * false.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the instance is not finishing, so the next onCreate can finish the older
     * instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * A tri-state cache: null until the first key press, then whether an activity_keypress sub
     * exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public Common __c = null;
public wrapper _sharedpreferences = null;
public WebViewWrapper _webview = null;
public WebViewExtras _webviewextra = null;
public LabelWrapper _urladresslbl = null;
public TypefaceWrapper _tface = null;
public ButtonWrapper _loginbtn = null;
public LabelWrapper _lblexplain = null;
public PanelWrapper _instaimg = null;
public PanelWrapper _pnleplain = null;
public LabelWrapper _lblmaybelater = null;
public LabelWrapper _lbltavajoh = null;
public Amir_GlidGifDrawable _gif = null;
public PanelWrapper _pnlad = null;
/**
 * The ad mode that SetAds compares (trimmed) against fixed names. nativead_failedtoreceivead also
 * checks it. _globals resets it to empty, and _setadstken fills it from main.
 */
public static String _addstate = "";
public Adivery _adivery = null;
public ImageViewWrapper _imgpersonalads = null;
public AdiveryBannerAd _adiverybanner = null;
/**
 * These ad strings are empty after _globals and are filled only by _setadstken, which runs only
 * when loginbannershow is 1.
 */
public static String _admobnativecode = "";
public static String _personaladlink = "";
public static String _adiverybannercode = "";
public static String _golink = "";
public static String _adiverykey = "";
public PanelWrapper _pnlnative = null;
public adshelper _ads = null;
public AdViewWrapper _adview1 = null;
public com.solrerex.instadownloader.main _main = null;
public com.solrerex.instadownloader.help _help = null;
public com.solrerex.instadownloader.rhcodehelper _rhcodehelper = null;
public com.solrerex.instadownloader.starter _starter = null;
public com.solrerex.instadownloader.downloader _downloader = null;
public com.solrerex.instadownloader.ac_notif _ac_notif = null;
public com.solrerex.instadownloader.ac_history _ac_history = null;
public com.solrerex.instadownloader.firebasemessaging _firebasemessaging = null;

/**
 * Invokes main's static initializer by reflection. Any failure, such as a missing class or method,
 * is rethrown as a RuntimeException, which aborts the create.
 */
public static void initializeProcessGlobals() {
         try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA, loads the handler subs and
		// records the display density as the layout scale.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.solrerex.instadownloader", "com.solrerex.instadownloader.login");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout resumes it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // includeTitle is false, so the title is always removed. requestFeature must come before
        // setContentView, which follows.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        
		// The shared activity BA is cleared until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout does its work for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout waiter is posted here, 5 ms later, only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. It quits silently when the
	 * layout step is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params as fixed pixel values. For example,
			// a measured 1080 by 1920 layout keeps exactly those dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance that was replaced before its layout finished does nothing here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.solrerex.instadownloader", "com.solrerex.instadownloader.login");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the counter used for view ids before this activity creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solrerex.instadownloader.login", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, then _globals, so activity_create sees fresh wrapper objects
        // and empty ad settings.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (login) Create " + (isFirst ? "(first time)" : "") + " **");
        // Runs _activity_create, which may suspend at a dialog. The raise returns at that point,
        // and the rest of create continues later from the message queue.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Handling activity_create can make another instance current. In that case the resume
		// steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the menu is rebuilt so that items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Items collect here and become real menu entries only in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * returning true takes over the whole menu; otherwise each collected item is added.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// On API 11 and later, an item flagged addToBar is shown in the action bar when there
			// is room.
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
        // Consumes the home button click after raising the event.
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored; the menu is always reported as ready to show.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return login.class;
	}
	/**
	 * Hooks get the key first. Back on API 18 and later is consumed at once and handled later
	 * through the handler; other keys are handled directly and consumed only when the handler
	 * claims them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The existence check runs once and is then cached in onKeySubExist.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Carries the key code so the back key can be handled after onKeyDown has returned.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. For example, false with
		 * the back key calls finish(), so back still closes the screen, while false with any other
		 * key returns false and the key goes to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    /**
     * Same pattern as onKeyDown, without special handling for back. A null or true result from
     * activity_keyup consumes the key.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
		// Replaces the stored intent so that later getIntent calls return the new one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Returns early when creation never finished (_activity is null) or when this is no longer
        // the current instance.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (login) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // static subs called later see null.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A paused but unfinished instance is remembered, so a new instance can finish it in
        // onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
         anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is queued rather than raised here; ResumeMessage checks again that
        	// this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly. It raises activity_resume only if that same instance is still
     * mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            login current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,  android.content.Intent data) {
		// The result goes to processBA first. The hook receives only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which _globals handles by rebuilding every view wrapper and
	 * resetting the ad strings.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Each permission is raised on processBA with its name and whether its entry in grantResults
     * equals PERMISSION_GRANTED.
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
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
/**
 * The sub is created with a null parent; it reaches views only through mostCurrent.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case sets the next state and breaks, and the while loop runs it. A return suspends at the
 * dialog, and resume starts again at state 32. States 3 to 28 run with catchState 30, so an
 * exception there logs and ends the sub.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.solrerex.instadownloader.login parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.solrerex.instadownloader.login parent;
boolean _firsttime;
de.amberhome.objects.appcompat.AppCompatBase _apc = null;
int _showad = 0;
String _msgtxt = "";
String _state = "";
com.CheckInternet.B4X_Develop.AH_CheckInternet _connection = null;
int _result = 0;
uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieSyncManager _util = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
// State 31 is overwritten at once; the net effect is to enter state 3 with errors routed to state
// 30.
this.state = 31;
this.catchState = 30;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 30;
_apc = new de.amberhome.objects.appcompat.AppCompatBase();
// Colors the navigation bar with the theme's colorPrimary before the layout loads.
_setnavigationbarcolor(_apc.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._sharedpreferences.Initialize();
// The layout must load before SetAds touches _pnlad or _imgpersonalads.
mostCurrent._activity.LoadLayout("Login_Layout",mostCurrent.activityBA);
// Defaults to 0, so ads stay off unless this preference is set to 1.
_showad = mostCurrent._sharedpreferences.GetInt("loginbannershow",(int) (0));
break;

case 4:
this.state = 7;
if (_showad == 1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// _setadstken has to fill the ad statics first because SetAds reads them.
_setadstken();
_setads();
break;

case 7:
this.state = 8;
_msgtxt = "";
_state = "";
_connection = new com.CheckInternet.B4X_Develop.AH_CheckInternet();
break;

case 8:
this.state = 15;
// Checked in order: no network; network without VPN; network with VPN and the v2raytxt flag not
// yet saved. With network, VPN and the flag saved, no branch matches and _msgtxt stays empty.
if (!_connection.Check_NetworkConnection()) { 
this.state = 10;
}else if (_connection.Check_NetworkConnection() && !_connection.Check_Vpn()) { 
this.state = 12;
}else if (_connection.Check_NetworkConnection() && _connection.Check_Vpn() && !mostCurrent._sharedpreferences.GetBoolean("v2raytxt",anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 14;
}
break;

case 10:
this.state = 15;
_msgtxt = "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0646\u06cc\u0633\u062a!\u0644\u0637\u0641\u0627 \u0627\u0632 \u0628\u0631\u0642\u0631\u0627\u0631\u06cc \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062d\u0627\u0635\u0644 \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0635\u0641\u062d\u0647 \u0631\u0627 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc \u06a9\u0646\u06cc\u062f!";
break;

case 12:
this.state = 15;
_msgtxt = "\u0628\u0647 \u062f\u0644\u06cc\u0644 \u0641\u06cc\u0644\u062a\u0631\u06cc\u0646\u06af \u0627\u06cc\u0646\u0633\u062a\u0627\u06af\u0631\u0627\u0645\u060c\u0628\u0631\u0627\u06cc \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0627\u06cc\u0646 \u0635\u0641\u062d\u0647 \u0628\u0627\u06cc\u062f \u0627\u0632 \u0641\u06cc\u0644\u062a\u0631 \u0634\u06a9\u0646 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f!";
break;

case 14:
this.state = 15;
_msgtxt = "\u062f\u0631\u0635\u0648\u0631\u062a\u06cc\u06a9\u0647 \u0627\u0632 \u0641\u06cc\u0644\u062a\u0631\u0634\u06a9\u0646 v2ray \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0645\u06cc \u06a9\u0646\u06cc\u062f\u060c\u0645\u0645\u06a9\u0646 \u0627\u0633\u062a \u06af\u0627\u0647\u06cc \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc \u0635\u0641\u062d\u0647 \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u0648\u062f";
_state = "v2raytxt";
break;

case 15:
this.state = 28;
// A message longer than 3 characters after trimming shows the dialog. An empty message, meaning no
// warning, jumps straight to the WebView setup in state 28.
if (_msgtxt.trim().length() > 3) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
// The dialog is cancelable and has only a positive button, with no icon.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(_msgtxt),BA.ObjectToCharSequence("\u067e\u06cc\u0627\u0645 \u0633\u06cc\u0633\u062a\u0645 "),"\u062a\u0627\u06cc\u06cc\u062f","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.True);
// WaitFor ties this sub to the msgbox_result event. The sub returns here and later resumes at
// state 32, which stores the dialog result.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 32;
return;

case 18:
this.state = 27;
// Only a positive answer goes on. A cancel goes to the WebView setup without saving anything.
if (_result == DialogResponse.POSITIVE) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 26;
if (_state.equals("v2raytxt")) { 
this.state = 23;
}
break;

case 23:
this.state = 26;
// Saving the flag makes the third check in state 8 fail on later visits, so the VPN warning is
// shown until confirmed once.
mostCurrent._sharedpreferences.SaveBoolean("v2raytxt",anywheresoftware.b4a.keywords.Common.True);
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 31;
_util = new uk.co.martinpearman.b4a.httpcookiemanager.B4ACookieSyncManager();
_util.CreateInstance(processBA);
// The "webview" event prefix routes finished pages to _webview_pagefinished. The view is added to
// the screen only when loginbtn is tapped.
mostCurrent._webview.Initialize(mostCurrent.activityBA,"webview");
mostCurrent._webview.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextra.Initialize((android.webkit.WebView)(mostCurrent._webview.getObject()));
mostCurrent._webviewextra.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextra.setZoomEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webviewextra.SetHorizontalScrollbarOverlay(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextra.SetVerticalScrollbarOverlay(anywheresoftware.b4a.keywords.Common.False);
// This label becomes a 50 dip bar over the WebView, showing the login page address in the loaded
// typeface on a green background.
mostCurrent._urladresslbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._urladresslbl.setText(BA.ObjectToCharSequence("   https://www.instagram.com/accounts/login/"));
mostCurrent._urladresslbl.setTypeface((android.graphics.Typeface)(mostCurrent._tface.getObject()));
mostCurrent._urladresslbl.setTextSize((float) (16));
mostCurrent._urladresslbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._urladresslbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (15),(int) (157),(int) (88)));
mostCurrent._urladresslbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
break;

// Logs the message of the stored exception. catchState is reset to 0, so a failure after this
// point is rethrown.
case 30:
this.state = 31;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("67995445",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 31:
this.state = -1;
this.catchState = 0;
break;

// Restores the dialog answer that WaitFor passed in, then branches on it in state 18.
case 32:
this.state = 18;
_result = (Integer) result[0];
break;
            }
        } catch (Exception e) {
            // With no catch state, the exception leaves resume. Otherwise the loop jumps to the
            // catch state and records the exception so LastException can read it.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Logs the sender, wraps the loaded drawable as a GIF, logs its frame count and sets its loop
 * count to -1. Errors are logged, and it always returns False.
 */
public static boolean  _amir_onresourceready(Object _a,Object _SourceObject,String _SourceName,boolean _SourceRequiredObject) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.LogImpl("68257539",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)),0);
if (mostCurrent._gif.Initialize((android.graphics.drawable.Drawable)(_a))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("68257542",BA.NumberToString(mostCurrent._gif.getFrameCount()),0);
mostCurrent._gif.setLoopCount((int) (-1));
 };
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("68257548",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * A null cookie string counts as failure, giving 100; any other string is judged by _parse.
 */
public static int  _cookiecreate(String _str) throws Exception{
if (_str != null) { 
return _parse(_str);
 }
return (int) (100);
}
/**
 * A ";" is appended so the last cookie pair also ends in the delimiter the lazy group needs. For
 * example, "a=1; csrftoken=XYZ" becomes "a=1; csrftoken=XYZ;", and XYZ is saved. Every match
 * overwrites csrfToken, so the last one wins.
 */
public static String  _csrftokencraete() throws Exception{
String _str = mostCurrent._sharedpreferences.GetString("ResultCookie","")+";";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("csrftoken=(.*?);",_str);
while (_matcher.Find()) {
mostCurrent._sharedpreferences.SaveString("csrfToken",_matcher.Group((int) (1)));
 }
return "";
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Runs on every creation. It replaces all view wrappers with new, unbound ones, loads yekan2.ttf
 * from assets as the typeface, and empties the ad strings.
 */
public static String  _globals() throws Exception{
mostCurrent._sharedpreferences = new wrapper();
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._webviewextra = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
mostCurrent._urladresslbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._tface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("yekan2.ttf"));
mostCurrent._loginbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblexplain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._instaimg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnleplain = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmaybelater = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltavajoh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._gif = new ir.sylavio.retrofitglide.Amir_GlidGifDrawable();
mostCurrent._pnlad = new anywheresoftware.b4a.objects.PanelWrapper();
_addstate = "";
mostCurrent._adivery = new com.adivery.b4a.Adivery();
mostCurrent._imgpersonalads = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._adiverybanner = new com.adivery.b4a.AdiveryBannerAd();
_admobnativecode = "";
_personaladlink = "";
_adiverybannercode = "";
_golink = "";
_adiverykey = "";
_addstate = "";
mostCurrent._pnlnative = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ads = new adshelper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
return "";
}
/**
 * _golink is empty unless _setadstken ran, which happens only when loginbannershow is 1.
 */
public static String  _imgpersonalads_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
// A tap on the personal ad opens the golink that came with it.
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW",_golink);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _lblmaybelater_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Fades out the button, the explanation panel and the image over 500 ms, clears the WebView cache
 * and loads the login page. It then adds the WebView full screen, with the 50 dip label added
 * after it so the label sits on top. Errors are only logged.
 */
public static String  _loginbtn_click() throws Exception{
try {
mostCurrent._loginbtn.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnleplain.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._instaimg.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webviewextra.ClearCache(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview.LoadUrl("https://www.instagram.com/accounts/login/");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._urladresslbl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u0633\u062a\u0627\u06af\u0631\u0627\u0645 \u060c \u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f ..."),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("68323085",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Left empty. The dialog result reaches the waiting sub through WaitFor, not through this body.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _nativead_adclosed() throws Exception{
return "";
}
public static String  _nativead_adleftapplication() throws Exception{
return "";
}
public static String  _nativead_adloaded() throws Exception{
return "";
}
public static String  _nativead_adopened() throws Exception{
return "";
}
/**
 * The Adivery fallback happens only in admob_adivery mode; in plain admob mode a failed ad leaves
 * the area empty.
 */
public static String  _nativead_failedtoreceivead(String _errorcode) throws Exception{
if ((_addstate).equals("admob_adivery")) { 
// the same banner as the "adivery" setting, added at the bottom
_setadivery();
 }
return "";
}
public static String  _nativead_receivead() throws Exception{
return "";
}
public static String  _normalbanner_ad_clicked() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("68912897","Banner clicked",0);
return "";
}
public static String  _normalbanner_ad_loaded() throws Exception{
if (mostCurrent._adiverybanner.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// center the banner horizontally
mostCurrent._adiverybanner.setLeft((int) (((mostCurrent._activity.getWidth()-mostCurrent._adiverybanner.getWidth())/(double)2)));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("68847363","Banner loaded",0);
return "";
}
public static String  _normalbanner_on_error(String _ec) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("68978433",_ec,0);
return "";
}
/**
 * Succeeds only when the cookie string contains both sessionid= and ds_user_id=. For example,
 * "sessionid=a; ds_user_id=1; csrftoken=b" is saved whole, csrfToken becomes b, and the result is
 * 200. A string without ds_user_id= returns 100 and saves nothing.
 */
public static int  _parse(String _c) throws Exception{
if (_c.contains("sessionid=") && _c.contains("ds_user_id=")) { 
mostCurrent._sharedpreferences.SaveString("ResultCookie",_c);
_csrftokencraete();
return (int) (200);
 }
return (int) (100);
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Screens under 6 inches get a 32 dip banner when wider than tall and a 50 dip banner otherwise;
 * larger screens get 90 dip. The banner is 320 dip wide and sits 20 dip above the bottom. For
 * example, a 1920 px portrait screen at density 3 gives a height of 150 and a top of 1920 - 150 -
 * 60 = 1710.
 */
public static String  _setadivery() throws Exception{
double _addheight = 0;
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// landscape phones get a shorter banner
_addheight = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA) ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)) : anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_addheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
// The SDK is initialized with the key copied from main before the banner uses its placement code.
Adivery.Initialize(mostCurrent.activityBA,_adiverykey);
mostCurrent._adiverybanner.Initialize2(mostCurrent.activityBA,"normalbanner",_adiverybannercode,AdiveryBannerAd.BANNER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._adiverybanner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_addheight)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (320)),(int) (_addheight));
mostCurrent._adiverybanner.setLeft((int) (((mostCurrent._activity.getWidth()-mostCurrent._adiverybanner.getWidth())/(double)2)));
return "";
}
public static void  _setads() throws Exception{
ResumableSub_SetAds rsub = new ResumableSub_SetAds(null);
rsub.resume(processBA, null);
}
/**
 * Has no catch state, so any exception leaves resume to the caller. A mode that matches none of
 * the names ends without placing an ad.
 */
public static class ResumableSub_SetAds extends BA.ResumableSub {
public ResumableSub_SetAds(com.solrerex.instadownloader.login parent) {
this.parent = parent;
}
com.solrerex.instadownloader.login parent;
boolean _success = false;
anywheresoftware.b4a.objects.collections.Map _adaptivesize = null;
ir.sylavio.retrofitglide.Amir_Glide _glide = null;
ir.sylavio.retrofitglide.Amir_GlideTransformation _transformation = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("68126465",_addstate,0);
if (true) break;

case 1:
this.state = 30;
// The loginbannershow check is repeated here, so SetAds does nothing when the preference is not 1.
if (mostCurrent._sharedpreferences.GetInt("loginbannershow",(int) (0)) == 1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 29;
if ((parent._addstate.trim()).equals("admob")) { 
this.state = 6;
}else if((parent._addstate.trim()).equals("adivery")) { 
this.state = 15;
}else if((parent._addstate.trim()).equals("admob_adivery")) { 
this.state = 17;
}else if(((parent._addstate.trim()).equals("gif")) || ((parent._addstate.trim()).equals("admob_gif")) || ((parent._addstate.trim()).equals("adivery_gif"))) { 
this.state = 26;
}else if(((parent._addstate.trim()).equals("image")) || ((parent._addstate.trim()).equals("admob_image")) || ((parent._addstate.trim()).equals("adivery_image"))) { 
this.state = 28;
}if (true) break;

case 6:
this.state = 7;
// Consent comes first: information is requested while the status is UNKNOWN or REQUIRED. The form
// is shown if the status is still REQUIRED and a form exists. Each wait resumes at states 31 and
// 32.
parent.mostCurrent._ads._initialize(processBA);
if (true) break;

case 7:
this.state = 10;
if ((parent.mostCurrent._ads._getconsentstatus()).equals("UNKNOWN") || (parent.mostCurrent._ads._getconsentstatus()).equals("REQUIRED")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._ads._requestconsentinformation(anywheresoftware.b4a.keywords.Common.False));
this.state = 31;
return;
case 31:
this.state = 10;
_success = (Boolean) result[0];
;
 if (true) break;

case 10:
this.state = 13;
if ((parent.mostCurrent._ads._getconsentstatus()).equals("REQUIRED") && parent.mostCurrent._ads._getconsentformavailable()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._ads._showconsentform());
this.state = 32;
return;
case 32:
this.state = 13;
_success = (Boolean) result[0];
;
 if (true) break;

case 13:
this.state = 29;
_adaptivesize = new anywheresoftware.b4a.objects.collections.Map();
// The adaptive size map supplies width, height and a native size. The ad panel is sized to it, and
// the ad view fills the panel from 0,0.
_adaptivesize = parent.mostCurrent._ads._getadaptiveadsize();
parent.mostCurrent._pnlad.setWidth((int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("width")))));
parent.mostCurrent._pnlad.setHeight((int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("height")))));
// The "NativeAd" prefix routes load failures to _nativead_failedtoreceivead, which in
// admob_adivery mode falls back to an Adivery banner.
parent.mostCurrent._adview1.Initialize2(parent.mostCurrent.activityBA,"NativeAd",parent._admobnativecode.trim(),_adaptivesize.Get((Object)("native")));
parent.mostCurrent._pnlad.AddView((android.view.View)(parent.mostCurrent._adview1.getObject()),(int) (0),(int) (0),(int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("height")))));
parent.mostCurrent._adview1.LoadAd();
 if (true) break;

case 15:
this.state = 29;
_setadivery();
 if (true) break;

case 17:
this.state = 18;
// The same consent and load steps as admob mode, resuming at states 33 and 34.
parent.mostCurrent._ads._initialize(processBA);
if (true) break;

case 18:
this.state = 21;
if ((parent.mostCurrent._ads._getconsentstatus()).equals("UNKNOWN") || (parent.mostCurrent._ads._getconsentstatus()).equals("REQUIRED")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._ads._requestconsentinformation(anywheresoftware.b4a.keywords.Common.False));
this.state = 33;
return;
case 33:
this.state = 21;
_success = (Boolean) result[0];
;
 if (true) break;

case 21:
this.state = 24;
if ((parent.mostCurrent._ads._getconsentstatus()).equals("REQUIRED") && parent.mostCurrent._ads._getconsentformavailable()) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._ads._showconsentform());
this.state = 34;
return;
case 34:
this.state = 24;
_success = (Boolean) result[0];
;
 if (true) break;

case 24:
this.state = 29;
_adaptivesize = new anywheresoftware.b4a.objects.collections.Map();
_adaptivesize = parent.mostCurrent._ads._getadaptiveadsize();
parent.mostCurrent._pnlad.setWidth((int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("width")))));
parent.mostCurrent._pnlad.setHeight((int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("height")))));
parent.mostCurrent._adview1.Initialize2(parent.mostCurrent.activityBA,"NativeAd",parent._admobnativecode.trim(),_adaptivesize.Get((Object)("native")));
parent.mostCurrent._pnlad.AddView((android.view.View)(parent.mostCurrent._adview1.getObject()),(int) (0),(int) (0),(int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("width")))),(int) (BA.ObjectToNumber(_adaptivesize.Get((Object)("height")))));
parent.mostCurrent._adview1.LoadAd();
 if (true) break;

// The gif modes load the personal ad link into the image view with default options, after making
// the view visible and clearing its tag.
case 26:
this.state = 29;
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
_glide.Initializer(processBA).Default();
parent.mostCurrent._imgpersonalads.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._imgpersonalads.setTag(anywheresoftware.b4a.keywords.Common.Null);
anywheresoftware.b4a.keywords.Common.LogImpl("68126512",parent._personaladlink,0);
_glide.Load(parent._personaladlink).Into((android.widget.ImageView)(parent.mostCurrent._imgpersonalads.getObject()));
 if (true) break;

// The image modes do the same with a fit-center transformation applied.
case 28:
this.state = 29;
_glide = new ir.sylavio.retrofitglide.Amir_Glide();
_transformation = new ir.sylavio.retrofitglide.Amir_GlideTransformation();
_transformation.FitCenter();
_glide.Initializer(processBA).Default();
parent.mostCurrent._imgpersonalads.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._imgpersonalads.setTag(anywheresoftware.b4a.keywords.Common.Null);
_glide.Load(parent._personaladlink).Apply(_glide.getRO().Transform(_transformation)).Into((android.widget.ImageView)(parent.mostCurrent._imgpersonalads.getObject()));
 if (true) break;

case 29:
this.state = 30;
;
 if (true) break;

case 30:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Copies six ad settings from main into this activity's statics and logs each one. It must run
 * after _globals, which empties them.
 */
public static String  _setadstken() throws Exception{
_addstate = mostCurrent._main._addstate;
_admobnativecode = mostCurrent._main._admobnativecode;
_personaladlink = mostCurrent._main._personaladlink;
_golink = mostCurrent._main._golink;
_adiverykey = mostCurrent._main._adiverykey;
_adiverybannercode = mostCurrent._main._adiverybannercode;
anywheresoftware.b4a.keywords.Common.LogImpl("68060936",_addstate,0);
anywheresoftware.b4a.keywords.Common.LogImpl("68060937",_personaladlink,0);
anywheresoftware.b4a.keywords.Common.LogImpl("68060938",_admobnativecode,0);
anywheresoftware.b4a.keywords.Common.LogImpl("68060939",_golink,0);
anywheresoftware.b4a.keywords.Common.LogImpl("68060940",_adiverykey,0);
anywheresoftware.b4a.keywords.Common.LogImpl("68060941",_adiverybannercode,0);
return "";
}
/**
 * Reads the API level through the sdk method at the end of this class. On API 21 and later, it
 * lets the window draw system bar backgrounds, clears translucent status and sets the navigation
 * bar color.
 */
public static String  _setnavigationbarcolor(int _color) throws Exception{
JavaObject _context = new JavaObject();
_context.InitializeContext(processBA);
if (BA.ObjectToNumber(_context.RunMethod("sdk",(Object[]) Common.Null)) >= 21) { 
JavaObject _activityobject = new JavaObject();
_activityobject.InitializeContext(processBA);
JavaObject _window = _activityobject.RunMethodJO("getWindow",(Object[]) Common.Null);
_window.RunMethod("addFlags",new Object[] {android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS});
_window.RunMethod("clearFlags",new Object[] {android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS});
_window.RunMethod("setNavigationBarColor",new Object[] {_color});
 }
return "";
}
/**
 * Runs after each page load and reads that URL's cookies through CookieManager. Login counts only
 * when the cookies give 200 and the page is the site root, with or without www; then logined and
 * main._islogin are set and the activity finishes. Every other page, such as the login form
 * itself, removes logined.
 */
public static String  _webview_pagefinished(String _url) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.LogImpl("68388610",_url,0);
Reflection _cm = new Reflection();
_cm.Target = _cm.RunStaticMethod("android.webkit.CookieManager","getInstance",(Object[]) Common.Null,(String[]) Common.Null);
int _result = _cookiecreate(BA.ObjectToString(_cm.RunMethod2("getCookie",_url,"java.lang.String")));
anywheresoftware.b4a.keywords.Common.LogImpl("68388614",BA.NumberToString(_result),0);
if (_result==200 && (_url.trim().equals("https://www.instagram.com/") || _url.trim().equals("https://instagram.com/"))) { 
mostCurrent._sharedpreferences.SaveBoolean("logined",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._main._islogin = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._activity.Finish();
 }else {
mostCurrent._sharedpreferences.Remove("logined");
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("68388623",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Called by name from _setnavigationbarcolor to report the running API level.
 */
public int  sdk() {
return android.os.Build.VERSION.SDK_INT;
}
}
