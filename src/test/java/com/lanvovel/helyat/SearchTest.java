/*
 * Drives the search screen opened from the home button. A kind spinner picks the search field (1
 * titles, 2 text, 0 a prompt row), and a text box and button run the search. A list shows the
 * matches, and a WebView shows a long match with the query highlighted. pick and find play the
 * user, and each arms answer first, so a question opened by the action is answered and its message
 * kept in asked.
 */
package com.lanvovel.helyat;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {
    /**
     * The question shown when a search or pick leaves the kind on the prompt row.
     */
    static final String CHOOSE = "لطفا از لیست یک مورد را انتخاب کنید";

    static search openSearch() {
        aval home = launch();
        home._btnsearch.getObject().performClick();
        return next(home, search.class);
    }

    // The user picks a row of the kind spinner, as Android reports it; a question is answered with that button.
    void pick(search screen, int position, int button) {
        Spinner kind = screen._kind.getObject();
        // Armed before the selection, because the question opens during it.
        answer(button);
        // Calls the listener as Android would, with the position passed as both position and id.
        kind.getOnItemSelectedListener().onItemSelected(kind, null, position, position);
        idle();
    }

    void find(search screen, String text, int button) {
        screen._etextsearch.getObject().setText(text);
        answer(button);
        screen._btnsearch.getObject().performClick();
        idle();
    }

    @Test
    public void choosingTheKindSetsItAndThePromptRowAsksAgain() {
        search screen = openSearch();
        assertEquals(0, search._kindposition);
        pick(screen, 2, 0);
        assertEquals(2, search._kindposition);
        // The kind label hides once a real kind is chosen.
        assertFalse(screen._lblkind.getVisible());
        // Picking the prompt row again resets the kind to 0, asks the question and shows the
        // label.
        pick(screen, 0, BUTTON_NEUTRAL);
        assertEquals(CHOOSE, asked);
        assertEquals(0, search._kindposition);
        assertTrue(screen._lblkind.getVisible());
    }

    @Test
    public void aSearchNeedsTextOfThreeLettersAndAKind() {
        search screen = openSearch();
        find(screen, "", 0);
        assertEquals("برای جستجو متن را وارد کنید", ShadowToast.getTextOfLatestToast());
        // Two letters get the minimum-length toast, and neither toast check asks a question, so
        // asked stays null.
        find(screen, "اب", 0);
        assertEquals("برای جستجو حداقل ۳ حرف را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertNull(asked);
        // With enough text but no kind, the question appears, the label shows and the list stays
        // empty.
        find(screen, "آداب", BUTTON_NEUTRAL);
        assertEquals(CHOOSE, asked);
        assertTrue(screen._lblkind.getVisible());
        assertEquals(0, screen._listview1.getObject().getAdapter().getCount());
    }

    @Test
    public void searchingTitlesListsEachMatchingEntry() {
        search screen = openSearch();
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so the test can check that the search hides it.
        keyboard.showSoftInput(screen._etextsearch.getObject(), 0);
        pick(screen, 1, 0);
        find(screen, "آداب", BUTTON_NEUTRAL);
        // The search reports its count in a message.
        assertEquals("3 مورد یافت شد", asked);
        ListView list = screen._listview1.getObject();
        assertTrue(screen._listview1.getVisible());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("عنوان مطلب: ", row(list, 0, 1));
        assertEquals("باب اول: آداب لباس", row(list, 0, 2));
        assertEquals("باب چهارم: آداب سفر", row(list, 2, 2));
        // The item value is the entry id; the third match is id 4, so one of ids 1 to 3 has no
        // match.
        assertEquals(4, list.getAdapter().getItem(2));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // No progress or other dialog is left showing after the search.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    // The text kind matches matn and pn anywhere.
    @Test
    public void searchingTextMatchesTheTextAndTheFootnotes() {
        search screen = openSearch();
        pick(screen, 2, 0);
        find(screen, "غذا", BUTTON_NEUTRAL);
        // Only one entry, id 2, contains this word.
        assertEquals("1 مورد یافت شد", asked);
        assertEquals(2, screen._listview1.getObject().getAdapter().getItem(0));
        find(screen, "یکم", BUTTON_NEUTRAL);
        assertEquals("2 مورد یافت شد", asked);
        // The text kind also counts footnote text, so this word matches three entries.
        find(screen, "پی\u200cنوشت", BUTTON_NEUTRAL);
        assertEquals("3 مورد یافت شد", asked);
        assertEquals(4, screen._listview1.getObject().getAdapter().getItem(2));
    }

    @Test
    public void aShortResultShowsInAMessageAndALongOneAsAHighlightedPage() {
        search screen = openSearch();
        pick(screen, 1, 0);
        find(screen, "سوم", BUTTON_NEUTRAL);
        // Armed before the click so the entry's message is caught.
        answer(BUTTON_POSITIVE);
        shadowOf(screen._listview1.getObject()).performItemClick(0);
        // A short entry opens as a message titled with the entry's title, instead of a page.
        assertEquals("این یک متن کوتاه نمونه است.", asked);
        assertEquals("باب سوم: سخن کوتاه", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        pick(screen, 2, 0);
        // The footnote number comes again later as a plain digit.
        set("matn", field("matn", 1) + "<p>بند 2</p>", 1);
        find(screen, "مهم", BUTTON_NEUTRAL);
        shadowOf(screen._listview1.getObject()).performItemClick(0);
        // A long entry opens in the WebView instead.
        assertTrue(screen._webview1.getVisible());
        String page = page(screen._webview1.getObject());
        assertTrue(page.contains("<h1>باب اول: آداب لباس</h1>"));
        assertTrue(page.contains("<strong>بخش <span id='searchResult'><mark>مهم</mark></span></strong>"));
        assertTrue(page.contains("<div class='cover' id='1'>"));
        // Entry 1's second footnote is linked once, and the plain 2 stays unlinked.
        assertEquals(1, page.split("<a href='#2'").length - 1);
    }

    @Test
    public void backHidesAnOpenPageElseReturnsHome() {
        search screen = openSearch();
        pick(screen, 1, 0);
        find(screen, "اول", BUTTON_NEUTRAL);
        shadowOf(screen._listview1.getObject()).performItemClick(0);
        // With a page open, back only hides it and the screen stays.
        back(screen);
        assertFalse(screen._webview1.getVisible());
        assertFalse(screen.isFinishing());
        // The back button finishes the screen and starts the home screen.
        screen._btnback.getObject().performClick();
        assertTrue(screen.isFinishing());
        assertEquals(aval.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen = openSearch();
        // With no page open, back finishes the screen.
        back(screen);
        assertTrue(screen.isFinishing());
    }
}
