/*
 * Tests the dashboard's Search tab and the search result screen against the stub server's seeded
 * restaurants near the default device location. openSearchTab opens home and switches to tab 1,
 * waiting until that tab's progress bar exists and is gone so its list has loaded. submit types
 * text, fires the keyboard search action and builds whatever SearchResultActivity that starts, or
 * returns null when nothing starts. The history list is checked both right after a submit and on a
 * newly opened Search tab.
 */
package com.prinetix;

import static com.prinetix.HomeTest.names;
import static com.prinetix.HomeTest.rowOf;
import static com.prinetix.HomeTest.rows;
import static com.prinetix.HomeTest.texts;
import static com.prinetix.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.SearchResultActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    static void showSearchTab(DashBoardActivity a) {
        ((TabLayout) a.findViewById(R.id.dashTabs)).getTabAt(1).select();
        // The progress view is null until the tab's fragment view is inflated, so the null check
        // must come first.
        waitUntil(() -> a.findViewById(R.id.searchProgress) != null
                && a.findViewById(R.id.searchProgress).getVisibility() == View.GONE);
    }

    static DashBoardActivity openSearchTab() {
        DashBoardActivity a = HomeTest.openHome();
        showSearchTab(a);
        return a;
    }

    private static SearchResultActivity submit(DashBoardActivity a, String text) {
        EditText search = a.findViewById(R.id.search_eT);
        search.setText(text);
        // Fires the same action the keyboard's search key sends.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(a).getNextStartedActivity();
        // Null means the submit was refused, as it is for blank text.
        if (started == null) {
            return null;
        }
        // Whatever started must be the result screen, which is then built from that exact intent
        // so its keyword extra is the one sent.
        assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchResultActivity.class, started).setup().get();
    }

    /** The Search tab lists the restaurants near the device. */
    @Test
    public void searchTabListsNearby() {
        assertEquals(List.of("Spice Route Kitchen", "Dosa Corner", "Napoli Slice", "Midnight Tandoor"),
                names(openSearchTab(), R.id.searchRestRecycler));
    }

    /** The Search tab shows a restaurant outside its hours as closed, in red (issue 5). */
    @Test
    public void searchTabShowsClosedRestaurant() {
        DashBoardActivity a = openSearchTab();
        // Rows are found by restaurant name, so the checks do not depend on row order.
        TextView closed = rowOf(a, R.id.searchRestRecycler, "Midnight Tandoor").findViewById(R.id.restaurantStatus);
        assertEquals("Currently Closed", closed.getText().toString());
        assertEquals(app.getResources().getColor(R.color.red), closed.getCurrentTextColor());
        TextView open = rowOf(a, R.id.searchRestRecycler, "Napoli Slice").findViewById(R.id.restaurantStatus);
        assertEquals("Open Now", open.getText().toString());
    }

    /** Typing keeps the restaurants whose name or categories contain the text, ignoring case. */
    @Test
    public void typingNarrowsTheList() {
        DashBoardActivity a = openSearchTab();
        EditText search = a.findViewById(R.id.search_eT);
        // Filtering runs as the text changes; no submit is needed.
        search.setText("pizza");
        assertEquals(List.of("Napoli Slice"), names(a, R.id.searchRestRecycler));
        search.setText("dosa");
        assertEquals(List.of("Dosa Corner"), names(a, R.id.searchRestRecycler));
        search.setText(" Indian");
        // Napoli Slice is the only restaurant left out.
        assertEquals(List.of("Spice Route Kitchen", "Dosa Corner", "Midnight Tandoor"), names(a, R.id.searchRestRecycler));
    }

    /** Submitting saves the text in the history, kept for the next Search tab, and opens the results. */
    @Test
    public void submitSavesHistoryAndOpensResults() {
        DashBoardActivity a = openSearchTab();
        // Blank text starts nothing and adds no history entry.
        assertNull(submit(a, " "));
        assertEquals(List.of(), texts(a, R.id.searchHistRecycler, R.id.searchHistText));

        SearchResultActivity result = submit(a, "pizza");

        assertEquals(List.of("pizza"), texts(a, R.id.searchHistRecycler, R.id.searchHistText));
        assertEquals("pizza", result.getIntent().getStringExtra("keyword"));
        // Results load after the screen starts, so the test waits for the progress bar to hide
        // before reading rows.
        waitUntil(() -> result.findViewById(R.id.searchResult_pB).getVisibility() == View.GONE);
        assertEquals(List.of("Napoli Slice"), names(result, R.id.searchResultRecycler));
        assertEquals(View.GONE, result.findViewById(R.id.noSearchTxt).getVisibility());
        // A new dashboard still lists pizza, so the history outlives the activity that saved it.
        assertEquals(List.of("pizza"), texts(openSearchTab(), R.id.searchHistRecycler, R.id.searchHistText));
    }

    /** With the device far from every restaurant the search result screen says nothing was found. */
    @Test
    public void farAwayResultIsEmpty() {
        // These coordinates are far from every seeded restaurant, as the empty Search list below
        // confirms.
        TestSupport.deviceAt(19.07, 72.87);
        DashBoardActivity a = HomeTest.dashboard();
        // At this location the dashboard starts another activity by itself, and the test waits for
        // that before switching tabs.
        waitUntil(() -> shadowOf(a).getNextStartedActivity() != null);
        showSearchTab(a);
        assertEquals(List.of(), rows(a, R.id.searchRestRecycler));

        SearchResultActivity result = submit(a, "pizza");

        waitUntil(() -> result.findViewById(R.id.noSearchTxt).getVisibility() == View.VISIBLE);
        assertEquals(List.of(), rows(result, R.id.searchResultRecycler));
    }

    /** A search the server fails ends the wait on the result screen and says so. */
    @Test
    public void failedSearchSaysSo() throws Exception {
        DashBoardActivity a = openSearchTab();
        // serverErrors makes the result screen's request fail; the wait ends only if the failure
        // hides the progress bar.
        TestSupport.serverErrors(() -> {
            SearchResultActivity result = submit(a, "pizza");
            waitUntil(() -> result.findViewById(R.id.searchResult_pB).getVisibility() == View.GONE);
        });
        assertEquals("Server Not Responding", ShadowToast.getTextOfLatestToast());
    }
}
