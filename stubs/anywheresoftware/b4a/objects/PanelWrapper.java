// Stand-in for the B4A runtime's PanelWrapper (stubs/, see README): only declared by the modules.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
