// Stand-in for the B4A runtime's Common keywords (stubs/, see README): dialogs, toasts, bitmaps, activities and sizes.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1f;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    private static ProgressDialog progress;

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
        public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
        public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    // Modal: returns the DialogResponse of the button pressed; a button with "" text is not shown.
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        // The icon argument is never used in this stub, while B4A shows that bitmap as the
        // dialog's icon.
        final int[] answer = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener listener = (dialog, which) -> answer[0] = which;
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        Msgbox.waitFor(builder.show());
        return answer[0];
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, String text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, String text, boolean cancelable) {
        ProgressDialogHide();
        progress = ProgressDialog.show(ba.context, "", text, true, cancelable);
    }

    public static void ProgressDialogHide() {
        if (progress != null)
            progress.dismiss();
        progress = null;
    }

    // Starts an activity given by its module class or by an intent.
    public static void StartActivity(BA ba, Object activity) {
        // Only an Intent or a module class is handled here: a String, which B4A takes as the
        // activity's name, fails the cast in this stub.
        ba.context.startActivity(activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity));
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }

    // The placeholder images are small, so they are loaded whole.
    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int width, int height)
            throws Exception {
        // Width and height are ignored in this stub, unlike B4A, which subsamples a bitmap larger
        // than them.
        return LoadBitmap(dir, fileName);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static int DipToCurrent(int length) {
        return (int) (length * Density);
    }

    public static List<Object> ArrayToList(Object[] array) {
        return new ArrayList<Object>(Arrays.asList(array));
    }

    public static void Log(String message) {
        Log.i("B4A", message);
    }

    public static void DoEvents() {
        Msgbox.dispatchWaiting();
    }
}
