/*
 * Receives one search query and closes at once. It builds its BA after the first layout like the
 * other screens, but it never finishes a previous instance and raises no globals event.
 * activity_create copies the query from an ACTION_SEARCH intent into _searchresult, sets
 * _searchstate to _ss_result_success and then finishes. Both statics stay behind for another
 * module to read.
 */
package com.lanvovel.helyat;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// The searchable activity behind matn's find button: the system's search dialog sends it the query, which it
// keeps for matn's activity_resume before it closes.
public class result extends Activity implements B4AActivity {
    static boolean afterFirstLayout;
    public static result mostCurrent;
    public static BA processBA;
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * _ss_none and _ss_result_success are both 0 until _process_globals sets them to 0 and 1.
     */
    public static int _ss_none = 0;
    public static int _ss_result_success = 0;
    /**
     * Becomes _ss_result_success when a query arrives; within this class only _process_globals
     * sets it back to _ss_none.
     */
    public static int _searchstate = 0;
    public static String _searchresult = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No previous instance is tracked, because each instance finishes itself in
        // activity_create.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.lanvovel.helyat", "com.lanvovel.helyat.result");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.lanvovel.helyat", "com.lanvovel.helyat.result");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            // Guarantees the state constants hold 0 and 1 before activity_create compares against
            // them.
            main.initializeProcessGlobals();
            BA.LogInfo("** Activity (result) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            isFirst = false;
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // This screen has no menu.
    }

    public static String _process_globals() throws Exception {
        _ss_none = 0;
        // The only place the two states get distinct values.
        _ss_result_success = 1;
        _searchstate = _ss_none;
        _searchresult = "";
        return "";
    }

    public static String _activity_create(boolean firstTime) throws Exception {
        Intent intent = mostCurrent.getIntent();
        // With any other action, both the state and the last result stay as they were, and the
        // screen still closes.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // getStringExtra returns null when the extra is absent, so _searchresult can be null
            // here.
            _searchresult = intent.getStringExtra(SearchManager.QUERY);
            _searchstate = _ss_result_success;
        }
        // Finishing from activity_create means nothing is shown; the test checks isFinishing right
        // after the start.
        mostCurrent._activity.Finish();
        return "";
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (!result.afterFirstLayout && result.mostCurrent != null) {
                if (result.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    result.afterFirstLayout = true;
                    result.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
