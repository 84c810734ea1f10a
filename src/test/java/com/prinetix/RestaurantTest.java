/*
 * Covers the restaurant detail screen and the ways the home and Search lists open it, using the
 * stub server's seeded restaurants. Rows are tapped with tap, which returns the started intent, or
 * null when the app asks first instead of opening. open builds the detail activity from that
 * intent and waits until its menu matches the expected names, so later reads see a loaded list.
 * add finds an item's ADD button by its index in the menu, and homeWithSpiceCart leaves a one-item
 * cart from one restaurant for the cross-restaurant cases to start from.
 */
package com.prinetix;

import static com.prinetix.HomeTest.rowOf;
import static com.prinetix.HomeTest.rows;
import static com.prinetix.HomeTest.texts;
import static com.prinetix.TestSupport.text;
import static com.prinetix.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.prinetix.controller.preference.AppPref;
import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.RestroDetailActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RestaurantTest {
    /**
     * The full menu in server order; it is the wait target when opening and the expected list once
     * filters are cleared.
     */
    private static final List<String> SPICE_MENU = List.of("Butter Chicken", "Paneer Tikka", "Dal Makhani", "Garlic Naan");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    /**
     * Idles the main looper so the click's posted work runs before the next started activity is
     * read; null means nothing started, as when a dialog is shown instead.
     */
    static Intent tap(Activity a, int list, String restaurant) {
        rowOf(a, list, restaurant).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Waiting until the menu matches guarantees it has loaded before a test reads rows or taps
     * ADD.
     */
    private static RestroDetailActivity open(Intent intent, List<String> menu) {
        RestroDetailActivity d = Robolectric.buildActivity(RestroDetailActivity.class, intent).setup().get();
        waitUntil(() -> menu(d).equals(menu));
        return d;
    }

    private static RestroDetailActivity openSpice(Activity home) {
        return open(tap(home, R.id.homeRestaurantRecycler, "Spice Route Kitchen"), SPICE_MENU);
    }

    private static List<String> menu(RestroDetailActivity d) {
        return texts(d, R.id.menuList, R.id.foodName);
    }

    /**
     * Relies on the rows and the menu names coming from the same RecyclerView in the same order,
     * so the index of a name is also the index of its row.
     */
    private static TextView add(RestroDetailActivity d, String item) {
        return rows(d, R.id.menuList).get(menu(d).indexOf(item)).findViewById(R.id.add);
    }

    /**
     * Returns the still-live dashboard, so later taps run against a home whose cart holds Paneer
     * Tikka from Spice Route Kitchen.
     */
    private static DashBoardActivity homeWithSpiceCart() {
        DashBoardActivity home = HomeTest.openHome();
        add(openSpice(home), "Paneer Tikka").performClick();
        return home;
    }

    /** Tapping a row on home opens the restaurant with its id, time and categories, showing its details and menu. */
    @Test
    public void tapRowOpensRestaurant() {
        Intent intent = tap(HomeTest.openHome(), R.id.homeRestaurantRecycler, "Spice Route Kitchen");
        assertEquals(RestroDetailActivity.class.getName(), intent.getComponent().getClassName());
        // 0 is the default, so reading 1 shows the extra was really set.
        assertEquals(1, intent.getIntExtra("restID", 0));
        assertEquals("35 MINS", intent.getStringExtra("time"));
        assertEquals("North Indian, Mughlai", intent.getStringExtra("categories"));

        RestroDetailActivity d = open(intent, SPICE_MENU);
        assertEquals("Spice Route Kitchen", text(d, R.id.restroName));
        assertEquals("Rs.400\nFor Two", text(d, R.id.amount));
        assertEquals("35 MINS\nDelivery Time", text(d, R.id.deliveryTime));
        assertEquals("North Indian, Mughlai", text(d, R.id.restroCategory));
        // There is no cart yet, so the cart card stays hidden.
        assertEquals(View.GONE, d.goCartCard.getVisibility());
    }

    /** The veg card shows only veg items, the non-veg card only non-veg ones, and refresh all again;
     *  a filter the server fails ends the wait and keeps the menu. */
    @Test
    public void vegAndNonVegFilters() throws Exception {
        RestroDetailActivity d = openSpice(HomeTest.openHome());
        // card1 gives the veg-only list and card2 the non-veg one; each wait checks the exact
        // filtered list, not only that the list changed.
        d.findViewById(R.id.card1).performClick();
        waitUntil(() -> menu(d).equals(List.of("Paneer Tikka", "Dal Makhani", "Garlic Naan")));
        d.findViewById(R.id.card2).performClick();
        waitUntil(() -> menu(d).equals(List.of("Butter Chicken")));
        HomeTest.pullToRefresh(d.findViewById(R.id.restSwipeRefresh));
        waitUntil(() -> menu(d).equals(SPICE_MENU));

        // During serverErrors the tap must still hide the progress bar, and the full menu must
        // remain afterwards, so a failed filter leaves the list as it was.
        TestSupport.serverErrors(() -> {
            d.findViewById(R.id.card1).performClick();
            waitUntil(() -> d.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        });
        assertEquals(SPICE_MENU, menu(d));
    }

    /** ADD puts items in the cart with their total, rows bound again show ADD unless their item is in the cart,
     *  a second tap only says so, and the cart card opens the cart,
     *  where the items keep their veg and non-veg marks, as on order review. */
    @Test
    public void addPutsItemInCart() throws Exception {
        RestroDetailActivity d = openSpice(HomeTest.openHome());
        add(d, "Paneer Tikka").performClick();
        assertEquals(View.VISIBLE, d.goCartCard.getVisibility());
        // Paneer Tikka alone gives Rs.250.0; adding Butter Chicken at 320 later makes 250 + 320 =
        // 570.
        assertEquals("Cart Total : Rs.250.0", d.cartTotal.getText().toString());
        assertEquals("ADDED", add(d, "Paneer Tikka").getText().toString());
        // Scrolling away and back rebinds rows from recycled holders; the Butter Chicken row must
        // show ADD in green, not a label carried over from another item.
        TextView butterChicken = TestSupport.scrolledDownAndBack(d.findViewById(R.id.menuList)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add);
        assertEquals("ADD", butterChicken.getText().toString());
        assertEquals(app.getResources().getColor(R.color.green), butterChicken.getCurrentTextColor());
        add(d, "Butter Chicken").performClick();
        assertEquals("Cart Total : Rs.570.0", d.cartTotal.getText().toString());

        // A second tap on an item that is already in the cart only toasts, and the total stays at
        // 570.
        add(d, "Paneer Tikka").performClick();
        assertEquals("Item already added", ShadowToast.getTextOfLatestToast());
        assertEquals("Cart Total : Rs.570.0", d.cartTotal.getText().toString());

        d.goCartCard.performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("cart", intent.getStringExtra("from"));
        // The dashboard is built from the started intent, and the looper is idled so the cart can
        // bind before its marks are checked.
        Activity cart = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CartTest.assertMarks(cart, R.id.cartRecycler);
        // The same marks must also appear on order review, reached by checking out from the cart.
        CartTest.assertMarks(CartTest.checkout(cart), R.id.cartReviewRecycler);
    }

    /** With another restaurant's cart, a tap asks first: No stays and keeps the cart, Yes clears it and opens. */
    @Test
    public void otherRestaurantsCartAsksFirst() {
        DashBoardActivity home = homeWithSpiceCart();
        // The stored cart string, compared later to prove that No left it untouched.
        String cart = AppPref.getOrderList(app);

        // A null intent shows the tap asked first instead of opening the restaurant.
        assertNull(tap(home, R.id.homeRestaurantRecycler, "Dosa Corner"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your cart contains order from Spice Route Kitchen. Would you like to clear your cart?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No must dismiss the dialog, start nothing and keep the cart exactly as it was.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(cart, AppPref.getOrderList(app));

        assertNull(tap(home, R.id.homeRestaurantRecycler, "Dosa Corner"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppPref.getOrderList(app));
        RestroDetailActivity d = open(shadowOf(home).getNextStartedActivity(),
                List.of("Masala Dosa", "Idli Sambar", "Chicken Chettinad Dosa"));
        assertEquals("Dosa Corner", text(d, R.id.restroName));
        // The new restaurant starts with an empty cart, so the card is hidden.
        assertEquals(View.GONE, d.goCartCard.getVisibility());
    }

    /** Reopening the cart's own restaurant from home goes straight in, with its item shown ADDED (issue 5). */
    @Test
    public void sameRestaurantFromHomeOpensDirectly() {
        DashBoardActivity home = homeWithSpiceCart();

        Intent intent = tap(home, R.id.homeRestaurantRecycler, "Spice Route Kitchen");

        // No dialog appears, because the cart already belongs to this restaurant.
        assertNull(ShadowDialog.getLatestDialog());
        RestroDetailActivity d = open(intent, SPICE_MENU);
        // The detail screen shows the ADDED label and the total taken from the stored cart.
        assertEquals("ADDED", add(d, "Paneer Tikka").getText().toString());
        assertEquals("Cart Total : Rs.250.0", d.cartTotal.getText().toString());
    }

    /** Reopening the cart's own restaurant from the Search tab goes straight in (issue 5). */
    @Test
    public void sameRestaurantFromSearchOpensDirectly() {
        homeWithSpiceCart();

        // A second dashboard is opened for the Search tab, and it sees the cart saved earlier
        // through the stored preferences.
        Intent intent = tap(SearchTest.openSearchTab(), R.id.searchRestRecycler, "Spice Route Kitchen");

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(RestroDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("restID", 0));
    }
}
