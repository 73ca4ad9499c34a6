// Stand-in for the B4A runtime's ViewWrapper (stubs/, see README): a view with its event name; a click raises
// <event>_click where the module has that sub. Sizes and positions are the view's layout values.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void innerInitialize(BA ba, String eventName, T view) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        setObject(view);
        if (ba.subExists(this.eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, this.eventName + "_click"));
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    // A hidden view still fades out: its parent draws it while the animation runs.
    public void SetVisibleAnimated(int duration, boolean visible) {
        AlphaAnimation fade = new AlphaAnimation(visible ? 0 : 1, visible ? 1 : 0);
        fade.setDuration(duration);
        getObject().startAnimation(fade);
        setVisible(visible);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setLeft(int left) {
        ((AbsoluteLayout.LayoutParams) getObject().getLayoutParams()).x = left;
        getObject().requestLayout();
    }

    public void setWidth(int width) {
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public void RemoveView() {
        ((ViewGroup) getObject().getParent()).removeView(getObject());
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
