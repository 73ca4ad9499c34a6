/*
 * Runs the app's screens on the stubbed B4A runtime and checks what a reader gets. The contents
 * list shows four titles, and a chosen entry opens a page built from its text, with linked
 * footnotes, font sizes and a favourite icon. The search screen's views and layout are checked
 * last.
 */
package com.lanvovel.helyat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void theLauncherOpensHomeWhoseContentsListEveryTitle() {
        ListView list = contents()._listview1.getObject();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("باب اول: آداب لباس", row(list, 0, 1));
        assertEquals("باب چهارم: آداب سفر", row(list, 3, 1));
        // Row positions start at 0, but the value stored for row 3 is 4, so entries are numbered
        // from 1. The value must be a boxed Integer, since assertEquals compares it as an object.
        assertEquals(4, list.getAdapter().getItem(3));
    }

    @Test
    public void choosingAnEntryOpensItsPage() throws Exception {
        // Entry 1 is the first title in the list, as the heading checked below shows.
        matn reading = open(contents(), 1);
        String page = page(reading._webview1.getObject());
        assertTrue(page.contains("<h1>باب اول: آداب لباس</h1>"));
        assertTrue(page.contains("<strong>بخش مهم</strong>"));
        // Marker [n] becomes a link to '#n' named 'mn', and the popup with id n links back to
        // '#mn'. This lets a reader jump to a footnote and return to the same place.
        assertTrue(page.contains("شده است.<a href='#1' name='m1'> &#91;1] </a> "));
        assertTrue(page.contains("صفحه.<a href='#2' name='m2'> &#91;2] </a> </p>"));
        assertTrue(page.contains("<div class='cover' id='2'><div class='popup-block'><a href='#m2' class='cancel'>"
                + "بازگشت</a><div class='popup-text'>پی\u200cنوشت دوم باب اول</div></div></div>"));
        assertTrue(page.contains("<div class=\"foot\">پی\u200cنوشت یکم باب اول</br>پی\u200cنوشت دوم باب اول</br></div>"));
        assertTrue(page.contains("h1 { font-family: head; font-size: 20px;"));
        assertTrue(page.contains(".text { font-size: 19px;"));
        assertTrue(page.contains(".foot { font-size: 16px;"));
        assertTrue(page.contains("window.scrollTo(0, 0)"));
        // No bracketed template placeholder may survive in the finished page.
        assertFalse(page.matches("(?s).*\\[(text|foot|foottext|loadpos|head|TextSize|FootSize|HeadSize)\\].*"));
        // The stored sizes 20, 19 and 16 match the h1, .text and .foot font sizes checked above.
        assertEquals("20", internal("haed.txt"));
        assertEquals("19", internal("textsize.txt"));
        assertEquals("16", internal("footsize.txt"));
        assertEquals(asset("fav_remove.png"), icon(reading._button2.getObject()));
        assertEquals(asset("priv_off.png"), icon(reading._button6.getObject()));
        // A footnote cited twice gets a link at each marker and one popup.
        set("matn", "<p>[1] و باز [1]</p>", 2);
        matn second = open(contents(), 2);
        assertEquals(asset("fav_add.png"), icon(second._button2.getObject()));
        page = page(second._webview1.getObject());
        // Splitting on a string and subtracting one counts its occurrences: two links, but only
        // one popup.
        assertEquals(2, page.split("<a href='#1'").length - 1);
        assertEquals(1, page.split("class='cover' id='1'").length - 1);
    }

    @Test
    public void homeOpensTheSearchScreen() {
        aval home = launch();
        home._btnsearch.getObject().performClick();
        search screen = next(home, search.class);
        ViewGroup root = screen._activity.getObject();
        assertEquals("جستجو در محتوای نرم افزار", screen._lbltitle.getText());
        for (View view : new View[] {screen._lbltitle.getObject(), screen._btnback.getObject(),
                screen._etextsearch.getObject(), screen._btnsearch.getObject(), screen._kind.getObject()})
            assertSame(root, view.getParent());
        SpinnerAdapter kinds = screen._kind.getObject().getAdapter();
        assertEquals(3, kinds.getCount());
        assertEquals("جستجو در عنوان ها", kinds.getItem(1));
        assertEquals("جستجو در متن", kinds.getItem(2));
        AbsoluteLayout.LayoutParams label = (AbsoluteLayout.LayoutParams) screen._lblkind.getObject().getLayoutParams();
        AbsoluteLayout.LayoutParams spinner = (AbsoluteLayout.LayoutParams) screen._kind.getObject().getLayoutParams();
        assertEquals(spinner.y, label.y);
        assertEquals(spinner.width, label.width);
        assertTrue(screen._lblkind.getVisible());
        // The label has the same y and width as the spinner and is added after it. An
        // AbsoluteLayout draws later children on top, so the label covers the spinner.
        assertTrue(root.indexOfChild(screen._lblkind.getObject()) > root.indexOfChild(screen._kind.getObject()));
    }
}
