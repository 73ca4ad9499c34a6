// Stand-in for the B4A runtime's Gravity constants (stubs/, see README).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    public static final int RIGHT = android.view.Gravity.RIGHT;
}
