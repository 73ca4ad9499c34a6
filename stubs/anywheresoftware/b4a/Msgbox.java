// Stand-in for the B4A runtime's Msgbox (stubs/, see README): it keeps a modal dialog open by running the main
// loop's messages until the dialog is dismissed.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static Dialog modal;
    private static Method next;

    public static void dismiss(boolean addToWaitingList) {
        if (modal != null)
            modal.dismiss();
    }

    public static void waitFor(Dialog dialog) {
        modal = dialog;
        while (dialog.isShowing())
            dispatchNext();
        modal = null;
    }

    // Runs the messages that were waiting when it was called, up to a marker posted after them.
    public static void dispatchWaiting() {
        final boolean[] reached = {false};
        BA.handler.post(() -> reached[0] = true);
        while (!reached[0])
            dispatchNext();
    }

    private static void dispatchNext() {
        try {
            if (next == null) {
                next = MessageQueue.class.getDeclaredMethod("next");
                next.setAccessible(true);
            }
            Message message = (Message) next.invoke(Looper.myQueue());
            message.getTarget().dispatchMessage(message);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
