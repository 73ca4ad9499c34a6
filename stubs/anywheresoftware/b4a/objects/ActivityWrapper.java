// Stand-in for the B4A runtime's ActivityWrapper (stubs/, see README): the activity's root view; LoadLayout
// inflates res/layout/<name>.xml and binds each view with an id to the module's field "_" + that id.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper(BA ba, String eventName) {
        reinitializeForShell(ba, eventName);
    }

    public void reinitializeForShell(BA ba, String eventName) {
        innerInitialize(ba, eventName, ba.vg);
    }

    /**
     * B4A loads a designer .bal file from the assets, not an Android layout resource.
     */
    public void LoadLayout(String layout, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(layout, "layout", ba.context.getPackageName());
        View root = LayoutInflater.from(ba.context).inflate(id, getObject(), false);
        AddView(root, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bind(ba, root);
    }

    @SuppressWarnings("unchecked")
    private static void bind(BA ba, View view) throws Exception {
        if (view.getId() != View.NO_ID) {
            String name = view.getResources().getResourceEntryName(view.getId());
            Object field = ba.activity.getClass().getField("_" + name.toLowerCase(BA.cul)).get(ba.activity);
            ((ViewWrapper<View>) field).innerInitialize(ba, name, view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(ba, ((ViewGroup) view).getChildAt(i));
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
