/*
 * Drives the dashboard's Home tab against the test server and device position: banners,
 * categories, restaurant list, sorting, category filtering, pull to refresh, the banner timer's
 * lifecycle, the no-restaurant screen and the location permission request. The static helpers
 * rows, texts, names and rowOf turn any RecyclerView into row views and their texts. They return
 * empty lists until an adapter exists, so waitUntil can poll them while data loads.
 * Constants.sortID and Constants.catID are shared static state, so tests set them or assert them
 * directly.
 */
package com.prinetix;

import static com.prinetix.TestSupport.text;
import static com.prinetix.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinetix.controller.utils.Constants;
import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.NoSellerActivity;
import com.prinetix.view.fragment.HomeFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The order Home lists the four restaurants in when Constants.sortID is "1". The high-to-low
     * sort gives exactly its reverse.
     */
    static final List<String> BY_COST = List.of("Dosa Corner", "Midnight Tandoor", "Spice Route Kitchen", "Napoli Slice");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Implements(Geocoder.class)
    public static class JanpathGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "12 Janpath, New Delhi");
            return List.of(address);
        }
    }

    static DashBoardActivity dashboard() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent with no extras, so the dashboard opens on its default tab.
        return Robolectric.buildActivity(DashBoardActivity.class, new Intent(app, DashBoardActivity.class)).setup().get();
    }

    static DashBoardActivity openHome() {
        DashBoardActivity a = dashboard();
        waitUntil(() -> rows(a, R.id.homeRestaurantRecycler).size() > 0);
        return a;
    }

    static List<View> rows(Activity a, int id) {
        return rows((RecyclerView) a.findViewById(id));
    }

    static List<View> rows(RecyclerView rv) {
        List<View> rows = new ArrayList<>();
        // A missing view or an adapter not yet set gives an empty list rather than an exception,
        // so pollers simply retry.
        if (rv == null || rv.getAdapter() == null) {
            return rows;
        }
        // Iterates over the adapter's item count, not the laid-out children, and TestSupport.row
        // fetches each position, so rows beyond the screen are included.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rows.add(TestSupport.row(rv, i));
        }
        return rows;
    }

    static List<String> texts(Activity a, int list, int id) {
        List<String> texts = new ArrayList<>();
        // Every row must hold a TextView with this id, or the cast or lookup throws.
        rows(a, list).forEach(row -> texts.add(((TextView) row.findViewById(id)).getText().toString()));
        return texts;
    }

    static List<String> names(Activity a, int list) {
        return texts(a, list, R.id.restaurantName);
    }

    static View rowOf(Activity a, int list, String name) {
        // An unknown name gives index -1, and get throws, which fails the test.
        return rows(a, list).get(names(a, list).indexOf(name));
    }

    static void pullToRefresh(View layout) throws Exception {
        // Reads SwipeRefreshLayout's private listener field and calls onRefresh directly, which
        // triggers the app's refresh without a swipe gesture. It throws if no listener has been
        // set.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    private static void pick(DashBoardActivity a, String category) {
        // Clicks the category's image view, not the row, and finds the category by its label text.
        rows(a, R.id.categoryHomeRecycler).get(texts(a, R.id.categoryHomeRecycler, R.id.mainCatText).indexOf(category))
                .findViewById(R.id.mainCatImage).performClick();
        // Waits for a count of exactly two, so it suits only categories with two restaurants.
        waitUntil(() -> text(a, R.id.totalRestCount).equals("2 Restaurants"));
    }

    /** Home near the device shows banners, categories, the restaurants with their status and the address. */
    @Test
    @Config(shadows = JanpathGeocoder.class)
    public void homeShowsWhatIsNearTheDevice() {
        DashBoardActivity a = openHome();

        assertEquals("12 Janpath, New Delhi", text(a, R.id.homeAddressHeader_tV));
        // Two banner pages are expected from the test server.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.bannerHomePager)).getAdapter().getCount());
        assertEquals(List.of("North Indian", "South Indian", "Pizza"), texts(a, R.id.categoryHomeRecycler, R.id.mainCatText));
        assertEquals("4 Restaurants", text(a, R.id.totalRestCount));
        assertEquals(BY_COST, names(a, R.id.homeRestaurantRecycler));
        TextView open = rowOf(a, R.id.homeRestaurantRecycler, "Dosa Corner").findViewById(R.id.restaurantStatus);
        assertEquals("Open Now", open.getText().toString());
        // Status colour distinguishes open (green) from closed (red), along with the text.
        assertEquals(app.getResources().getColor(R.color.green), open.getCurrentTextColor());
        TextView closed = rowOf(a, R.id.homeRestaurantRecycler, "Midnight Tandoor").findViewById(R.id.restaurantStatus);
        assertEquals("Currently Closed", closed.getText().toString());
        assertEquals(app.getResources().getColor(R.color.red), closed.getCurrentTextColor());
    }

    /** With no restaurant near the device, home opens NoSellerActivity, whose back closes it. */
    @Test
    public void noneNearOpensNoSeller() {
        // These coordinates are far from every test restaurant, so the nearby query returns
        // nothing.
        TestSupport.deviceAt(19.07, 72.87);
        DashBoardActivity a = dashboard();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda store the intent. getNextStartedActivity consumes
        // the intent, so it is kept from the poll that finds it.
        waitUntil(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(NoSellerActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("No Restaurants Found", text(a, R.id.totalRestCount));

        NoSellerActivity noSeller = Robolectric.buildActivity(NoSellerActivity.class, started[0]).setup().get();
        noSeller.findViewById(R.id.backNoSeller).performClick();
        assertTrue(noSeller.isFinishing());
    }

    /** Back on Home from Search, the filter dialog lists each sort once; "Cost High to Low" reorders and closes it. */
    @Test
    public void sortFromFilterDialog() {
        DashBoardActivity a = SearchTest.openSearchTab();
        ((TabLayout) a.findViewById(R.id.dashTabs)).getTabAt(0).select();
        waitUntil(() -> rows(a, R.id.homeRestaurantRecycler).size() > 0);
        a.findViewById(R.id.btnFIlterDialog).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView sorts = dialog.findViewById(R.id.filterHomeRecycler);
        // Three sort options are expected, each listed once even though Home was shown again after
        // Search.
        assertEquals(3, sorts.getAdapter().getItemCount());
        // Position 1 of the sort list is "Cost High to Low", as the next assertion confirms.
        View highToLow = rows(sorts).get(1);
        assertEquals("Cost High to Low", ((TextView) highToLow.findViewById(R.id.sortItem_tV)).getText().toString());

        highToLow.performClick();

        // The dialog is closed synchronously by the click, before the list reloads.
        assertFalse(dialog.isShowing());
        List<String> expected = List.of("Napoli Slice", "Spice Route Kitchen", "Midnight Tandoor", "Dosa Corner");
        waitUntil(() -> names(a, R.id.homeRestaurantRecycler).equals(expected));
        // The chosen sort is kept in the static Constants.sortID as "2".
        assertEquals("2", Constants.sortID);
    }

    /** Tapping a category's image lists only that category's restaurants. */
    @Test
    public void pickCategory() {
        DashBoardActivity a = openHome();
        pick(a, "North Indian");
        assertEquals("1", Constants.catID);
        assertEquals(List.of("Midnight Tandoor", "Spice Route Kitchen"), names(a, R.id.homeRestaurantRecycler));
    }

    /** The banner timer of the dashboard's Home tab. */
    private static Timer bannerTimer(DashBoardActivity a) throws Exception {
        // Reads HomeFragment's private timer field. It returns null when the dashboard holds no
        // HomeFragment.
        Field timer = HomeFragment.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return (Timer) timer.get(f);
        return null;
    }

    /** A cancelled Timer refuses new tasks. */
    private static boolean running(Timer timer) {
        TimerTask probe = new TimerTask() {
            @Override
            public void run() {
            }
        };
        try {
            // Timer.schedule throws IllegalStateException once the timer is cancelled. The probe
            // is set a minute ahead so it never runs during the check.
            timer.schedule(probe, 60_000);
            // Cancelling the probe undoes the check. cancel returns true because the probe was
            // scheduled and had not run.
            return probe.cancel();
        } catch (IllegalStateException cancelled) {
            return false;
        }
    }

    /** Pull to refresh after a sort and a category were chosen reloads all four and clears both;
     *  each load's banner timer stops the one it replaces, leaving Home stops it and coming back starts
     *  another; a refresh the server fails ends the wait and says so. */
    @Test
    public void pullToRefreshClearsFilters() throws Exception {
        // The sort is preset before Home opens, so the first load is already sorted and the
        // refresh must reset it.
        Constants.sortID = "2";
        DashBoardActivity a = openHome();
        Timer first = bannerTimer(a);
        pick(a, "North Indian");

        pullToRefresh(a.findViewById(R.id.homeRefresh));

        waitUntil(() -> names(a, R.id.homeRestaurantRecycler).equals(BY_COST));
        assertEquals("1", Constants.sortID);
        assertEquals("", Constants.catID);
        // The timer from the first load must have been stopped when the refresh replaced it.
        assertFalse(running(first));
        Timer second = bannerTimer(a);
        assertTrue(running(second));

        SearchTest.showSearchTab(a);
        // Leaving Home for Search stops the current timer, and selecting Home again starts a new
        // one.
        assertFalse(running(second));
        ((TabLayout) a.findViewById(R.id.dashTabs)).getTabAt(0).select();
        waitUntil(() -> rows(a, R.id.homeRestaurantRecycler).size() > 0);
        assertTrue(running(bannerTimer(a)));

        // Inside serverErrors the refresh fails, and the hidden progress view shows the wait ended
        // anyway.
        TestSupport.serverErrors(() -> {
            pullToRefresh(a.findViewById(R.id.homeRefresh));
            waitUntil(() -> a.findViewById(R.id.homeProgress).getVisibility() == View.GONE);
        });
        assertEquals("Server Not Responding", ShadowToast.getTextOfLatestToast());
    }

    /** Without the permission the dashboard asks for the location first, and home loads once it is granted. */
    @Test
    public void asksForLocationThenLoadsHome() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        DashBoardActivity a = dashboard();
        // Robolectric records the request instead of showing a system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.ACCESS_FINE_LOCATION), List.of(request.requestedPermissions));
        // Home is not loaded yet, so its views are absent from the activity.
        assertNull(a.findViewById(R.id.totalRestCount));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not deliver a result on its own, so the test grants the permission and
        // then passes the result to the activity with the recorded request code.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        waitUntil(() -> names(a, R.id.homeRestaurantRecycler).equals(BY_COST));
    }
}
