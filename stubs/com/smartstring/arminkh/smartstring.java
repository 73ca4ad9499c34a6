// Stand-in for the smartstring library (stubs/, see README): _vvv4 read plainly from its arguments, the label
// takes that width, font and text size.
package com.smartstring.arminkh;

import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class smartstring {
    public String _initialize(BA ba) {
        return "";
    }

    public String _vvv4(ActivityWrapper activity, TextView label, int width, String font, double size) {
        label.getLayoutParams().width = width;
        label.setTypeface(TypefaceWrapper.LoadFromAssets(font));
        label.setTextSize((float) size);
        label.requestLayout();
        return "";
    }
}
