// Stand-in for the B4A runtime's IME library (stubs/, see README).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    // No keyboard events are used here, so the event name is not kept.
    public void Initialize(String eventName) {
    }

    public void HideKeyboard(BA ba) {
        InputMethodManager manager = (InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(ba.vg.getWindowToken(), 0);
    }
}
