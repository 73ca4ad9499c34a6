/*
 * Drives matn, the reading screen, along the app's own path: launch, contents, then an entry
 * chosen by id. The tests check what the WebView loads, which icons the buttons show, and which
 * toasts and questions appear. They also check what is written to db.db and to the text-size
 * files. The page's side is played by pageCalls, which calls the B4A bridge as the page's script
 * would, passing a scroll offset or a page height.
 */
package com.lanvovel.helyat;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Button roles, as the tests use them: 1 save position, 2 favourite, 3 share, 4 find, 5 next, 6
 * previous, 7 zoom out, 8 zoom in.
 */
public class MatnTest extends AppTest {
    /**
     * Back starts a fresh contents screen and the entry is opened from there, to check what
     * survives closing the reading screen.
     */
    static matn reopen(matn reading, int id) {
        back(reading);
        return open(next(reading, fehrest.class), id);
    }

    /**
     * Buttons that need the page's scroll offset ask for it by evaluating a script, and the page
     * answers through pageCalls.
     */
    static String lastScript(matn reading) {
        return shadowOf(reading._webview1.getObject()).getLastEvaluatedJavascript();
    }

    @Test
    public void nextAndPreviousLoadTheNeighboursUpToEitherEnd() throws Exception {
        // From entry 3, a single step forward reaches the last entry.
        matn reading = open(contents(), 3);
        WebView web = reading._webview1.getObject();
        reading._button5.getObject().performClick();
        assertTrue(page(web).contains("<h1>باب چهارم: آداب سفر</h1>"));
        // At the last entry, the next icon switches to its off image.
        assertEquals(asset("next_off.png"), icon(reading._button5.getObject()));
        String last = page(web);
        reading._button5.getObject().performClick();
        // assertSame shows the refused step loads no page at all, not even an equal one.
        assertSame(last, page(web));
        // The entry is still there to rebuild after the refused step.
        reading._button8.getObject().performClick();
        // A zoom answer with offset 0 rebuilds the current entry, proving the refused step left
        // entry 4 in place.
        pageCalls(web, "zoom_in", "0", 0);
        assertTrue(page(web).contains("<h1>باب چهارم: آداب سفر</h1>"));
        reading._button6.getObject().performClick();
        // Two steps back from entry 4 reach entry 2, whose footnote is placed in a popup div.
        reading._button6.getObject().performClick();
        assertTrue(page(web).contains("<h1>باب دوم: آداب غذا</h1>"));
        assertTrue(page(web).contains("<div class='popup-text'>پی\u200cنوشت یکم باب دوم</div>"));
        // The favourite icon is recomputed per entry: fav_add here and fav_remove at entry 1
        // below; the next test shows fav_add when f is 1.
        assertEquals(asset("fav_add.png"), icon(reading._button2.getObject()));
        assertEquals(asset("next.png"), icon(reading._button5.getObject()));
        assertEquals(asset("priv.png"), icon(reading._button6.getObject()));
        reading._button6.getObject().performClick();
        // At entry 1, the previous icon turns off.
        assertEquals(asset("priv_off.png"), icon(reading._button6.getObject()));
        assertEquals(asset("fav_remove.png"), icon(reading._button2.getObject()));
        String first = page(web);
        reading._button6.getObject().performClick();
        assertSame(first, page(web));
    }

    @Test
    public void favouriteFlipsWithItsToastAndSurvivesReopening() throws Exception {
        // The first click writes f = 1, so entry 1 starts unmarked.
        matn reading = open(contents(), 1);
        reading._button2.getObject().performClick();
        assertEquals("1", field("f", 1));
        assertEquals("به لیست  برگزیده ها اضافه شد", ShadowToast.getTextOfLatestToast());
        // Reopening reads f from the database again, so the icon comes from stored state.
        reading = reopen(reading, 1);
        Button favourite = reading._button2.getObject();
        assertEquals(asset("fav_add.png"), icon(favourite));
        favourite.performClick();
        assertEquals("0", field("f", 1));
        assertEquals("از لیست برگزیده ها  حذف شد", ShadowToast.getTextOfLatestToast());
        assertEquals(asset("fav_remove.png"), icon(favourite));
    }

    @Test
    public void savingThePositionStoresTheOffsetAndThePageHeight() {
        matn reading = open(contents(), 1);
        WebView web = reading._webview1.getObject();
        // The page first reports its height, 4000, which the save stores as enteha.
        pageCalls(web, "getenteha_java", "4000", 0);
        reading._button1.getObject().performClick();
        // Save asks the page for its offset, and the page answers through getscroll_java.
        assertEquals("B4A.CallSub('getscroll_java', true, window.pageYOffset)", lastScript(reading));
        // The toast appears as the request goes out, before the page answers.
        assertEquals("موقعیت فعلی متن ذخیره شد", ShadowToast.getTextOfLatestToast());
        pageCalls(web, "getscroll_java", "1000", 0);
        // The offset is stored together with the height it was taken at, so it can later be
        // rescaled.
        assertEquals("1000", field("pos", 1));
        assertEquals("4000", field("enteha", 1));
    }

    @Test
    public void aSavedPositionIsOfferedOnceWhenTheEntryOpens() {
        fehrest contents = contents();
        set("pos", "1000", 1);
        set("enteha", "4000", 1);
        // The positions were set only after contents() had copied db.db into the files folder.
        matn reading = open(contents, 1);
        // A reported height of 5000 with a saved position triggers the question; the neutral
        // button declines it.
        pageCalls(reading._webview1.getObject(), "getenteha_java", "5000", BUTTON_NEUTRAL);
        assertEquals("آیا متن از موقعیت ذخیره شده نمایش داده شود؟", asked);
        // Declining rebuilds the page at the top and keeps the saved offset.
        assertTrue(page(reading._webview1.getObject()).contains("window.scrollTo(0, 0)"));
        assertEquals("1000", field("pos", 1));
        // Yes rebuilds the page at the offset rescaled to the new height; its own report asks nothing.
        reading = reopen(reading, 1);
        WebView web = reading._webview1.getObject();
        pageCalls(web, "getenteha_java", "5000", BUTTON_POSITIVE);
        // An offset of 1000 saved at height 4000 is rescaled to height 5000: 1000 * 5000 / 4000 =
        // 1250.
        assertTrue(page(web).contains("window.scrollTo(0, 1250)"));
        // The rebuilt page's own height report asks nothing, because the offer is made once per
        // opening.
        pageCalls(web, "getenteha_java", "5000", 0);
        assertNull(asked);
        // A zoom before the first report asks nothing either.
        reading = reopen(reading, 1);
        // A zoom before the page's first report suppresses the offer.
        reading._button8.getObject().performClick();
        pageCalls(reading._webview1.getObject(), "getenteha_java", "5000", 0);
        assertNull(asked);
        // Delete clears the position, after which the entry opens without the question.
        reading = reopen(reading, 1);
        // The negative button deletes the saved position.
        pageCalls(reading._webview1.getObject(), "getenteha_java", "5000", BUTTON_NEGATIVE);
        assertEquals("موقعیت قبلی حذف شد", ShadowToast.getTextOfLatestToast());
        // A pos of 0 counts as no saved position, so the next opening does not ask.
        assertEquals("0", field("pos", 1));
        reading = reopen(reading, 1);
        pageCalls(reading._webview1.getObject(), "getenteha_java", "5000", 0);
        assertNull(asked);
    }

    @Test
    public void zoomChangesTheThreeSizesAndKeepsThemForLaterEntries() throws Exception {
        matn reading = open(contents(), 1);
        WebView web = reading._webview1.getObject();
        reading._button8.getObject().performClick();
        assertEquals("B4A.CallSub('zoom_in', true, window.pageYOffset)", lastScript(reading));
        // The page's offset of 300 is used to scroll the rebuilt page back to the same place.
        pageCalls(web, "zoom_in", "300", 0);
        assertTrue(page(web).contains("h1 { font-family: head; font-size: 21px;"));
        assertTrue(page(web).contains(".text { font-size: 20px;"));
        assertTrue(page(web).contains(".foot { font-size: 17px;"));
        assertTrue(page(web).contains("window.scrollTo(0, 300)"));
        // The three sizes live in files in the app's files folder, so later entries read them when
        // they build their pages.
        assertEquals("21", internal("haed.txt"));
        assertEquals("20", internal("textsize.txt"));
        assertEquals("17", internal("footsize.txt"));
        reading._button7.getObject().performClick();
        assertEquals("B4A.CallSub('zoom_out', true, window.pageYOffset)", lastScript(reading));
        pageCalls(web, "zoom_out", "200", 0);
        assertTrue(page(web).contains(".text { font-size: 19px;"));
        assertEquals("19", internal("textsize.txt"));
        reading._button8.getObject().performClick();
        pageCalls(web, "zoom_in", "0", 0);
        // After in, out and in again, the text size is 20, and entry 2, opened afresh, uses it.
        assertTrue(page(reopen(reading, 2)._webview1.getObject()).contains(".text { font-size: 20px;"));
    }

    @Test
    public void shareSendsTheEntryAsPlainText() {
        matn reading = open(contents(), 1);
        reading._button3.getObject().performClick();
        // Share starts a chooser wrapping an ACTION_SEND intent.
        Intent chooser = shadowOf(reading).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("اشتراک به وسیله...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The title comes first, then the text with tags removed and footnote markers such as [1]
        // kept.
        String start = "باب اول: آداب لباس\nاین متن نمونهٔ باب اول است و برای آزمودن برنامه نوشته شده است.[1] بخش مهم";
        String footnotes = ".\nپی\u200cنوشت یکم باب اول\nپی\u200cنوشت دوم باب اول\n\n\n";
        assertTrue(text.startsWith(start));
        assertFalse(text.contains("<"));
        // After the footnotes come the two signature lines.
        assertEquals(2, text.substring(text.indexOf(footnotes) + footnotes.length()).split("\n").length);
    }

    @Test
    public void findHighlightsTheQueryOnceWhenTheReadingScreenReturns() {
        fehrest contents = contents();
        contents._listview1.getObject().performItemClick(null, 0, 0);
        ActivityController<matn> controller = start(matn.class, shadowOf(contents).getNextStartedActivity());
        matn reading = controller.get();
        WebView web = reading._webview1.getObject();
        // Find opens the system search dialog on this activity; the test checks it through the
        // SearchManager's internal field.
        reading._button4.getObject().performClick();
        assertNotNull(ReflectionHelpers.getField(ReflectionHelpers.getField(reading, "mSearchManager"), "mSearchDialog"));
        // The pause and resume stand in for the search activity coming on top; result runs between
        // them.
        controller.pause();
        result found = start(result.class, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "مهم")).get();
        assertTrue(found.isFinishing());
        controller.resume();
        idle();
        String highlighted = page(web);
        // The query is wrapped in mark inside a searchResult span, within its existing strong tag.
        assertTrue(highlighted.contains("<strong>بخش <span id='searchResult'><mark>مهم</mark></span></strong>"));
        // A second resume with no new query leaves the same page object, so each result is used
        // once.
        controller.pause().resume();
        idle();
        assertSame(highlighted, page(web));
    }

    @Test
    public void backReturnsToTheContentsFromWhichAnotherEntryOpens() {
        matn reading = open(contents(), 1);
        back(reading);
        assertTrue(reading.isFinishing());
        // Back also closes matn's own connection.
        assertFalse(matn._sql1.IsInitialized());
        // Back started a new contents screen, from which entry 2 opens.
        matn other = open(next(reading, fehrest.class), 2);
        assertTrue(page(other._webview1.getObject()).contains("<h1>باب دوم: آداب غذا</h1>"));
    }
}
