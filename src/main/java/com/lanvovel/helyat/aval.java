/*
 * Builds the home screen on the B4A runtime. onCreate makes a process-wide BA on the first
 * creation and installs an empty BALayout. WaitForLayout then polls every 5 ms until that layout
 * has a width, and only then calls afterFirstLayout. afterFirstLayout creates the activity BA,
 * runs main's process globals and raises the globals and activity_create events, which processBA
 * dispatches to the underscore methods loaded by loadHtSubs. Those add two buttons whose click
 * handlers start fehrest or search, always through the instance held in mostCurrent.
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
import anywheresoftware.b4a.objects.ButtonWrapper;

import java.lang.ref.WeakReference;

// The home screen, started by the launcher: it opens the contents and the search screen.
public class aval extends Activity implements B4AActivity {
    /**
     * Set once WaitForLayout has handled the current layout; onCreate clears it so each new
     * instance gets its own pass.
     */
    static boolean afterFirstLayout;
    /**
     * The instance on screen, set in onCreate and onResume and cleared in onPause; the static
     * handlers below dereference it, so they need a current instance.
     */
    public static aval mostCurrent;
    /**
     * A paused but unfinished instance, held weakly so the next onCreate in this process can
     * finish it and keep one home screen alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created by the first onCreate of the process and reused by later instances; it holds the
     * loaded subs and the paused flag.
     */
    public static BA processBA;
    /**
     * Passed to activity_create as firstTime, then cleared, so only the first creation in a
     * process sees true.
     */
    static boolean isFirst = true;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    public ButtonWrapper _btnfehrest = null;
    public ButtonWrapper _btnsearch = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the first creation builds processBA; later ones reuse it and close any stale
        // instance instead.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.lanvovel.helyat", "com.lanvovel.helyat.aval");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            // The previous != this check keeps an instance from finishing itself.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (aval).");
                previous.finish();
            }
        }
        // Android requires requestFeature before setContentView and throws otherwise.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Until Android measures it, the layout has width 0; the percentage positions in
        // _activity_create need real screen sizes, so creation waits for the poll.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited; only the current one
        // builds its BA.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.lanvovel.helyat", "com.lanvovel.helyat.aval");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            _activity = new ActivityWrapper(activityBA, "activity");
            // Must run before the events so the modules' process globals exist; main does the work
            // once per process.
            main.initializeProcessGlobals();
            // globals makes fresh button wrappers for this instance before activity_create
            // initializes them.
            processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
            BA.LogInfo("** Activity (aval) Create, isFirst = " + isFirst + " **");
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
        return aval.class;
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null when the pause comes before the first layout, and then nothing
        // is changed.
        if (_activity != null) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
            // Only an instance that is not finishing is remembered for the next onCreate to
            // finish.
            if (!isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        // Before afterFirstLayout there is no activityBA, and afterFirstLayout clears the paused
        // flag itself.
        if (activityBA != null) {
            processBA.setActivityPaused(false);
        }
    }

    public static String _globals() throws Exception {
        mostCurrent._btnfehrest = new ButtonWrapper();
        mostCurrent._btnsearch = new ButtonWrapper();
        return "";
    }

    /**
     * Both buttons start at 20% of the width and are 60% wide and 60 dip tall. The first sits at
     * 30% of the height and the second 80 dip lower, leaving a 20 dip gap. On a 1000 px wide
     * screen, x is 200 and the width is 600.
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        // The event name routes this button's clicks to _btnfehrest_click.
        mostCurrent._btnfehrest.Initialize(mostCurrent.activityBA, "BtnFehrest");
        mostCurrent._btnfehrest.setText("فهرست مطالب");
        mostCurrent._activity.AddView(mostCurrent._btnfehrest.getObject(),
                Common.PerXToCurrent(20.0F, mostCurrent.activityBA), Common.PerYToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA), Common.DipToCurrent(60));
        mostCurrent._btnsearch.Initialize(mostCurrent.activityBA, "BtnSearch");
        mostCurrent._btnsearch.setText("جستجو");
        mostCurrent._activity.AddView(mostCurrent._btnsearch.getObject(),
                Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(30.0F, mostCurrent.activityBA) + Common.DipToCurrent(80),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA), Common.DipToCurrent(60));
        return "";
    }

    public static String _btnfehrest_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, fehrest.getObject());
        return "";
    }

    public static String _btnsearch_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, search.getObject());
        return "";
    }

    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops once the layout was handled or when no instance is current, as after onPause.
            if (!aval.afterFirstLayout && aval.mostCurrent != null) {
                // Width 0 means not yet measured, so the check is retried 5 ms later.
                if (aval.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    aval.afterFirstLayout = true;
                    aval.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
