/*
 * Drives the order review screen end to end against the stub server. Each test starts from a fresh
 * app with a logged-in user, one saved address and a two-item cart, then opens review on that
 * address. Results are read back from the server with getMyOrders rather than from the screen, so
 * a test passes only when the order really reached it. Payment outcomes come from Checkout, which
 * declines unless a test approves the next payment first.
 */
package com.prinetix;

import static com.prinetix.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.myOrdersModel.MyOrderData;
import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.OrderReviewActivity;
import com.prinetix.view.fragment.ThanksDialogFragment;
import com.razorpay.Checkout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private String user;
    private OrderReviewActivity review;

    /**
     * The address must exist on the server before its id is read, and the cart is stored before
     * the activity is built so that review starts with both in place.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        user = String.valueOf(TestSupport.loggedInUser());
        RestManager.getInstance().addNewAddress(user, "Home Address", "12", "Connaught Place", "Metro Gate 2", "9876543210").execute();
        // The user has just this one address, so entry 0 is the one added above.
        String addressId = RestManager.getInstance().getAllAddress(user).execute().body().getAddress().get(0).getAddressId();
        // 320 × 1 + 60 × 2 gives the item total of 440 that the bill checks expect.
        CartTest.storeCart(CartTest.item(101, "Butter Chicken", 320, 1, "nonveg"), CartTest.item(104, "Garlic Naan", 60, 2, "veg"));
        Intent intent = new Intent(app, OrderReviewActivity.class).putExtra("addressId", addressId);
        review = Robolectric.buildActivity(OrderReviewActivity.class, intent).setup().get();
        // The address is bound asynchronously, and a non-empty landmark shows it has arrived, so
        // every test starts from a loaded screen.
        TestSupport.waitUntil(() -> text(review, R.id.landmarkFull).length() > 0);
    }

    private List<MyOrderData> orders() throws Exception {
        return RestManager.getInstance().getMyOrders(user).execute().body().getOrders();
    }

    /**
     * Returns the thanks dialog while it is shown, otherwise null, so tests can both wait for it
     * and assert its absence.
     */
    private ThanksDialogFragment thanks() {
        return AddressTest.shown(review, ThanksDialogFragment.class);
    }

    /**
     * Selects the payment radio before placing, because placing with none selected is refused.
     */
    private void place(int radio) {
        review.findViewById(radio).performClick();
        review.findViewById(R.id.placeOrder).performClick();
    }

    /** Review shows the cart rows, the bill, also once rows are bound again, and the chosen address. */
    @Test
    public void showsCartBillAndAddress() {
        // Row 1 is the second cart item, Garlic Naan with quantity 2.
        View second = CartTest.row(review, R.id.cartReviewRecycler, 1);
        assertEquals("Garlic Naan", text(second, R.id.itemName));
        assertEquals("2", text(second, R.id.count));
        assertEquals("Spice Route Kitchen", text(review, R.id.restroName));
        CartTest.assertBill(review, 440, 22, 482);
        // Scrolling away and back rebinds the rows, and the bill must read the same afterwards, so
        // rebinding must not change the totals.
        TestSupport.scrolledDownAndBack(review.findViewById(R.id.cartReviewRecycler));
        CartTest.assertBill(review, 440, 22, 482);
        assertEquals("Test User\n12, Connaught Place\n9876543210", text(review, R.id.addressFull));
        assertEquals("Metro Gate 2", text(review, R.id.landmarkFull));
    }

    /** Placing an order without a payment method is refused and nothing is sent. */
    @Test
    public void placeOrderNeedsPaymentMethod() throws Exception {
        review.findViewById(R.id.placeOrder).performClick();
        // Idling the main looper runs pending work so that the latest toast is in place before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select your payment method", ShadowToast.getTextOfLatestToast());
        // An empty order list on the server shows that no order was sent.
        assertTrue(orders().isEmpty());
    }

    /** Cash on delivery places the order and thanks; OK clears the cart and opens the dashboard. */
    @Test
    public void cashOnDeliveryPlacesOrder() throws Exception {
        place(R.id.codRadio);
        TestSupport.waitUntil(() -> thanks() != null);
        // A fresh app means this user has no other orders, so entry 0 is the one just placed.
        MyOrderData order = orders().get(0);
        assertEquals("placed", order.getOrderStatus());
        assertEquals("482", order.getOrderTotal());
        // Names and counts are comma-joined in cart order: 1 Butter Chicken and 2 Garlic Naan.
        assertEquals("Butter Chicken,Garlic Naan", order.getOrderedProducts());
        assertEquals("1,2", order.getOrderedProductsCount());

        thanks().getView().findViewById(R.id.thanksOk).performClick();
        // The cart is kept as a string in AppPref, and an empty string means it was cleared.
        assertEquals("", AppPref.getOrderList(app));
        Intent next = shadowOf(review).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    /** An online payment the service declines toasts a failure and records the order failed. */
    @Test
    public void unpaidOnlineOrderFails() throws Exception {
        // No payment was approved, so Checkout declines and the server records the order as
        // failed.
        place(R.id.onlineRadio);
        TestSupport.waitUntil(() -> "Payment Failed.Please try again!!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("failed", orders().get(0).getOrderStatus());
        assertNull(thanks());
    }

    /** An approved online payment thanks the user and records the order paid. */
    @Test
    public void paidOnlineOrderSucceeds() throws Exception {
        // Primes Checkout to approve the next payment with id pay_1, so this call must come before
        // the order is placed.
        Checkout.approveNextPayment("pay_1");
        place(R.id.onlineRadio);
        TestSupport.waitUntil(() -> thanks() != null);
        assertEquals("paid", orders().get(0).getOrderStatus());
        assertEquals("482", orders().get(0).getOrderTotal());
    }
}
