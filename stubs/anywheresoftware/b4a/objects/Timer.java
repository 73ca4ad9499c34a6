// Stand-in for the B4A runtime's Timer (stubs/, see README): the modules never initialize or start one.
package anywheresoftware.b4a.objects;

public class Timer {
    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
