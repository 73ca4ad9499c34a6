// Stand-in for the B4A Reflection library (stubs/, see README): methods are found by their exact name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    // The activity that the module's process BA reports as current.
    public Object GetActivity(BA ba) {
        return ba.sharedProcessBA.activityBA.get().activity;
    }

    public Object RunMethod(String method) throws Exception {
        Method m = Target.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(Target);
    }

    public Object RunPublicmethod(String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++)
            classes[i] = Class.forName(types[i]);
        return Target.getClass().getMethod(method, classes).invoke(Target, args);
    }
}
