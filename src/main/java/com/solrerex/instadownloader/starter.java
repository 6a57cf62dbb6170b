/*
 * Android service that starts the process-wide BA runtime and passes its lifecycle events to the
 * service_* subs below. onCreate builds processBA once, runs main's process-global initializer by
 * reflection, loads the subs and raises service_create. onStartCommand then either runs
 * handleStart at once or queues it until layouts are ready, and handleStart raises service_start
 * with an intent wrapper when that sub takes a parameter. The subs start the messaging service,
 * queue its topic subscription, and send uncaught errors to rhcodehelper's log upload.
 */
package com.solrerex.instadownloader;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{ 
	/**
	 * Starts this service from a broadcast and attaches the received intent under the
	 * "b4a_internal_intent" extra.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver{

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null) in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate; static subs reach the module fields through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;


 
	public static Class<?> getObject() {
  		return starter.class;
    }
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // Builds processBA only on the first creation in the process; later creations reuse it but
        // still attach the new service instance below.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.solrerex.instadownloader", "com.solrerex.instadownloader.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Finds main by package name and runs its initializeProcessGlobals; any failure is
                // rethrown as a RuntimeException, which aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main")
                    .getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.solrerex.instadownloader.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// When StarterHelper returns false, the start is queued instead, and the queued
			// runnable raises service_create again before handleStart and then removes the wait.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY tells the system not to recreate the service after killing it unless
		// new start intents arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
         super.onTaskRemoved(rootIntent);
         processBA.raiseEvent(null, "service_taskremoved");
         
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Looks up service_start among the subs loaded by loadHtSubs; nothing is raised when it is
    	// absent, and its parameter count decides whether an IntentWrapper is passed.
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
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returns null, so clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public login _login = null;
public help _help = null;
public rhcodehelper _rhcodehelper = null;
public downloader _downloader = null;
public ac_notif _ac_notif = null;
public ac_history _ac_history = null;
public firebasemessaging _firebasemessaging = null;
public static String  _service_create() throws Exception{
// Starts the messaging service as soon as this service is created.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._firebasemessaging.getObject()));
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Queues the SubscribeToTopics call on the messaging service with CallSubDelayed rather than
// calling it directly.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,mostCurrent._firebasemessaging.getObject(),"SubscribeToTopics");
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public void  _onCreate() {
if (android.os.Build.VERSION.SDK_INT>=18) { 
final android.os.StrictMode.VmPolicy.Builder builder = new android.os.StrictMode.VmPolicy.Builder();
android.os.StrictMode.setVmPolicy(builder.build());
builder.detectFileUriExposure();
 };
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Builds a map with the Error and StackTrace keys that _sendlogtoserver reads, hands it over for
 * upload, shows a long toast and returns true.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
String _err = "";
anywheresoftware.b4a.objects.collections.Map _log = null;
// Formatting with an empty pattern turns the error object into its string form.
_err = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_error.getObject())));
_log = new anywheresoftware.b4a.objects.collections.Map();
_log.Initialize();
_log.Clear();
_log.Put((Object)("Error"),(Object)(_err));
_log.Put((Object)("StackTrace"),(Object)(_stacktrace));
mostCurrent._rhcodehelper._sendlogtoserver(processBA,_log);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("بابت خطای پیش آمده متاسفیم ، خطا گزارش داده شد و به زودی رفع می گردد"),anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
}
}
