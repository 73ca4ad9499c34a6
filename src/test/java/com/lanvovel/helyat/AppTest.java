package com.lanvovel.helyat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import uk.co.martinpearman.b4a.webviewextras.WebViewExtras;

// Runs the app from its launcher as a user would, and plays the page's and the user's part.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    // The message of the last Msgbox that answer() answered, or null when none opened.
    String asked;

    // Module statics outlive a test in the sandbox: each test starts as a new process would.
    @Before
    public void newProcess() {
        main.processGlobalsRun = false;
        aval.isFirst = fehrest.isFirst = matn.isFirst = search.isFirst = result.isFirst = true;
        aval.previousOne = fehrest.previousOne = matn.previousOne = search.previousOne = null;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static <T extends Activity> ActivityController<T> start(Class<T> module, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(module, intent).setup();
        idle();
        return controller;
    }

    // The activity that `from` started, which must be `module`.
    static <T extends Activity> T next(Activity from, Class<T> module) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(module.getName(), intent.getComponent().getClassName());
        return start(module, intent).get();
    }

    static aval launch() {
        return start(aval.class, app().getPackageManager().getLaunchIntentForPackage("com.lanvovel.helyat")).get();
    }

    static fehrest contents() {
        aval home = launch();
        home._btnfehrest.getObject().performClick();
        return next(home, fehrest.class);
    }

    // Chooses the entry in the contents list and returns the reading screen it opens.
    static matn open(fehrest contents, int id) {
        contents._listview1.getObject().performItemClick(null, id - 1, id - 1);
        return next(contents, matn.class);
    }

    static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    // The page's own call to B4A.CallSub, run as the page asks: later, on the main thread. A question it opens is
    // answered with that button (0: dismissed).
    void pageCalls(WebView webView, String sub, String arg, int button) {
        ((WebViewExtras.Bridge) shadowOf(webView).getJavascriptInterface("B4A")).CallSub(sub, true, arg);
        answer(button);
        idle();
    }

    // Answers the next Msgbox with that button (0: dismissed) once it opens; asked keeps its message.
    void answer(int button) {
        asked = null;
        answerLater(button, 3);
    }

    private void answerLater(int button, int tries) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                asked = shadowOf(dialog).getMessage().toString();
                if (button == 0)
                    dialog.dismiss();
                else
                    dialog.getButton(button).performClick();
            } else if (tries > 0) {
                answerLater(button, tries - 1);
            }
        });
    }

    static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    // The text of a list row's first (line 1) or second (line 2) label.
    static String row(ListView list, int position, int line) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        return ((TextView) row.getChildAt(line)).getText().toString();
    }

    static int icon(View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(24, 24);
    }

    static int asset(String name) throws Exception {
        try (InputStream in = app().getAssets().open(name)) {
            return BitmapFactory.decodeStream(in).getPixel(24, 24);
        }
    }

    // A file of the app's files folder.
    static String internal(String name) throws Exception {
        return new String(Files.readAllBytes(app().getFileStreamPath(name).toPath()), "UTF-8");
    }

    static String field(String column, int id) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getFileStreamPath("db.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE); Cursor cur = db.rawQuery("SELECT " + column + " FROM tbl_main WHERE id = ?",
                new String[] {String.valueOf(id)})) {
            cur.moveToFirst();
            return cur.getString(0);
        }
    }

    static void set(String column, String value, int id) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getFileStreamPath("db.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("UPDATE tbl_main SET " + column + " = ? WHERE id = ?", new Object[] {value, id});
        }
    }
}
