/*
 * Shows one row of the tbl_main table as an HTML page in a WebView. The reader can step to the
 * next or previous row, mark a favourite, change font sizes, save and restore a reading position,
 * share the text and open search. The Android lifecycle methods forward to a BA event runtime,
 * which raises the underscore-prefixed subs by name: _globals, then _activity_create, then
 * _activity_resume and the click handlers. Static fields hold the current row (_id, _matn1,
 * _onvan1, _peynevesht), the font sizes and the scroll values, and every handler shares them;
 * _replacetxt turns them into HTML through the tem.txt asset. Script in the page reaches back into
 * this class through the JavaScript interface named B4A, as the button handlers' CallSub calls to
 * getscroll_java, zoom_in and zoom_out show.
 */
package com.lanvovel.helyat;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class matn extends Activity implements B4AActivity{
	/**
	 * The instance that is being created or is resumed. onCreate and onResume set it and onPause
	 * clears it; the static handlers reach every view through it, so they need a current activity.
	 */
	public static matn mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size and reset by each onCreate, so
	 * afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; it is passed to that
	 * sub as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Created by the first onCreate in the process and reused by later instances. It raises the
	 * subs and runs the hooks.
	 */
	public static BA processBA;
    BALayout layout;
	BA activityBA;
	anywheresoftware.b4a.objects.ActivityWrapper _activity;
	/**
	 * Filled through addMenuItem; stays null when no item is added, and onCreateOptionsMenu then
	 * adds nothing.
	 */
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity is not finishing, so the next onCreate can finish that
     * older instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Loads the next row. The row count of tbl_main serves as the highest id, so ids are taken to run
 * from 1 to the count. Example: with 120 rows and _id 119, row 120 is loaded. With _id already
 * 120, only button5 is greyed out.
 */
public static String  _button5_click() throws Exception{
int _last = 0;
int _i = 0;
// Move to the next entry unless the current one is the last
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT list FROM tbl_main"));
_last = mostCurrent._cur.getRowCount();
mostCurrent._cur.Close();
if (_id!=_last) { 
// Every text field is cleared once the entry changes, so nothing from the previous entry reaches the
// new page. If no row has the new id, the loop does not run and an empty page is shown.
_text = "";
_link1 = "";
_link2 = "";
_foot = "";
_linkfoot = "";
_foottext = "";
_foot1 = "";
_web = "";
_tem = "";
_matn1 = "";
_onvan1 = "";
_peynevesht = "";
// The id moves by one before the query, so the query fetches the neighbouring row.
_id = _id+1;
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM tbl_main WHERE id = '"+BA.NumberToString(_id)+"' "));
_last = mostCurrent._cur.getRowCount()-1;
for (_i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_matn1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
// Reads back the id of the row just fetched, which equals the id used in the query.
_id = mostCurrent._cur.GetInt("id");
_fav_chek();
 }
// Lets the next page-height report from the page run _pos_load for the newly shown row.
_firstload = anywheresoftware.b4a.keywords.Common.True;
// Position "0" opens the new page at its top.
_replacetxt(_matn1,"",_peynevesht,_onvan1,"0");
 }else {
mostCurrent._button5.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next_off.png").getObject());
 };
// Runs on both branches, so the arrow images always match the final _id.
_next_priv_check();
mostCurrent._cur.Close();
return "";
}
/**
 * Loads the previous row, mirroring _button5_click with 1 as the lower bound. Example: _id 2
 * becomes 1. At 1, only button6 is greyed out.
 */
public static String  _button6_click() throws Exception{
int _last = 0;
int _i = 0;
// Move to the previous entry unless the current one is the first
if (_id!=1) { 
_text = "";
_link1 = "";
_link2 = "";
_foot = "";
_linkfoot = "";
_foottext = "";
_foot1 = "";
_web = "";
_tem = "";
_matn1 = "";
_onvan1 = "";
_peynevesht = "";
_id = _id-1;
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM tbl_main WHERE id = '"+BA.NumberToString(_id)+"' "));
_last = mostCurrent._cur.getRowCount()-1;
for (_i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_matn1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
_fav_chek();
 }
_firstload = anywheresoftware.b4a.keywords.Common.True;
_replacetxt(_matn1,"",_peynevesht,_onvan1,"0");
 }else {
mostCurrent._button6.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"priv_off.png").getObject());
 };
_next_priv_check();
mostCurrent._cur.Close();
return "";
}
public static String  _webview1_pagefinished(String _url) throws Exception{
return "";
}

/**
 * Runs initializeProcessGlobals of the main class in this package by reflection, so process
 * globals are set up through that class. Any failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
		try {
	        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        	}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
}

@Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and sets the device scale; later
        // creations reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.lanvovel.helyat", "com.lanvovel.helyat.matn");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// A second instance may exist while the previous one is only paused; the old one is
			// finished so just one stays alive.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (matn).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Android requires requestFeature to run before content is added, so this runs before
		// setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		if (fullScreen) {
			getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
					android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
        mostCurrent = this;
        // No activity context is exposed until afterFirstLayout builds it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        _firstload = true;
		// Creation continues only after the layout has been measured, through WaitForLayout.
		BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width. It then pins the layout params to
	 * the measured size and finishes creation. It stops when creation already happened or the
	 * activity was paused meanwhile.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Completes creation once the layout size is known. It builds the activity context, runs
	 * process globals and then "globals", and raises activity_create and then activity_resume. The
	 * early return skips a stale instance that is no longer current.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.lanvovel.helyat", "com.lanvovel.helyat.matn");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the new layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanvovel.helyat.matn", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();		
        
        BA.LogInfo("** Activity (matn) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started or finished another activity; resume is then not raised
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (matn) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection and guarded
        // by the SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	        try {
	        	Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
	        } catch (Exception e) {
	        	e.printStackTrace();
		    }
        }
        
	}
	
            @Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action-bar home button when an activity_actionbarhomeclick sub exists. A hook
	 * returning true means the menu was handled there, and the stored items are then not added.
	 * Each item raises "<eventname>_click" in lower case.
	 */
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        boolean result = false;
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		result = processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu});
        		
        if (menuItems == null || result)
			return result;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item goes to the default
    // handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
       // The event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return matn.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Whether activity_keypress exists is looked up once and cached. On API 18 and above the back
	 * key is consumed at once and handled on a later handler pass; other keys are handled directly
	 * and fall through to default handling when the sub declines them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result, as when the sub returns nothing, counts as handled, the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			// The sub declined the key: the back key still closes the activity
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same caching as onKeyDown; a true or null result from activity_keyup consumes the key.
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
		// Stores the new intent so that later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * When _activity is null, creation has not finished and there is no sub context yet. Otherwise
     * the finishing flag is passed to activity_pause as UserClosed.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (matn) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clears mostCurrent so that a pending WaitForLayout or ResumeMessage does nothing for
        // this paused instance.
        mostCurrent = null;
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
        	// activity_resume is posted rather than raised here; ResumeMessage checks again that
        	// this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * current when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (matn) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
		@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The result goes to processBA first, then to the hooks with the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, which is _globals, to reset the per-instance fields before
	 * activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}


public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
/**
 * Scratch strings shared by _replacetxt and the navigation handlers, which reset them before each
 * row change.
 */
public static String _pattern = "";
public static String _text = "";
public static String _link1 = "";
public static String _link2 = "";
public static String _foot = "";
/**
 * Footnote texts of the shown row joined with "</br>"; it fills the [foot] placeholder and the
 * shared text.
 */
public static String _foot_text = "";
public static String _linkfoot = "";
/**
 * Popup HTML of every footnote of the shown row, filling the [foottext] placeholder.
 */
public static String _foottext = "";
public static String _foot1 = "";
public static String _web = "";
public static String _tem = "";
public xtender _wvxtender = null;
/**
 * Columns of the shown row: matn is the body, list the title and pn the footnotes.
 */
public static String _matn1 = "";
public static String _onvan1 = "";
public static String _peynevesht = "";
/**
 * One database object for the process, created in _process_globals and opened on the internal copy
 * of db.db in _activity_create.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Shared cursor. _fav_chek and _next_priv_check close it and put their own query in its place.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button8 = null;
/**
 * Font sizes read from haed.txt, textsize.txt and footsize.txt and written back by the zoom subs.
 */
public static int _headsize = 0;
public static int _textsize = 0;
public static int _footsize = 0;
/**
 * Id of the shown row. The handlers use it for every row-specific query and update.
 */
public static int _id = 0;
/**
 * While true, the next page-height report or timer tick runs _pos_load once and clears the flag.
 * Handlers that reload the same row clear it first so no position prompt appears.
 */
public static boolean _firstload = true;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fav1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _fav2 = null;
public com.lanvovel.helyat.main _main = null;
public com.lanvovel.helyat.aval _aval = null;
public com.lanvovel.helyat.fehrest _fehrest = null;
public com.lanvovel.helyat.result _result = null;
public com.lanvovel.helyat.fehrest2 _fehrest2 = null;
public com.lanvovel.helyat.matn2 _matn2 = null;
public com.lanvovel.helyat.search _search = null;
public com.lanvovel.helyat.ma _ma = null;
public com.lanvovel.helyat.notification _notification = null;
/**
 * Saved scroll offset of the row, from the pos column or from the page.
 */
public static float _scrolly = 0f;
public anywheresoftware.b4a.objects.Timer _t = null;
/**
 * Latest page height from the page; _scrollhight_old is the height stored with the saved position
 * in the enteha column.
 */
public static float _scrollhight = 0f;
public static float _scrollhight_old = 0f;
public uk.co.martinpearman.b4a.webviewextras.WebViewExtras _we = null;
/**
 * Prepares the WebView and the database, loads the row selected by fehrest._id, reads the font
 * sizes and renders it. It then sets the favourite and arrow images.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _last = 0;
int _i = 0;
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"matn.jpg");
mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
mostCurrent._activity.LoadLayout("matn",mostCurrent.activityBA);
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
// Exposes this activity to the page as the JavaScript object B4A, through which the page's
// B4A.CallSub calls reach subs such as getscroll_java.
WebViewExtras.addJavascriptInterface(mostCurrent.activityBA,mostCurrent._webview1.getObject(),"B4A");
WebViewExtras.addWebChromeClient(mostCurrent.activityBA,mostCurrent._webview1.getObject(),"");
xtender.setAcceptCookie(mostCurrent._webview1.getObject(),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(100,250,250,250));
// Copy the bundled database on first run
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db")) {
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db");
 };
// Opened once per process; later creations reuse the open database.
if (!_sql1.IsInitialized()) {
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"db.db",anywheresoftware.b4a.keywords.Common.False);
 };
// The row to show is chosen by the id held in the fehrest class.
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM tbl_main WHERE id = '"+BA.NumberToString(fehrest._id)+"' "));
_last = mostCurrent._cur.getRowCount()-1;
for (_i = 0; _i <= _last; _i++) {
mostCurrent._cur.setPosition(_i);
_matn1 = mostCurrent._cur.GetString("matn");
_onvan1 = mostCurrent._cur.GetString("list");
_peynevesht = mostCurrent._cur.GetString("pn");
_id = mostCurrent._cur.GetInt("id");
 }
// Default font sizes are stored in text files
if (!anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")) {
// Only haed.txt is checked, so when it is missing all three size files are written, with defaults
// 20, 19 and 16.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt","20");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt","19");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt","16");
 };
// Parsed as a double and truncated, so "19" gives 19 and "19.0" also gives 19.
_headsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")));
_textsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt")));
_footsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt")));
_replacetxt(_matn1,"",_peynevesht,_onvan1,"0");
mostCurrent._fav1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fav_add.png");
mostCurrent._fav2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fav_remove.png");
_fav_chek();
_next_priv_check();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._cur.Close();
return "";
}
/**
 * Sets the arrow images from _id and the row count. Example with 120 rows: id 1 greys out
 * previous, id 120 greys out next, and ids 2 to 119 show both active. With a single row only the
 * first branch runs. The first two branches leave the other arrow as it was, and the cursor is
 * left open for the caller to close.
 */
public static String  _next_priv_check() throws Exception{
int _last = 0;
mostCurrent._cur.Close();
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT list FROM tbl_main"));
_last = mostCurrent._cur.getRowCount();
if (_id==1) { 
mostCurrent._button6.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"priv_off.png").getObject());
 }else if(_id==_last) { 
mostCurrent._button5.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next_off.png").getObject());
 }else if(_id>1 && _id<_last) { 
mostCurrent._button6.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"priv.png").getObject());
mostCurrent._button5.SetBackgroundImage(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next.png").getObject());
 };
return "";
}
/**
 * Resets every per-instance field for a new creation and gives the static strings, font sizes and
 * _id fresh values. _firstload and _sql1 are not touched here.
 */
public static String  _globals() throws Exception{
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._pattern = "";
mostCurrent._text = "";
mostCurrent._link1 = "";
mostCurrent._link2 = "";
mostCurrent._foot = "";
mostCurrent._foot_text = "";
mostCurrent._linkfoot = "";
mostCurrent._foottext = "";
mostCurrent._foot1 = "";
mostCurrent._web = "";
mostCurrent._tem = "";
mostCurrent._matn1 = "";
mostCurrent._onvan1 = "";
mostCurrent._peynevesht = "";
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_headsize = 0;
_textsize = 0;
_footsize = 0;
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button8 = new anywheresoftware.b4a.objects.ButtonWrapper();
_id = 0;
mostCurrent._fav1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._fav2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._t = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Asks the page to report its vertical offset through getscroll_java, which stores it in the pos
 * column, and stores the current _scrollhight in enteha so a later restore can scale the offset.
 */
public static String  _button1_click() throws Exception{
// Save the current reading position
WebViewExtras.executeJavascript(mostCurrent._webview1.getObject(),"B4A.CallSub('getscroll_java', true, window.pageYOffset)");
_sql1.ExecNonQuery("UPDATE tbl_main SET enteha = '"+BA.NumberToString(_scrollhight)+"'  WHERE id = '"+BA.NumberToString(_id)+"' ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("موقعیت فعلی متن ذخیره شد",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _button7_click() throws Exception{
// The reload after a size change keeps the reader's offset, so the restore prompt is suppressed.
_firstload = anywheresoftware.b4a.keywords.Common.False;
// The page passes its current offset to zoom_out, which reloads the page at that offset.
WebViewExtras.executeJavascript(mostCurrent._webview1.getObject(),"B4A.CallSub('zoom_out', true, window.pageYOffset)");
return "";
}
public static String  _button8_click() throws Exception{
_firstload = anywheresoftware.b4a.keywords.Common.False;
WebViewExtras.executeJavascript(mostCurrent._webview1.getObject(),"B4A.CallSub('zoom_in', true, window.pageYOffset)");
return "";
}
/**
 * Runs _pos_load once per load, the same way as _getenteha_java, then stops the timer.
 */
public static String  _t_tick() throws Exception{
if (_firstload) { 
_firstload = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pos_load();
 };
return "";
}
/**
 * The back key returns to the fehrest activity, finishes this one and closes the database and the
 * cursor. Returning true consumes the key; other keys return false for default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,fehrest.getObject());
mostCurrent._activity.Finish();
_sql1.Close();
mostCurrent._cur.Close();
 }else {
return false;
 };
return true;
}
// Asks whether to restore the saved scroll position, scaled to the current page height
public static boolean  _Dialog_Show(int _keycode) throws Exception{
int _res = 0;
float _pos = 0f;
// Shows the dialog only for KEYCODE_BACK, which _pos_load always passes; other codes return false
// at once.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_res = anywheresoftware.b4a.keywords.Common.Msgbox2("آیا متن از موقعیت ذخیره شده نمایش داده شود؟","","بله","خیر","حذف موقعیت",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// Scales the saved offset to the new page height. Example: offset 1500 saved at height 3000, page
// now 4500 tall, gives 1500 * 4500 / 3000 = 2250.
_pos = _scrolly*_scrollhight/_scrollhight_old;
_firstload = anywheresoftware.b4a.keywords.Common.False;
_replacetxt(_matn1,"",_peynevesht,_onvan1,BA.NumberToString(_pos));
 }else if(_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("موقعیت قبلی حذف شد",anywheresoftware.b4a.keywords.Common.False);
_sql1.ExecNonQuery("UPDATE tbl_main SET pos = 0 WHERE id = '"+BA.NumberToString(_id)+"'  ");
 };
 }else {
return false;
 };
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
try {
// The background bitmap is recycled when the activity closes, and _activity_create loads it again on
// every creation. Failures are recorded with setLastException instead of propagating.
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = mostCurrent._bit1.getObject();
// The bitmap is recycled only when the user closes the activity, not on other pauses.
if (_userclosed) { 
_r.RunMethod("recycle");
 };
 } 
       catch (Exception e9) {
			processBA.setLastException(e9); };
return "";
}
public static String  _activity_resume() throws Exception{
String _searchresult = "";
// Highlight the search result if a search just succeeded
if (result._searchstate ==result._ss_result_success ) { 
result._searchstate = result._ss_none ;
_searchresult = result._searchresult;
_replacetxt(_matn1,_searchresult,_peynevesht,_onvan1,"0");
 };
return "";
}
/**
 * Reads the f column of the current row. It writes 0 when f is 1 and 1 when f is 0, and leaves
 * other values unchanged. Row 0 of the result is read directly, so a row with the current id is
 * expected.
 */
public static String  _button2_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
int _f = 0;
// Toggle the favourite flag of the current entry
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject(_sql1.ExecQuery("SELECT id,f FROM tbl_main WHERE id = '"+BA.NumberToString(_id)+"' "));
_cur2.setPosition(0);
_f = _cur2.GetInt("f");
if (_f==1) { 
_sql1.ExecNonQuery("UPDATE tbl_main SET f = 0 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("از لیست برگزیده ها  حذف شد",anywheresoftware.b4a.keywords.Common.False);
 }else if(_f==0) { 
_sql1.ExecNonQuery("UPDATE tbl_main SET f = 1 WHERE id = '"+BA.NumberToString(_id)+"'  ");
anywheresoftware.b4a.keywords.Common.ToastMessageShow("به لیست  برگزیده ها اضافه شد",anywheresoftware.b4a.keywords.Common.False);
 };
_fav_chek();
_cur2.Close();
return "";
}
/**
 * Reads the stored page height (enteha) and offset (pos) of the current row, each truncated to an
 * int by GetInt, for _Dialog_Show.
 */
public static String  _pos_load() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur3 = null;
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject(_sql1.ExecQuery("SELECT id,enteha FROM tbl_main WHERE id = '"+BA.NumberToString(_id)+"' "));
_cur2.setPosition(0);
_scrollhight_old = _cur2.GetInt("enteha");
_cur2.Close();
_cur3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur3.setObject(_sql1.ExecQuery("SELECT id,pos FROM tbl_main WHERE id = '"+BA.NumberToString(_id)+"' "));
_cur3.setPosition(0);
_scrolly = _cur3.GetInt("pos");
_cur3.Close();
// Only ask when a position was saved
if (_scrolly!=0) { 
_Dialog_Show(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 };
return "";
}
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _si = null;
String _s = "";
String _footshare = "";
String _sms = "";
// Share the entry as plain text
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"در حال آماده سازی..."+anywheresoftware.b4a.keywords.Common.CRLF+"لطفا صبر کنید.",anywheresoftware.b4a.keywords.Common.False);
_si = new anywheresoftware.b4a.objects.IntentWrapper();
// Strips the tags that _replacetxt and the stored text can contain, so the shared text is plain.
_s = mostCurrent._matn1.replace("<p>","").replace("</p>","");
_s = _s.replace("<font color='green'>","").replace("<span id='searchResult'><mark>","").replace("</mark></span>","").replace("</font>","").replace("<strong>","").replace("</strong>","").replace("<mark>","").replace("</mark>","").replace("</br>","").replace("<p>","");
// Footnote separators become line breaks and search highlights are removed.
_footshare = mostCurrent._foot_text.replace("</br>",anywheresoftware.b4a.keywords.Common.CRLF).replace("<span id='searchResult'><mark>","").replace("</mark></span>","");
// The message has the title, body and footnotes, then two fixed signature lines after a blank
// line.
_sms = mostCurrent._onvan1+anywheresoftware.b4a.keywords.Common.CRLF+_s+anywheresoftware.b4a.keywords.Common.CRLF+_footshare+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+"ارسال شده توسط نرم افزار حلیة المتقین"+anywheresoftware.b4a.keywords.Common.CRLF+"تالیف علامه محمد باقر مجلسی";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A SEND intent with the text in EXTRA_TEXT, wrapped in a chooser so the user picks the receiving
// app.
_si.Initialize("android.intent.action.SEND","");
_si.SetType("text/plain");
_si.PutExtra("android.intent.extra.TEXT",_sms);
_si.WrapAsIntentChooser("اشتراک به وسیله...");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,_si.getObject());
return "";
}
// Builds the page from tem.txt: [n] markers in the text become links to popups holding footnote n
public static String  _replacetxt(String _txt,String _searchresult,String _pn,String _onvan,String _pos) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _footnum = "";
mostCurrent._foot_text = "";
mostCurrent._text = _txt;
// An empty search string skips the highlight.
if ((_searchresult).equals("") == false) { 
mostCurrent._text = mostCurrent._text.replace(_searchresult,"<span id='searchResult'><mark>"+_searchresult+"</mark></span>");
 };
mostCurrent._pattern = "\\d+";
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The matcher scans the text as it stood before the loop; the replacements inside the loop change
// _text but not the string being matched. Every run of digits is a candidate, and runs that are
// not written as "[n]" are skipped.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher(mostCurrent._pattern,mostCurrent._text);
// Every "num" in both templates becomes the footnote number. Example: n = 12 gives "<a href='#12'
// name='m12'> &#91;12] </a> ", and the popup with id '12' links back to '#m12', which returns the
// reader to the marker. The link writes its "[n]" as "&#91;n]", so a later match of the same number
// no longer finds the marker in it.
mostCurrent._link1 = "<a href='#num' name='mnum'> &#91;num] </a> ";
mostCurrent._linkfoot = " <div class='cover' id='num'><div class='popup-block'><a href='#mnum' class='cancel'>بازگشت</a><div class='popup-text'>[foottext]</div></div></div>";
while (_m.Find()) {
_footnum = _m.getMatch();
if (mostCurrent._text.indexOf("["+_footnum+"]")!=-1) { 
mostCurrent._link2 = mostCurrent._link1.replace("num",_footnum);
mostCurrent._text = mostCurrent._text.replace("["+_footnum+"]",mostCurrent._link2);
// Footnotes are stored as "[n]text|" in the pn column
mostCurrent._foot = _pn.substring(_pn.indexOf("["+_footnum+"]"));
mostCurrent._foot = mostCurrent._foot.substring(((("["+_footnum+"]").length())),mostCurrent._foot.indexOf("|"));
// Collects each footnote for the [foot] placeholder, each followed by "</br>".
mostCurrent._foot_text = mostCurrent._foot_text+mostCurrent._foot+"</br>";
mostCurrent._foot1 = mostCurrent._linkfoot.replace("num",_footnum);
mostCurrent._foottext = mostCurrent._foottext+mostCurrent._foot1.replace("[foottext]",mostCurrent._foot);
 };
 }
;
// The search text is also highlighted inside the footnotes.
if ((_searchresult).equals("") == false) { 
mostCurrent._foot_text = mostCurrent._foot_text.replace(_searchresult,"<span id='searchResult'><mark>"+_searchresult+"</mark></span>");
 };
// The template is read from assets on every render, and each placeholder is replaced with plain
// text substitution.
mostCurrent._tem = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem.txt");
mostCurrent._web = mostCurrent._tem.replace("[text]",mostCurrent._text);
mostCurrent._web = mostCurrent._web.replace("[foot]",mostCurrent._foot_text);
mostCurrent._web = mostCurrent._web.replace("[foottext]",mostCurrent._foottext);
// The offset the page opens at; "0" means the top.
mostCurrent._web = mostCurrent._web.replace("[loadpos]",_pos);
mostCurrent._web = mostCurrent._web.replace("[head]",_onvan);
mostCurrent._web = mostCurrent._web.replace("[TextSize]",BA.NumberToString(_textsize));
mostCurrent._web = mostCurrent._web.replace("[FootSize]",BA.NumberToString(_footsize));
mostCurrent._web = mostCurrent._web.replace("[HeadSize]",BA.NumberToString(_headsize));
mostCurrent._webview1.LoadHtml(mostCurrent._web);
return "";
}
public static String  _button4_click() throws Exception{
_firstload = anywheresoftware.b4a.keywords.Common.False;
_requestsearchbar();
return "";
}
/**
 * Raises all three font sizes by one, stores them in their files and reloads the row at the offset
 * the page passed.
 */
public static String  _zoom_in(String _pos) throws Exception{
_headsize = _headsize+1;
_textsize = _textsize+1;
_footsize = _footsize+1;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt",BA.NumberToString(_footsize));
_replacetxt(_matn1,"",_peynevesht,_onvan1,_pos);
return "";
}
/**
 * Lowers all three font sizes by one, stores them and reloads the row at the given offset.
 */
public static String  _zoom_out(String _pos) throws Exception{
_headsize = _headsize-1;
_textsize = _textsize-1;
_footsize = _footsize-1;
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt",BA.NumberToString(_headsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt",BA.NumberToString(_textsize));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"footsize.txt",BA.NumberToString(_footsize));
_replacetxt(_matn1,"",_peynevesht,_onvan1,_pos);
return "";
}
/**
 * Receives the page offset as text. It keeps a truncated copy in _scrolly and stores the text as
 * given in the pos column of the current row.
 */
public static String  _getscroll_java(String _pos) throws Exception{
_scrolly = (int)(Double.parseDouble(_pos));
_sql1.ExecNonQuery("UPDATE tbl_main SET pos = '"+_pos+"'  WHERE id = '"+BA.NumberToString(_id)+"' ");
return "";
}
// Shows the favourite state of the current entry on button2
public static String  _fav_chek() throws Exception{
int _last1 = 0;
int _i1 = 0;
int _f = 0;
mostCurrent._cur.Close();
mostCurrent._cur.setObject(_sql1.ExecQuery("SELECT * FROM tbl_main WHERE id = '"+BA.NumberToString(_id)+"' "));
_last1 = mostCurrent._cur.getRowCount()-1;
for (_i1 = 0; _i1 <= _last1; _i1++) {
mostCurrent._cur.setPosition(_i1);
_f = mostCurrent._cur.GetInt("f");
 }
if (_f==1) { 
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav1.getObject());
 }else if(_f==0) { 
mostCurrent._button2.SetBackgroundImage(mostCurrent._fav2.getObject());
 };
mostCurrent._cur.Close();
return "";
}
/**
 * Runs once per process, so _sql1 survives activity restarts.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Calls onSearchRequested on the current activity by reflection, which opens Android's search UI.
 */
public static String  _requestsearchbar() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _r.GetActivity(processBA);
_r.RunPublicmethod("onSearchRequested",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(String[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Receives the page height as text and keeps it truncated in _scrollhight. The first report after
 * a load with _firstload set also runs _pos_load; later reports only update the height.
 */
public static String  _getenteha_java(String _pos) throws Exception{
_scrollhight = (int)(Double.parseDouble(_pos));
if (_firstload) { 
_firstload = anywheresoftware.b4a.keywords.Common.False;
_pos_load();
 };
return "";
}
}
