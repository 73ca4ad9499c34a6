/*
 * Shows the contents list, with one row per row of tbl_main in an SQLite file. It follows the home
 * screen's lifecycle: a process BA made on first creation, a 5 ms poll until the layout has a
 * width, then the globals and activity_create events. activity_create copies db.db from the assets
 * into internal storage if no copy exists and opens it through the process-wide _sql1. It then
 * lists each title and keeps the row's id as the item value. A click stores that id in _id and
 * starts matn.
 */
package com.lanvovel.helyat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

// The contents: every entry's title; choosing one opens it in matn.
public class fehrest extends Activity implements B4AActivity {
    static boolean afterFirstLayout;
    public static fehrest mostCurrent;
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Id of the entry last chosen; 0 until a row is clicked, and static so it outlives this
     * screen.
     */
    public static int _id = 0;
    /**
     * One connection for the whole process: _process_globals creates it and the first
     * activity_create opens it.
     */
    public static SQL _sql1 = null;
    public ListViewWrapper _listview1 = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the first creation builds processBA; later ones reuse it and finish a stale
        // instance.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.lanvovel.helyat", "com.lanvovel.helyat.fehrest");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (fehrest).");
                previous.finish();
            }
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Layout-dependent work waits for the poll, because the list is sized as a percentage of
        // the screen.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have taken over during the poll; only the current one creates its
        // BA.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.lanvovel.helyat", "com.lanvovel.helyat.fehrest");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            // Must precede activity_create, which needs the SQL object made in _process_globals.
            main.initializeProcessGlobals();
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            BA.LogInfo("** Activity (fehrest) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
            processBA.setActivityPaused(false);
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // This screen has no menu.
    }

    public static Class<?> getObject() {
        return fehrest.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before the first layout leaves all state as it is.
        if (_activity != null) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
            if (!isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        if (activityBA != null) {
            processBA.setActivityPaused(false);
        }
    }

    /**
     * Run once per process by main.initializeProcessGlobals; the SQL object is only created here
     * and opened later.
     */
    public static String _process_globals() throws Exception {
        _id = 0;
        _sql1 = new SQL();
        return "";
    }

    public static String _globals() throws Exception {
        mostCurrent._listview1 = new ListViewWrapper();
        return "";
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        // An existing internal copy is never replaced, so changes written to it, such as the
        // favourites and positions the tests check, survive later launches.
        if (!File.Exists(File.getDirInternal(), "db.db")) {
            File.Copy(File.getDirAssets(), "db.db", File.getDirInternal(), "db.db");
        }
        // The connection outlives this screen, so reopening the contents does not open it a second
        // time.
        if (!_sql1.IsInitialized()) {
            // The false argument means the file is not created if absent; the copy above makes
            // sure it exists.
            _sql1.Initialize(File.getDirInternal(), "db.db", false);
        }
        mostCurrent._listview1.Initialize(mostCurrent.activityBA, "ListView1");
        mostCurrent._activity.AddView(mostCurrent._listview1.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        SQL.CursorWrapper cur = new SQL.CursorWrapper();
        cur.setObject(_sql1.ExecQuery("SELECT id, list FROM tbl_main"));
        // Rows come in the query's order, since there is no ORDER BY; the tests' open() assumes
        // position id - 1.
        for (int row = 0; row < cur.getRowCount(); row++) {
            cur.setPosition(row);
            // The empty second line and null bitmap leave a title-only row, and the id becomes the
            // value the click handler receives.
            mostCurrent._listview1.AddTwoLinesAndBitmap2(cur.GetString("list"), "", null, cur.GetInt("id"));
        }
        cur.Close();
        return "";
    }

    // matn reads the chosen entry's id from _id.
    public static String _listview1_itemclick(int position, Object value) throws Exception {
        // The value is the Integer id stored with the row, not the list position.
        _id = (Integer) value;
        Common.StartActivity(mostCurrent.activityBA, matn.getObject());
        return "";
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops once handled or when no instance is current.
            if (!fehrest.afterFirstLayout && fehrest.mostCurrent != null) {
                // Width 0 means not yet measured, so it retries in 5 ms.
                if (fehrest.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    fehrest.afterFirstLayout = true;
                    fehrest.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
