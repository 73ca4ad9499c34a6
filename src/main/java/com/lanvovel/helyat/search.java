/*
 * Runs a search screen over a local SQLite database: the user types at least three characters,
 * picks a search kind in a spinner, and sees matching rows in a list. Tapping a row either shows
 * the entry's text in a message box or renders it as HTML in a WebView, with the search term
 * highlighted and bracketed footnote numbers turned into popup links. Android lifecycle callbacks
 * pass into the BA runtime through processBA, which raises named events such as activity_create,
 * activity_keypress and activity_pause. The static underscore methods hold the handlers for those
 * events. The handlers share state through static fields (_kindposition, _searchkindnum, _natije)
 * and reach the views through mostCurrent, so they need a created, resumed instance.
 */
package com.lanvovel.helyat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.smartstring.arminkh.smartstring;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

public class search extends Activity implements B4AActivity {
    /**
     * False from onCreate until WaitForLayout sees a measured layout; once it is true, any
     * WaitForLayout run still queued does nothing.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * Set in onCreate and onResume and cleared in onPause; the static handlers reach every view
     * through it, so they may only run while an instance is in front.
     */
    public static search mostCurrent;
    /**
     * Holds an instance that was paused without finishing, so that the next non-first onCreate can
     * finish it and leave one live instance; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created once per process on the first onCreate and kept across instances; it dispatches the
     * named events and hooks.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised in this process; that value is passed
     * on as firstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Filled with the tapped row's value on the _searchkindnum == 2 path just before the screen
     * finishes.
     */
    public static String _namayeshsearch = "";
    /**
     * 0 means no search kind is chosen (the prompt row); otherwise it holds the spinner index set
     * by _kind_itemclick. It decides which query the loaders run and whether an opened entry gets
     * highlighting.
     */
    public static int _kindposition = 0;
    /**
     * Process-wide connection: _process_globals creates it unopened, and _activity_create opens it
     * only if it is not yet initialized, so the database is opened once per process.
     */
    public static SQL _sql1 = null;
    /**
     * Search text captured when a search starts; it feeds the LIKE patterns and is the term
     * highlighted when a kind-2 result is opened.
     */
    public static String _natije = "";
    /**
     * Mode switch: 1, set in _activity_create, searches tbl_main and opens entries in the WebView;
     * 2 searches tbl_Persons and returns the tapped value. After _globals it is 0, and in that
     * state neither the search button nor a row tap runs a query.
     */
    public static int _searchkindnum = 0;
    public static String _matn1 = "";
    public static String _onvan1 = "";
    public static String _peynevesht = "";
    public static String _pattern = "";
    public static String _text = "";
    public static String _link1 = "";
    public static String _link2 = "";
    public static String _foot = "";
    public static String _foot_text = "";
    public static String _linkfoot = "";
    public static String _foottext = "";
    public static String _foot1 = "";
    public static String _web = "";
    public static String _tem = "";
    /**
     * Font sizes read from internal files each time an entry is opened and written into the HTML
     * template.
     */
    public static int _headsize = 0;
    public static int _textsize = 0;
    public static int _footsize = 0;
    /**
     * Id of the row most recently added by a loader; each row keeps its own copy as the value that
     * _listview1_itemclick later receives.
     */
    public static int _entryid = 0;
    /**
     * Stays null until afterFirstLayout runs, and onPause tests it to skip instances whose layout
     * never completed.
     */
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Filled by addMenuItem and read in onCreateOptionsMenu; null means no items were added.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * The subExists lookup is cached on the first key event, so a handler is checked for once per
     * instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _fakeactionbar = null;
    public PanelWrapper _underactionbar = null;
    public ListViewWrapper _lvmenu = null;
    public LabelWrapper _lblinfo = null;
    public LabelWrapper _lblmenu = null;
    public ButtonWrapper _btnstartsearch = null;
    public SpinnerWrapper _kind = null;
    public ButtonWrapper _btnsearch = null;
    public LabelWrapper _lbltitle = null;
    public LabelWrapper _lblkind = null;
    public ButtonWrapper _btnback = null;
    public smartstring _smart = null;
    public ListViewWrapper _listview1 = null;
    /**
     * One cursor wrapper is reused by every query in this class; each user sets it, reads it and
     * closes it, so two queries must not run at once. _namayesh reads whichever row it is on.
     */
    public SQL.CursorWrapper _cur1 = null;
    public EditTextWrapper _etextsearch = null;
    /**
     * Replaced by a newly initialized view each time an entry is opened in mode 1.
     */
    public WebViewWrapper _webview1 = null;
    public CanvasWrapper.BitmapWrapper _bit1 = null;
    public main _main = null;
    public aval _aval = null;
    public fehrest _fehrest = null;
    public result _result = null;
    public fehrest2 _fehrest2 = null;
    public matn _matn = null;
    public matn2 _matn2 = null;
    public ma _ma = null;
    public notification _notification = null;
    public WebViewExtras _we = null;

    /**
     * Starts an instance: it builds processBA on the first creation, requests a full-screen window
     * with no title, installs an empty BALayout and defers building the views until that layout
     * has a size.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The first creation in the process builds processBA and loads its subs, and records the
        // display density that later dip conversions use.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.lanvovel.helyat", "com.lanvovel.helyat.search");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (search).");
                previous.finish();
            }
        }
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView adds content, so this has to
        // come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
        // Cleared so that nothing uses an activityBA from an earlier instance before
        // afterFirstLayout assigns a new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // View building is deferred: WaitForLayout polls every 5 ms until the layout reports a
        // non-zero width.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // If another instance has become current while the layout was being measured, this one
        // builds nothing.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.lanvovel.helyat", "com.lanvovel.helyat.search");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // View ids restart from zero for the views this instance is about to create.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // In shell mode, extra SHELL and CREATE events are raised and the activity wrapper is
            // reinitialized before the normal create path.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.lanvovel.helyat.search", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters: _activity_create dereferences the wrappers that _globals creates, so
            // the globals event has to be raised before activity_create.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
            // The create handler receives isFirst, which is then set to false, so firstTime is
            // true only once per process.
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            // Checked again because mostCurrent is static and may have changed while the create
            // event ran; the resume event is raised only for the current instance.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (search) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                // On API 11 and later the options menu is invalidated through reflection, so
                // onCreateOptionsMenu runs again now that the create event has finished; any
                // failure is printed and ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the options menu: a matching hook takes over entirely; otherwise each item in
     * menuItems is added with its icon, its action-bar flag and a click listener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean handled = false;
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled through reflection only when an
            // activity_actionbarhomeclick handler exists; any reflection failure is printed and
            // the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            handled = true;
        } else if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                // Items marked addToBar are shown in the action bar when there is room, which is
                // requested through reflection on API 11 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The event name is lower-cased with the runtime's culture, so the click raises
                // eventname_click in lower case.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            handled = true;
        }
        // Returns false when no hook ran and no items were added, in which case Android shows no
        // menu.
        return handled;
    }

    /**
     * The home button raises activity_actionbarhomeclick; any other item goes to the platform,
     * because the custom items use their own click listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Lets the hook adjust the menu, then returns true so the menu is shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * The focus change is forwarded only when a matching handler exists, with hasFocus as its
     * argument.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Gives other screens the class to start; this screen does the same with aval.getObject when
     * it goes back.
     */
    public static Class<?> getObject() {
        return search.class;
    }

    /**
     * Routes key presses to activity_keypress when that handler exists; otherwise the platform
     * handles them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // The back key is handled asynchronously on newer platforms
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // The back key is reported as consumed at once. HandleKeyDelayed runs the handler
                // on the next message and finishes the activity itself if the handler returns
                // false.
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys run the handler synchronously, and the platform gets the key only when
            // the handler returns false.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result counts as consumed, so a handler that returns nothing swallows the
            // key-up.
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (result == null || result) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest one from now on.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null when the layout never completed, and then no pause event is raised.
        if (_activity != null) {
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            // userClosed is isFinishing: true when the activity is closing, false when it is only
            // going to the background.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            mostCurrent = null;
            if (!activityBA.activity.isFinishing()) {
                // An instance that is only paused is recorded so that the next onCreate can finish
                // it.
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this there is no earlier instance for onCreate to finish.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null and afterFirstLayout raises the resume
        // event; later resumes post ResumeMessage instead.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result goes to processBA first and then to any onactivityresult hook, which receives
        // only the request and result codes.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raises the globals event, which leads to the wrapper creation in _globals.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Opens a tapped result. In mode 1 it loads the row from tbl_main by the id stored as the
     * item's value and shows it in a message box or a new WebView. In mode 2 it stores the value
     * and finishes the screen.
     */
    public static String _listview1_itemclick(int position, Object value) throws Exception {
        // These strings are cleared on every tap because _replacetxt appends to _foottext without
        // clearing it.
        _matn1 = "";
        _onvan1 = "";
        _peynevesht = "";
        _pattern = "";
        _text = "";
        _link1 = "";
        _link2 = "";
        _foot = "";
        _linkfoot = "";
        _foottext = "";
        _foot1 = "";
        _web = "";
        _tem = "";
        if (_searchkindnum == 1) {
            // Any WebView left from an earlier tap is removed from the activity before the wrapper
            // is initialized again as a new view.
            if (mostCurrent._webview1.IsInitialized()) {
                mostCurrent._webview1.RemoveView();
            }
            mostCurrent._webview1.Initialize(mostCurrent.activityBA, "webview1");
            mostCurrent._webview1.setZoomEnabled(false);
            // Pages can call into the app through a JavaScript object named "B4A", and a chrome
            // client is attached; JavaScript is enabled just after.
            WebViewExtras.addJavascriptInterface(mostCurrent.activityBA, mostCurrent._webview1.getObject(), "B4A");
            WebViewExtras.addWebChromeClient(mostCurrent.activityBA, mostCurrent._webview1.getObject(), "");
            // Kept hidden while the page is built; only the long-text branch animates it into
            // view.
            mostCurrent._webview1.setVisible(false);
            mostCurrent._webview1.setJavaScriptEnabled(true);
            mostCurrent._webview1.setColor(Colors.ARGB(250, 250, 250, 250));
            // It gets the same box as _listview1. On a 1000 px tall, 1000 px wide screen at
            // density 1, top = 110 + 140 + 5 = 255, height = 937 - 120 - 140 = 677, so the bottom
            // edge is at 932, above the back button at 941.5.
            mostCurrent._activity.AddView(mostCurrent._webview1.getObject(),
                    Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(110) + Common.PerYToCurrent(14.0F, mostCurrent.activityBA)
                    + Common.DipToCurrent(5), Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(93.7F, mostCurrent.activityBA) - Common.DipToCurrent(120)
                    - Common.PerYToCurrent(14.0F, mostCurrent.activityBA));
            // Default font sizes are written on first use
            if (!File.Exists(File.getDirInternal(), "haed.txt")) {
                // Defaults are written only when haed.txt is missing; the other two files are
                // written in the same step.
                File.WriteString(File.getDirInternal(), "haed.txt", "20");
                File.WriteString(File.getDirInternal(), "textsize.txt", "19");
                File.WriteString(File.getDirInternal(), "footsize.txt", "14");
            }
            // Each value is parsed as a double and truncated, so "19" gives 19 and "19.5" would
            // give 19.
            _headsize = (int) Double.parseDouble(File.ReadString(File.getDirInternal(), "haed.txt"));
            _textsize = (int) Double.parseDouble(File.ReadString(File.getDirInternal(), "textsize.txt"));
            _footsize = (int) Double.parseDouble(File.ReadString(File.getDirInternal(), "footsize.txt"));
            Common.Log("value is: " + BA.ObjectToString(value));
            // The value is the id that AddTwoLinesAndBitmap2 attached to the row, and it is
            // compared as text with the id column.
            mostCurrent._cur1.setObject(_sql1.ExecQuery("SELECT * FROM tbl_main WHERE  id = '"
                    + BA.ObjectToString(value) + "'"));
            // The first matching row is read; the id is expected to select exactly one row.
            mostCurrent._cur1.setPosition(0);
            _matn1 = mostCurrent._cur1.GetString("matn");
            _onvan1 = mostCurrent._cur1.GetString("list");
            _peynevesht = mostCurrent._cur1.GetString("pn");
            // The cursor is closed before rendering, because _replacetxt reads the values from the
            // fields just filled.
            mostCurrent._cur1.Close();
            // Texts shorter than 70 characters go into a message box titled with the entry's
            // title; a 69-character text goes there, and one of 70 characters opens in the
            // WebView.
            if (_matn1.length() < 70) {
                Common.Msgbox2(_matn1, _onvan1, "\u0628\u0627\u0632\u06af\u0634\u062a", "", "",
                        (Bitmap) Common.Null, mostCurrent.activityBA);
            } else {
                // A title search (kind 1) renders without highlighting; a text search (kind 2)
                // highlights _natije in the body and in the footnote list.
                if (_kindposition == 1) {
                    _replacetxt(_matn1, "", _peynevesht, _onvan1, "0");
                } else if (_kindposition == 2) {
                    _replacetxt(_matn1, _natije, _peynevesht, _onvan1, "0");
                }
                // The WebView fades in over 500 ms after the HTML has been handed to it.
                mostCurrent._webview1.SetVisibleAnimated(500, true);
            }
        } else if (_searchkindnum == 2) {
            // In mode 2 the tapped value is stored in _namayeshsearch and the screen closes.
            _namayeshsearch = BA.ObjectToString(value);
            mostCurrent._activity.Finish();
        }
        return "";
    }

    /**
     * Runs main's process-global setup through reflection; any failure is rethrown as a
     * RuntimeException, which ends afterFirstLayout before the create event is raised.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the screen from code: it prepares the database, then adds the title, back button,
     * list, search field, search button, kind spinner and the label over the spinner, with
     * positions given as percentages of the screen plus dip offsets.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        // The asset database is copied to internal storage only when no copy exists, so later
        // starts keep the existing internal file.
        if (!File.Exists(File.getDirInternal(), "db.db")) {
            File.Copy(File.getDirAssets(), "db.db", File.getDirInternal(), "db.db");
        }
        if (!_sql1.IsInitialized()) {
            _sql1.Initialize(File.getDirInternal(), "db.db", false);
        }
        // The background bitmap comes from assets and is set as the activity's background image.
        mostCurrent._bit1.Initialize(File.getDirAssets(), "matn.jpg");
        mostCurrent._activity.SetBackgroundImage(mostCurrent._bit1.getObject());
        mostCurrent._lbltitle.Initialize(mostCurrent.activityBA, "LblTitle");
        mostCurrent._lbltitle.setTextColor(Colors.White);
        mostCurrent._lbltitle.setTypeface(TypefaceWrapper.LoadFromAssets("bkoodkbd.ttf"));
        mostCurrent._lbltitle.setTextSize(18.0F);
        mostCurrent._lbltitle.setGravity(Gravity.CENTER_VERTICAL);
        mostCurrent._btnback.Initialize(mostCurrent.activityBA, "BtnBack");
        // Placed at 46 %x with a width of 8 %x, so its centre sits at 50 %x; it starts at 94.15
        // %y, below the list's bottom at 93.7 %y.
        mostCurrent._activity.AddView(mostCurrent._btnback.getObject(),
                Common.PerXToCurrent(46.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(94.15F, mostCurrent.activityBA),
                Common.PerXToCurrent(8.0F, mostCurrent.activityBA), Common.PerYToCurrent(4.7F, mostCurrent.activityBA));
        // The image is loaded at the size just given by AddView, so this must come after the
        // button is added.
        mostCurrent._btnback.SetBackgroundImage(Common.LoadBitmapSample(File.getDirAssets(), "menu_back.png",
                mostCurrent._btnback.getWidth(), mostCurrent._btnback.getHeight()).getObject());
        mostCurrent._smart._initialize(mostCurrent.activityBA);
        // No search kind counts as chosen until the spinner reports a selection.
        _kindposition = 0;
        mostCurrent._listview1.Initialize(mostCurrent.activityBA, "ListView1");
        mostCurrent._activity.AddView(mostCurrent._listview1.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.DipToCurrent(110) + Common.PerYToCurrent(14.0F, mostCurrent.activityBA) + Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(93.7F, mostCurrent.activityBA) - Common.DipToCurrent(120)
                - Common.PerYToCurrent(14.0F, mostCurrent.activityBA));
        // The list stays hidden until a loader fills it and makes it visible.
        mostCurrent._listview1.setVisible(false);
        mostCurrent._lbltitle.setText("\u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u0645\u062d\u062a\u0648\u0627\u06cc \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631");
        // The title fills the top band from 0 to 14 %y, and everything else is laid out below it.
        mostCurrent._activity.AddView(mostCurrent._lbltitle.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.PerYToCurrent(14.0F, mostCurrent.activityBA));
        mostCurrent._etextsearch.Initialize(mostCurrent.activityBA, "ETextSearch");
        // The field starts 50 dip to the right of 5 %x and is 50 dip narrower than 90 %x, which
        // leaves a 50 × 50 dip square on its left for the search button.
        mostCurrent._activity.AddView(mostCurrent._etextsearch.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA) + Common.DipToCurrent(50),
                Common.PerYToCurrent(14.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(50), Common.DipToCurrent(50));
        // Plain text with suggestions turned off; Bit.Or combines the two input-type flags.
        mostCurrent._etextsearch.setInputType(Bit.Or(InputType.TYPE_CLASS_TEXT, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        mostCurrent._etextsearch.setColor(Colors.RGB(91, 168, 178));
        mostCurrent._etextsearch.setHint("\u062c\u0633\u062a\u062c\u0648 \u0628\u0631\u0627\u06cc...");
        mostCurrent._etextsearch.setHintColor(Colors.RGB(150, 150, 150));
        mostCurrent._etextsearch.setTextColor(Colors.Black);
        mostCurrent._etextsearch.setTextSize(16.0F);
        mostCurrent._etextsearch.setTypeface(TypefaceWrapper.LoadFromAssets("byekan+.ttf"));
        mostCurrent._etextsearch.setSingleLine(true);
        // Text is right-aligned, like the list labels.
        mostCurrent._etextsearch.setGravity(Gravity.RIGHT);
        // Mode 1 is the only mode this screen sets itself.
        _searchkindnum = 1;
        mostCurrent._btnsearch.Initialize(mostCurrent.activityBA, "BtnSearch");
        mostCurrent._activity.AddView(mostCurrent._btnsearch.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.PerYToCurrent(14.0F, mostCurrent.activityBA),
                Common.DipToCurrent(50), Common.DipToCurrent(50));
        mostCurrent._btnsearch.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(), "icon-search.png").getObject());
        mostCurrent._lblkind.Initialize(mostCurrent.activityBA, "LblKind");
        mostCurrent._lblkind.setColor(Colors.RGB(91, 168, 178));
        mostCurrent._lblkind.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0648\u0639 \u062c\u0633\u062a\u062c\u0648");
        mostCurrent._lblkind.setGravity(Gravity.CENTER_VERTICAL);
        mostCurrent._lblkind.setTextSize(16.0F);
        mostCurrent._kind.Initialize(mostCurrent.activityBA, "Kind");
        // The spinner starts 65 dip below 14 %y: the 50 dip search field plus a 15 dip gap. Its 50
        // dip height ends at 14 %y + 115 dip, where the list begins.
        mostCurrent._activity.AddView(mostCurrent._kind.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.DipToCurrent(60) + Common.PerYToCurrent(14.0F, mostCurrent.activityBA) + Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
        mostCurrent._kind.setColor(Colors.RGB(91, 168, 178));
        mostCurrent._kind.setTextSize(14.0F);
        // This prompt row is index 0, which _kind_itemclick treats as no choice.
        mostCurrent._kind.Add("\u0644\u0637\u0641\u0627 \u06cc\u06a9 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u0632\u06cc\u0631 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f:");
        // These two entries become indexes 1 and 2, which are the values _kindposition takes in
        // mode 1.
        mostCurrent._kind.AddAll(Common.ArrayToList(new String[]{"\u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u0639\u0646\u0648\u0627\u0646 \u0647\u0627",
                "\u062c\u0633\u062a\u062c\u0648 \u062f\u0631 \u0645\u062a\u0646"}));
        // The label covers the spinner until a search kind is chosen
        mostCurrent._activity.AddView(mostCurrent._lblkind.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.DipToCurrent(60) + Common.PerYToCurrent(14.0F, mostCurrent.activityBA) + Common.DipToCurrent(5),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
        mostCurrent._smart._vvv4(mostCurrent._activity, mostCurrent._lblkind.getObject(), mostCurrent._kind.getWidth(),
                "bkoodkbd.ttf", 14.0);
        return "";
    }

    /**
     * While an entry is shown, any key fades the WebView out and is consumed. Otherwise back
     * starts aval and closes this screen, and other keys return false so the platform handles
     * them.
     */
    public static boolean _activity_keypress(int keyCode) throws Exception {
        boolean handled = true;
        if (mostCurrent._webview1.IsInitialized() && mostCurrent._webview1.getVisible()) {
            mostCurrent._webview1.SetVisibleAnimated(500, false);
        } else {
            if (keyCode == KeyCodes.KEYCODE_BACK) {
                // The previous screen is started before this one finishes, so the user lands on
                // aval instead of whatever was below in the stack.
                Common.StartActivity(mostCurrent.activityBA, aval.getObject());
                mostCurrent._activity.Finish();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * No state is saved on pause; the static fields keep their values for the process.
     */
    public static String _activity_pause(boolean userClosed) throws Exception {
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Behaves like the back key: it first closes an open entry, and only a second press leaves for
     * aval.
     */
    public static String _btnback_click() throws Exception {
        if (mostCurrent._webview1.IsInitialized() && mostCurrent._webview1.getVisible()) {
            mostCurrent._webview1.SetVisibleAnimated(500, false);
        } else {
            Common.StartActivity(mostCurrent.activityBA, aval.getObject());
            mostCurrent._activity.Finish();
        }
        return "";
    }

    /**
     * Runs a search when the field holds more than two characters; with 0 characters or with 1 or
     * 2 it shows a different toast instead.
     */
    public static String _btnsearch_click() throws Exception {
        if (mostCurrent._etextsearch.getText().length() > 2) {
            // The soft keyboard is hidden first, so it does not cover the result list.
            IME ime = new IME();
            ime.Initialize("IME");
            ime.HideKeyboard(mostCurrent.activityBA);
            if (_searchkindnum == 1) {
                // The progress dialog is shown before the query and hidden after it. The loaders
                // call DoEvents, which lets pending UI work run while the query is on the main
                // thread.
                Common.ProgressDialogShow(mostCurrent.activityBA,
                        "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f");
                // An entry still on screen is faded out so that it does not cover the new results.
                if (mostCurrent._webview1.IsInitialized()) {
                    mostCurrent._webview1.SetVisibleAnimated(500, false);
                }
                // With no kind chosen, a prompt is shown and the label is brought back over the
                // spinner.
                if (_kindposition == 0) {
                    Common.Msgbox2("\u0644\u0637\u0641\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u06cc\u06a9 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                            "", "", "\u0628\u0627\u0632\u06af\u0634\u062a", "", (Bitmap) Common.Null,
                            mostCurrent.activityBA);
                    mostCurrent._lblkind.setVisible(true);
                } else if (_kindposition == 1) {
                    // The text is captured now, so later edits in the field do not change the
                    // highlighting of results that are opened afterwards.
                    _natije = mostCurrent._etextsearch.getText();
                    _loadlistviewdataforonvansearch();
                } else if (_kindposition == 2) {
                    _natije = mostCurrent._etextsearch.getText();
                    _loadlistviewdataformatnsearch();
                }
                Common.ProgressDialogHide();
            } else if (_searchkindnum == 2) {
                Common.ProgressDialogShow(mostCurrent.activityBA,
                        "\u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f");
                if (_kindposition == 0) {
                    mostCurrent._lblkind.setVisible(true);
                    Common.Msgbox2("\u0644\u0637\u0641\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u06cc\u06a9 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                            "", "", "\u0628\u0627\u0632\u06af\u0634\u062a", "", (Bitmap) Common.Null,
                            mostCurrent.activityBA);
                } else if (_kindposition > 0) {
                    _natije = mostCurrent._etextsearch.getText();
                    _loadlistviewdata();
                }
                Common.ProgressDialogHide();
            }
        } else if (mostCurrent._etextsearch.getText().length() == 0) {
            Common.ToastMessageShow("\u0628\u0631\u0627\u06cc \u062c\u0633\u062a\u062c\u0648 \u0645\u062a\u0646 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    false);
        } else if (mostCurrent._etextsearch.getText().length() > 0
                && mostCurrent._etextsearch.getText().length() < 3) {
            Common.ToastMessageShow("\u0628\u0631\u0627\u06cc \u062c\u0633\u062a\u062c\u0648 \u062d\u062f\u0627\u0642\u0644 \u06f3 \u062d\u0631\u0641 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    false);
        }
        return "";
    }

    /**
     * Builds the HTML page from the tem.txt template: highlights the search term, turns
     * "[n]" markers in the text into links to popup footnotes taken from the footnote text.
     */
    public static String _replacetxt(String matnText, String searchTerm, String footnotes, String head,
            String loadPos) throws Exception {
        // _foot_text is rebuilt on each call; _foottext is only appended to, so the caller has to
        // clear it first.
        _foot_text = "";
        _text = matnText;
        // Skipped when the term is empty, because replacing "" would insert the markup between
        // every pair of characters. Otherwise every exact, case-sensitive occurrence is wrapped.
        if (!searchTerm.equals("")) {
            _text = _text.replace(searchTerm, "<span id='searchResult'><mark>" + searchTerm + "</mark></span>");
        }
        _pattern = "\\d+";
        // The matcher scans _text as it stands after highlighting; the later reassignments of
        // _text do not change the input it scans.
        Regex.MatcherWrapper matcher = Regex.Matcher(_pattern, _text);
        // The link writes its "[n]" as "&#91;n]", so a later match of the same number no longer finds the marker.
        _link1 = "<a href='#num' name='mnum'> &#91;num] </a> ";
        _linkfoot = " <div class='cover' id='num'><div class='popup-block'><a href='#mnum' class='cancel'>\u0628\u0627\u0632\u06af\u0634\u062a</a><div class='popup-text'>[foottext]</div></div></div>";
        // Example: for text "a[1] b[12]" and footnotes "[1]x|[12]y|", the match 1 turns "[1]" into
        // a link to #1 and adds "x"; the match 12 turns "[12]" into a link to #12 and adds "y".
        while (matcher.Find()) {
            String number = matcher.getMatch();
            // Digits outside brackets, such as 1400 in a year, are skipped because the text has no
            // "[1400]".
            if (_text.indexOf("[" + number + "]") != -1) {
                // Each "num" in the template is replaced: the href becomes #n, the anchor name
                // becomes mn and the label becomes &#91;n].
                _link2 = _link1.replace("num", number);
                _text = _text.replace("[" + number + "]", _link2);
                // The footnote runs from its "[n]" marker up to the next "|"
                _foot = footnotes.substring(footnotes.indexOf("[" + number + "]"));
                // The footnote text must contain "[n]" with a "|" somewhere after it. With
                // "[12]y|" the slice runs from index 4 to the "|" and gives "y".
                _foot = _foot.substring(("[" + number + "]").length(), _foot.indexOf("|"));
                _foot_text = _foot_text + _foot + "</br>";
                // Each popup gets the id n, and its cancel link points back to anchor mn, which
                // returns the reader to the marker.
                _foot1 = _linkfoot.replace("num", number);
                _foottext = _foottext + _foot1.replace("[foottext]", _foot);
            }
        }
        // Only the plain footnote list gets the highlight; the popup blocks in _foottext keep the
        // raw footnote text.
        if (!searchTerm.equals("")) {
            _foot_text = _foot_text.replace(searchTerm, "<span id='searchResult'><mark>" + searchTerm + "</mark></span>");
        }
        // The template is read from assets on every call, and each placeholder is replaced
        // wherever it occurs.
        _tem = File.ReadString(File.getDirAssets(), "tem.txt");
        _web = _tem.replace("[text]", _text);
        // "[foot]" needs a "]" right after foot, so it does not match inside "[foottext]"; the two
        // placeholders stay distinct.
        _web = _web.replace("[foot]", _foot_text);
        _web = _web.replace("[foottext]", _foottext);
        // _listview1_itemclick passes "0" here.
        _web = _web.replace("[loadpos]", loadPos);
        _web = _web.replace("[head]", head);
        _web = _web.replace("[TextSize]", BA.NumberToString(_textsize));
        _web = _web.replace("[FootSize]", BA.NumberToString(_footsize));
        _web = _web.replace("[HeadSize]", BA.NumberToString(_headsize));
        // The finished page is handed straight to the WebView as an HTML string.
        mostCurrent._webview1.LoadHtml(_web);
        return "";
    }

    /**
     * Runs for each new instance through the globals event. It gives mostCurrent fresh,
     * uninitialized wrappers and resets the screen-level values; _kindposition and _sql1 are not
     * touched here.
     */
    public static String _globals() throws Exception {
        mostCurrent._fakeactionbar = new PanelWrapper();
        mostCurrent._underactionbar = new PanelWrapper();
        mostCurrent._lvmenu = new ListViewWrapper();
        mostCurrent._lblinfo = new LabelWrapper();
        mostCurrent._lblmenu = new LabelWrapper();
        mostCurrent._btnstartsearch = new ButtonWrapper();
        mostCurrent._kind = new SpinnerWrapper();
        mostCurrent._btnsearch = new ButtonWrapper();
        mostCurrent._lbltitle = new LabelWrapper();
        mostCurrent._lblkind = new LabelWrapper();
        mostCurrent._btnback = new ButtonWrapper();
        mostCurrent._smart = new smartstring();
        mostCurrent._listview1 = new ListViewWrapper();
        mostCurrent._cur1 = new SQL.CursorWrapper();
        _natije = "";
        mostCurrent._etextsearch = new EditTextWrapper();
        _searchkindnum = 0;
        mostCurrent._webview1 = new WebViewWrapper();
        _matn1 = "";
        _onvan1 = "";
        _peynevesht = "";
        _pattern = "";
        _text = "";
        _link1 = "";
        _link2 = "";
        _foot = "";
        _foot_text = "";
        _linkfoot = "";
        _foottext = "";
        _foot1 = "";
        _web = "";
        _tem = "";
        _headsize = 0;
        _textsize = 0;
        _footsize = 0;
        _entryid = 0;
        mostCurrent._bit1 = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    /**
     * Only mode 1 reacts. Index 0 restores the prompt and the label; index 1 or 2 stores the kind,
     * hides the label and clears the old results, so the list never shows rows from another kind.
     */
    public static String _kind_itemclick(int position, Object value) throws Exception {
        if (_searchkindnum == 1) {
            if (mostCurrent._webview1.IsInitialized()) {
                // An open entry is faded out first, so the spinner's effect can be seen.
                mostCurrent._webview1.SetVisibleAnimated(500, false);
            }
            if (position == 0) {
                _kindposition = 0;
                Common.Msgbox2("\u0644\u0637\u0641\u0627 \u0627\u0632 \u0644\u06cc\u0633\u062a \u06cc\u06a9 \u0645\u0648\u0631\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                        "", "", "\u0628\u0627\u0632\u06af\u0634\u062a", "", (Bitmap) Common.Null,
                        mostCurrent.activityBA);
                mostCurrent._lblkind.setVisible(true);
            } else if (position == 1) {
                _kindposition = 1;
                mostCurrent._lblkind.setVisible(false);
                mostCurrent._listview1.Clear();
            } else if (position == 2) {
                _kindposition = 2;
                mostCurrent._lblkind.setVisible(false);
                mostCurrent._listview1.Clear();
            }
        }
        return "";
    }

    /**
     * Mode-2 search over tbl_Persons: it restyles the two-line row template, then runs the query
     * for the current kind (1 to 7) and lists each row with the same asset icon.
     */
    public static String _loadlistviewdata() throws Exception {
        mostCurrent._listview1.Clear();
        // The labels are right-aligned and the image sits on the right. For a 900 px list on a
        // 1000 px screen, the image starts at 900 - 140 = 760 and the labels span 0 to 900 - 170 =
        // 730, leaving a 30 px gap.
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.RIGHT);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(Gravity.RIGHT);
        mostCurrent._listview1.getTwoLinesAndBitmap().ImageView
                .setLeft(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(14.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft(0);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label
                .setWidth(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(17.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel
                .setWidth(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(17.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
        mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize(20.0F);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize(16.0F);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(1, 7, 57));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(TypefaceWrapper.LoadFromAssets("bkoodkbd.ttf"));
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(TypefaceWrapper.LoadFromAssets("byekan+.ttf"));
        // The restyled template is applied, and pending UI work runs before rows are added.
        mostCurrent._listview1.Invalidate();
        Common.DoEvents();
        // The term is bound as a parameter with % on both sides, so "abc" becomes "%abc%" and
        // matches anywhere in the column.
        String likeArg = "%" + _natije + "%";
        // Kind 1 matches the term against either PName or PFamily, binding the same pattern twice.
        if (_kindposition == 1) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName FROM tbl_Persons WHERE PName LIKE ? OR PFamily LIKE ?",
                    new String[]{likeArg, likeArg}));
            // Runs from 0 to rowCount - 1; with no rows the loop is skipped and the message
            // reports 0.
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PFamily");
                String secondLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PName");
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            // After the rows are added, a message box shows the row count.
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        } else if (_kindposition == 2) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFatherName,PFamily,PReputationName FROM tbl_Persons WHERE PFatherName LIKE ?",
                    new String[]{likeArg}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PReputationName");
                String secondLine = "\u0646\u0627\u0645 \u067e\u062f\u0631: "
                        + mostCurrent._cur1.GetString("PFatherName");
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        } else if (_kindposition == 3) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PPlaceOfBirth,PReputationName FROM tbl_Persons WHERE PPlaceOfBirth LIKE ?",
                    new String[]{likeArg}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PReputationName");
                String secondLine = "\u0645\u062d\u0644 \u062a\u0648\u0644\u062f: "
                        + mostCurrent._cur1.GetString("PPlaceOfBirth");
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        } else if (_kindposition == 4) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PPlaceOfDead,PReputationName FROM tbl_Persons WHERE PPlaceOfDead LIKE ?",
                    new String[]{likeArg}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PReputationName");
                String secondLine = "\u0645\u062d\u0644 \u0641\u0648\u062a: "
                        + mostCurrent._cur1.GetString("PPlaceOfDead");
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        } else if (_kindposition == 5) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PPlaceOfBurial,PReputationName FROM tbl_Persons WHERE PPlaceOfBurial LIKE ?",
                    new String[]{likeArg}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PReputationName");
                String secondLine = "\u0645\u06a9\u0627\u0646 \u062f\u0641\u0646: "
                        + mostCurrent._cur1.GetString("PPlaceOfBurial");
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        } else if (_kindposition == 6) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PBirthdayTime,PReputationName FROM tbl_Persons WHERE PBirthdayTime LIKE ?",
                    new String[]{likeArg}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PReputationName");
                // A fixed suffix string is appended after the stored date; kind 7 does the same.
                String secondLine = "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f: "
                        + mostCurrent._cur1.GetString("PBirthdayTime") + " \u0642\u0645\u0631\u06cc";
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        } else if (_kindposition == 7) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PDeadTime,PReputationName FROM tbl_Persons WHERE PDeadTime LIKE ?",
                    new String[]{likeArg}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                String firstLine = "\u0646\u0627\u0645 \u0639\u0627\u0644\u0645: "
                        + mostCurrent._cur1.GetString("PReputationName");
                String secondLine = "\u062a\u0627\u0631\u06cc\u062e \u0641\u0648\u062a: "
                        + mostCurrent._cur1.GetString("PDeadTime") + " \u0642\u0645\u0631\u06cc";
                mostCurrent._listview1.AddTwoLinesAndBitmap(firstLine, secondLine,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject());
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        }
        // The cursor is closed once, after whichever branch ran.
        mostCurrent._cur1.Close();
        return "";
    }

    /**
     * Mode-1 text search: it restyles the row template like the other loaders but with 70 dip
     * rows, then lists tbl_main rows whose matn or pn contains _natije.
     */
    public static String _loadlistviewdataformatnsearch() throws Exception {
        mostCurrent._listview1.Clear();
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.RIGHT);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(Gravity.RIGHT);
        mostCurrent._listview1.getTwoLinesAndBitmap().ImageView
                .setLeft(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(14.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft(0);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label
                .setWidth(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(17.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel
                .setWidth(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(17.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
        mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize(20.0F);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize(16.0F);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(1, 7, 57));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(TypefaceWrapper.LoadFromAssets("bkoodkbd.ttf"));
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(TypefaceWrapper.LoadFromAssets("byekan+.ttf"));
        mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(70));
        mostCurrent._listview1.Invalidate();
        Common.DoEvents();
        // Only kind 2 runs a query; any other kind leaves the list cleared.
        if (_kindposition == 2) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            // The same %term% pattern is bound to both columns, so a match in either one lists the
            // row.
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT * FROM tbl_main WHERE matn LIKE ?  OR pn LIKE ?  ",
                    new String[]{"%" + _natije + "%", "%" + _natije + "%"}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                // The id is attached as the row's value, and _listview1_itemclick uses it to load
                // the full entry.
                _entryid = mostCurrent._cur1.GetInt("id");
                String title = mostCurrent._cur1.GetString("list");
                mostCurrent._listview1.AddTwoLinesAndBitmap2("\u0639\u0646\u0648\u0627\u0646 \u0645\u0637\u0644\u0628: ", title,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject(), _entryid);
                // Each listed id is written to the log.
                Common.Log(BA.NumberToString(_entryid));
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        }
        mostCurrent._cur1.Close();
        return "";
    }

    /**
     * Mode-1 title search: the same styling as the text search, but it runs only for kind 1 and
     * matches the list column only.
     */
    public static String _loadlistviewdataforonvansearch() throws Exception {
        mostCurrent._listview1.Clear();
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(Gravity.RIGHT);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(Gravity.RIGHT);
        mostCurrent._listview1.getTwoLinesAndBitmap().ImageView
                .setLeft(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(14.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft(0);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft(0);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label
                .setWidth(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(17.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel
                .setWidth(mostCurrent._listview1.getWidth()
                - Common.PerXToCurrent(17.0F, mostCurrent.activityBA));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
        mostCurrent._listview1.setScrollingBackgroundColor(Colors.Transparent);
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize(20.0F);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize(16.0F);
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.RGB(1, 7, 57));
        mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(TypefaceWrapper.LoadFromAssets("bkoodkbd.ttf"));
        mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(TypefaceWrapper.LoadFromAssets("byekan+.ttf"));
        mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(70));
        mostCurrent._listview1.Invalidate();
        Common.DoEvents();
        if (_kindposition == 1) {
            mostCurrent._listview1.Clear();
            mostCurrent._listview1.setVisible(true);
            mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT * FROM tbl_main WHERE list  LIKE ?  ",
                    new String[]{"%" + _natije + "%"}));
            int last = mostCurrent._cur1.getRowCount() - 1;
            for (int row = 0; row <= last; row++) {
                mostCurrent._cur1.setPosition(row);
                _entryid = mostCurrent._cur1.GetInt("id");
                String title = mostCurrent._cur1.GetString("list");
                mostCurrent._listview1.AddTwoLinesAndBitmap2("\u0639\u0646\u0648\u0627\u0646 \u0645\u0637\u0644\u0628: ", title,
                        Common.LoadBitmap(File.getDirAssets(), "olama1.png").getObject(), _entryid);
                Common.Log(BA.NumberToString(_entryid));
            }
            Common.Msgbox2(BA.NumberToString(mostCurrent._cur1.getRowCount())
                    + " \u0645\u0648\u0631\u062f \u06cc\u0627\u0641\u062a \u0634\u062f", "", "",
                    "\u0627\u062f\u0627\u0645\u0647", "", (Bitmap) Common.Null, mostCurrent.activityBA);
        }
        mostCurrent._cur1.Close();
        return "";
    }

    /**
     * Builds a bitmap from the blob column "aks" of the row _cur1 is on, so the cursor must be
     * open and positioned on such a row. The bytes are read through an in-memory stream that is
     * closed after decoding.
     */
    public static CanvasWrapper.BitmapWrapper _namayesh(String dbFileName) throws Exception {
        byte[] bytes = mostCurrent._cur1.GetBlob("aks");
        File.InputStreamWrapper in = new File.InputStreamWrapper();
        in.InitializeFromBytesArray(bytes, 0, bytes.length);
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize2(in.getObject());
        in.Close();
        return bitmap;
    }

    /**
     * Resets the process-level state: no kind chosen and a new, unopened SQL object that
     * _activity_create then opens.
     */
    public static String _process_globals() throws Exception {
        _namayeshsearch = "";
        _kindposition = 0;
        _sql1 = new SQL();
        return "";
    }

    public static String _getenteha_java(String text) throws Exception {
        return "";
    }

    /**
     * Posted from onResume; it holds the instance weakly, so a queued message does not keep a
     * destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // The resume event is raised only if the instance that posted this message is still
            // the current one.
            if (search.mostCurrent != null && search.mostCurrent == activity.get()) {
                search.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (search) Resume **");
                search.processBA.raiseEvent(search.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Runs activity_keypress either later, through the handler for back on newer APIs, or at once
     * through runDirectly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * A handler result of false means not handled, and then back finishes the activity and
         * reports true. Other keys report false, which passes them to the platform. Null or true
         * counts as handled.
         */
        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) search.processBA.raiseEvent2(search.this._activity, false, "activity_keypress",
                    false, keyCode);
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    search.this.finish();
                    handled = true;
                }
            } else {
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Each menu item gets its own listener, which carries that item's lower-case event name.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item's title is passed as the event sender, and the click is always reported as
            // consumed.
            search.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls until the root layout has a width, then runs afterFirstLayout once for the current
     * instance.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // It stops when the layout has already been handled or when no instance is current,
            // such as after onPause.
            if (!search.afterFirstLayout && search.mostCurrent != null) {
                // A width of 0 means the layout is not measured yet, so the check is posted again
                // 5 ms later.
                if (search.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // The measured size is fixed into the layout params, so the root keeps this
                    // size while views are added.
                    search.mostCurrent.layout.getLayoutParams().height = search.mostCurrent.layout.getHeight();
                    search.mostCurrent.layout.getLayoutParams().width = search.mostCurrent.layout.getWidth();
                    // The flag is set before afterFirstLayout is called, so any run still queued
                    // exits at once.
                    search.afterFirstLayout = true;
                    search.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
