/*
 * Drives the cart tab of DashBoardActivity, with carts written straight into AppPref as JSON, and
 * checks its rows, its bill, the stored quantities, the empty state and checkout. storeCart must
 * run before openCart, because the cart is read when the activity is set up. item, storeCart, row,
 * assertBill, assertMarks and checkout are package-visible, so other tests can build carts and
 * reach order review through the same path. Each test starts from TestSupport.freshApp.
 */
package com.prinetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.prinetix.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.placeorderModel.OrderList;
import com.prinetix.view.activity.AddressActivity;
import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.OrderReviewActivity;
import com.razorpay.Checkout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    /**
     * Fills only the OrderList fields the cart shows or bills with: id, name, unit price, quantity
     * and the veg/nonveg type.
     */
    static OrderList item(int id, String name, double price, int qty, String type) {
        OrderList o = new OrderList();
        o.setId(id);
        o.setFood_name(name);
        o.setPrice(price);
        o.setQuantity(qty);
        o.setType(type);
        return o;
    }

    /**
     * Serialises the items as one JSON array, in argument order, so row i shows items[i]. It also
     * stores the restaurant name the cart header shows and restaurant ID 1.
     */
    static void storeCart(OrderList... items) {
        Context app = RuntimeEnvironment.getApplication();
        AppPref.setOrderList(app, new Gson().toJson(Arrays.asList(items)));
        AppPref.setRestroName(app, "Spice Route Kitchen");
        AppPref.setResturantID(app, 1);
    }

    private Activity openCart() {
        // The "from" extra set to "cart" makes the dashboard open on its cart tab, where the rows
        // and bill asserted here live.
        Intent intent = new Intent(app, DashBoardActivity.class).putExtra("from", "cart");
        Activity a = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static View row(Activity a, int list, int i) {
        // Returns the i-th row of the RecyclerView with id list, through TestSupport.row.
        return TestSupport.row(a.findViewById(list), i);
    }

    private static View row(Activity a, int i) {
        return row(a, R.id.cartRecycler, i);
    }

    /**
     * Checks item total, 5% restaurant charge, delivery and final total in that order. Delivery is
     * always expected to be 20. Each text has its "₹ " prefix stripped and is parsed as a double,
     * compared within 0.001.
     */
    static void assertBill(Activity a, double items, double charge, double fin) {
        double[] expected = {items, charge, 20, fin};
        int[] ids = {R.id.itemTotal, R.id.resturantCharges, R.id.deliveryCharges, R.id.finalTotal};
        for (int i = 0; i < ids.length; i++)
            assertEquals(expected[i], Double.parseDouble(text(a, ids[i]).replace("₹ ", "")), 0.001);
    }

    /**
     * Compares exact strings, not parsed values, so both paise digits must appear: 129 × 5% =
     * 6.45, and 129 + 6.45 + 20 = 155.45.
     */
    private static void assertPaise(Activity a) {
        assertEquals("₹ 6.45", text(a, R.id.resturantCharges));
        assertEquals("₹ 155.45", text(a, R.id.finalTotal));
    }

    /** The cart tab lists each stored item with name, price and count, and bills items + 5% + 20,
     *  also once rows are bound again as on a cart longer than the screen. */
    @Test
    public void showsRowsAndBill() {
        storeCart(item(101, "Butter Chicken", 320, 1, "nonveg"), item(104, "Garlic Naan", 60, 2, "veg"));
        Activity a = openCart();
        assertEquals("Spice Route Kitchen", text(a, R.id.restroName));
        assertEquals("Butter Chicken", text(row(a, 0), R.id.itemName));
        // The price renders as the double's own string, hence "320.0" and not "320".
        assertEquals("₹ 320.0", text(row(a, 0), R.id.itemPrice));
        assertEquals("1", text(row(a, 0), R.id.count));
        assertEquals("Garlic Naan", text(row(a, 1), R.id.itemName));
        assertEquals("2", text(row(a, 1), R.id.count));
        assertEquals(View.GONE, a.findViewById(R.id.cartNullLayout).getVisibility());
        // Items 320×1 + 60×2 = 440, 5% of that is 22, and 440 + 22 + 20 = 482.
        assertBill(a, 440, 22, 482);
        // Scrolling away and back makes rows bind again. The unchanged bill shows that rebinding
        // does not add items to the totals a second time.
        TestSupport.scrolledDownAndBack(a.findViewById(R.id.cartRecycler));
        assertBill(a, 440, 22, 482);
    }

    /** "+" raises the row's count, the stored quantity and the bill. */
    @Test
    public void plusRaisesCountAndBill() {
        storeCart(item(101, "Butter Chicken", 320, 1, "nonveg"), item(104, "Garlic Naan", 60, 2, "veg"));
        Activity a = openCart();
        row(a, 1).findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", text(row(a, 1), R.id.count));
        // The naan count goes 2 → 3, so items 320 + 180 = 500, charge 25, total 500 + 25 + 20 =
        // 545.
        assertBill(a, 500, 25, 545);
        // Reads the stored JSON back, where index 1 is the naan, to show the tap was also
        // persisted.
        assertEquals(3, new Gson().fromJson(AppPref.getOrderList(app), OrderList[].class)[1].getQuantity());
    }

    /** "-" lowers the count and bill; removing the last item shows the empty state and clears the cart. */
    @Test
    public void minusLowersAndEmptiesCart() {
        storeCart(item(101, "Butter Chicken", 320, 2, "nonveg"));
        Activity a = openCart();
        row(a, 0).findViewById(R.id.minus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(row(a, 0), R.id.count));
        // Quantity 2 → 1 gives items 320, charge 16, total 320 + 16 + 20 = 356.
        assertBill(a, 320, 16, 356);
        row(a, 0).findViewById(R.id.minus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cartNullLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cartPresentScroll).getVisibility());
        // Emptying the cart stores an empty string, not an empty JSON array.
        assertEquals("", AppPref.getOrderList(app));

        // Home, Cart, Home again: the emptied cart no longer asks before another restaurant opens.
        TabLayout tabs = a.findViewById(R.id.dashTabs);
        // Tab indexes: 0 is Home and 2 is Cart, so this selects Home, then Cart, then Home again.
        for (int tab : new int[]{0, 2, 0}) {
            tabs.getTabAt(tab).select();
        }
        TestSupport.waitUntil(() -> HomeTest.rows(a, R.id.homeRestaurantRecycler).size() > 0);
        assertNotNull(RestaurantTest.tap(a, R.id.homeRestaurantRecycler, "Dosa Corner"));
        SearchTest.showSearchTab((DashBoardActivity) a);
        assertNotNull(RestaurantTest.tap(a, R.id.searchRestRecycler, "Dosa Corner"));
        // Both taps open a restaurant other than the stored ID 1. A null latest dialog means
        // neither was held up by a prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** An empty cart shows the empty state, refuses checkout, and continue shopping opens the home tab. */
    @Test
    public void emptyCart() {
        // No storeCart call, so the cart starts with nothing stored.
        Activity a = openCart();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cartNullLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cartPresentScroll).getVisibility());
        a.findViewById(R.id.checkoutText).performClick();
        assertEquals("Please add item to your cart.", ShadowToast.getTextOfLatestToast());
        // A null intent means the refused checkout started no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.continueShop).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home", next.getStringExtra("from"));
    }

    /** Checkout with items starts AddressActivity in the order flow (addressFlow=1). */
    @Test
    public void checkoutOpensAddresses() {
        storeCart(item(103, "Dal Makhani", 180, 1, "veg"));
        Activity a = openCart();
        a.findViewById(R.id.checkoutText).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), next.getComponent().getClassName());
        // addressFlow is passed as the string "1", not an int, so getStringExtra must match it.
        assertEquals("1", next.getStringExtra("addressFlow"));
    }

    /** The first row's mark is veg, the second's non-veg. */
    static void assertMarks(Activity a, int list) {
        // Callers must put a veg item first and a non-veg item second.
        int[] marks = {R.drawable.veg, R.drawable.non_veg};
        for (int i = 0; i < marks.length; i++) {
            Drawable mark = ((ImageView) row(a, list, i).findViewById(R.id.itemType)).getDrawable();
            // A missing drawable maps to 0, so the assertion fails with a message instead of a
            // NullPointerException.
            assertEquals(marks[i], mark == null ? 0 : shadowOf(mark).getCreatedFromResId());
        }
    }

    /** A new user with one address checks the cart out to order review. */
    static Activity checkout(Activity cart) throws Exception {
        // The logged-in user's id is turned into the string the address call takes.
        String user = String.valueOf(TestSupport.loggedInUser());
        // execute() runs the call here, before checkout is tapped, so the address list that
        // AddressActivity loads holds exactly this one entry.
        RestManager.getInstance().addNewAddress(user, "Home Address", "12", "Connaught Place", "Metro", "9876543210").execute();
        cart.findViewById(R.id.checkoutText).performClick();
        // The address screen is built from the intent the cart's checkout just started, so it gets
        // the order-flow extra.
        Activity addresses = Robolectric.buildActivity(AddressActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        RecyclerView rv = addresses.findViewById(R.id.addressRecycler);
        // Waits for the asynchronous address load: an adapter must exist and exactly one row be
        // laid out.
        TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        // Tapping the address in order flow starts order review, whose intent is built into the
        // next activity.
        rv.getChildAt(0).performClick();
        Intent review = shadowOf(addresses).getNextStartedActivity();
        Activity r = Robolectric.buildActivity(OrderReviewActivity.class, review).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** A 5% charge with paise shows them, in the cart and on order review (items 129: 6.45, 155.45),
     *  and paying online asks for that total in paise. */
    @Test
    public void billShowsPaise() throws Exception {
        storeCart(item(303, "Garlic Bread", 129, 1, "veg"));
        Activity cart = openCart();
        assertPaise(cart);
        Activity review = checkout(cart);
        assertPaise(review);

        review.findViewById(R.id.onlineRadio).performClick();
        review.findViewById(R.id.placeOrder).performClick();
        // The online payment fails under test, and its failure toast is the sign the payment was
        // attempted.
        TestSupport.waitUntil(() -> "Payment Failed.Please try again!!".equals(ShadowToast.getTextOfLatestToast()));
        // The amount is the final total in paise: 155.45 × 100 = 15545.
        assertEquals(15545, Checkout.lastOptions().getInt("amount"));
    }
}
