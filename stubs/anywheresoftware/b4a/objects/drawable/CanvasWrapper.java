// Stand-in for the B4A runtime's CanvasWrapper (stubs/, see README): only its BitmapWrapper is used.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws Exception {
            try (InputStream in = File.open(dir, fileName)) {
                Initialize2(in);
            }
        }

        public void Initialize2(InputStream in) {
            setObject(BitmapFactory.decodeStream(in));
        }
    }
}
