// Stand-in for the B4A runtime's EditTextWrapper (stubs/, see README).
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    /**
     * Only the click event is wired in this stub, while B4A's EditText also raises TextChanged,
     * EnterPressed and FocusChanged.
     */
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new EditText(ba.context));
    }

    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public void setHint(String hint) {
        getObject().setHint(hint);
    }

    public void setHintColor(int color) {
        getObject().setHintTextColor(color);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }
}
