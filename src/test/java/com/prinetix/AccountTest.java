/*
 * Robolectric tests that drive the registration, code, login and account screens through their
 * real views, then check toasts, started activities and AppPref. Each test starts from
 * TestSupport.freshApp. Server calls go through RestManager, so tests can also set up accounts,
 * addresses and orders directly through the Api. Asynchronous results are awaited with
 * TestSupport.waitUntil rather than assumed to be immediate.
 */
package com.prinetix;

import static com.prinetix.TestSupport.row;
import static com.prinetix.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinetix.controller.api.Api;
import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.model.apiModels.myOrdersModel.MyOrderData;
import com.prinetix.stub.StubServer;
import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.LoginActivity;
import com.prinetix.view.activity.OTPActivity;
import com.prinetix.view.activity.OrderReviewActivity;
import com.prinetix.view.activity.RegisterActivity;
import com.prinetix.view.activity.RestroDetailActivity;
import com.prinetix.view.adapter.OrdersAdapter;
import com.google.gson.Gson;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared across tests so that fresh produces distinct values even when two calls read the same
     * nanoTime.
     */
    private static int count;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
    }

    /** Registering checks the form in order, stores the new user and asks for the code; the same email again is refused,
     *  and a registration the server fails ends the wait and says so. */
    @Test
    public void register() throws Exception {
        String[] u = fresh();
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each step adds one more valid field and expects the next check's toast, so together they
        // pin the order of validation: name, email presence, email format, mobile, password
        // presence, password length.
        step(a, R.id.register_card, 0, null, "Full Name Required.");
        step(a, R.id.register_card, R.id.nameRegister_eT, "Asha Rao", "Email Address Required.");
        step(a, R.id.register_card, R.id.emailRegister_eT, "asha.example.com", "Valid Email Address Required");
        // A valid email is typed without clicking, since its toast was already checked by the
        // previous step.
        type(a, R.id.emailRegister_eT, u[0]);
        // A five-digit mobile is refused with the same toast as a missing one.
        step(a, R.id.register_card, R.id.mobileRegister_eT, "98765", "Mobile No. Required");
        step(a, R.id.register_card, R.id.mobileRegister_eT, u[1], "Password Required.");
        step(a, R.id.register_card, R.id.passwordRegister_eT, "abc12", "Minimum 6 characters password required.");
        type(a, R.id.passwordRegister_eT, "secret1");
        a.findViewById(R.id.register_card).performClick();
        // The registration request is asynchronous, so the test waits for the OTP screen to be
        // started.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(OTPActivity.class.getName(), next(a));
        assertTrue(AppPref.getUserId(app) > 0);
        // Keeping the same email but using a new mobile isolates the duplicate-email refusal from
        // any check on the mobile.
        type(a, R.id.mobileRegister_eT, fresh()[1]);
        a.findViewById(R.id.register_card).performClick();
        TestSupport.waitUntil(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        // next already consumed the OTP intent, so null here means the refused attempt started
        // nothing.
        assertNull(next(a));
        // serverErrors makes the server fail for the block; the wait ends when the progress bar
        // hides, which shows that the failure path also stops the spinner.
        TestSupport.serverErrors(() -> {
            a.findViewById(R.id.register_card).performClick();
            TestSupport.waitUntil(() -> a.findViewById(R.id.registerProgress).getVisibility() == View.GONE);
        });
        assertEquals("Server Not Responding", ShadowToast.getTextOfLatestToast());
    }

    /** The code on OTPActivity: empty is asked for, a wrong one is refused, the sent one opens the dashboard. */
    @Test
    public void verifyCode() throws Exception {
        String[] u = fresh();
        // Registers through the Api directly so the test begins with a stored user id, as
        // RegisterActivity would leave it.
        String id = RestManager.getInstance().registerUser("Asha Rao", u[0], u[1], "secret1", "").execute().body().getUser().getUserid();
        AppPref.setUserId(app, Integer.parseInt(id));
        OTPActivity a = Robolectric.buildActivity(OTPActivity.class).setup().get();
        step(a, R.id.verifyOtp, 0, null, "OTP Required.");
        type(a, R.id.otp_eT, "0000");
        a.findViewById(R.id.verifyOtp).performClick();
        TestSupport.waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the screen open, since OTPActivity finishes only on success.
        assertFalse(a.isFinishing());
        assertNull(next(a));
        // The code StubServer.lastCode gives for this mobile is the one expected to be accepted.
        type(a, R.id.otp_eT, StubServer.lastCode(u[1]));
        a.findViewById(R.id.verifyOtp).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(DashBoardActivity.class.getName(), next(a));
        // Verification also leaves the registered name in AppPref.
        assertEquals("Asha Rao", AppPref.getUserName(app));
    }

    /** Logging in checks the form, refuses a wrong password storing nothing, and on success stores the user and opens the dashboard. */
    @Test
    public void logIn() throws Exception {
        String[] u = fresh();
        Api api = RestManager.getInstance();
        String id = api.registerUser("Asha Rao", u[0], u[1], "secret1", "").execute().body().getUser().getUserid();
        // The account is registered and verified through the Api before the login screen opens.
        api.otpVerify(id, StubServer.lastCode(u[1])).execute();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        step(a, R.id.login_card, 0, null, "Email Address Required.");
        step(a, R.id.login_card, R.id.emailLogin_eT, "asha.example.com", "Valid Email Address Required");
        step(a, R.id.login_card, R.id.emailLogin_eT, u[0], "Password Required.");
        step(a, R.id.login_card, R.id.passwordLogin_eT, "abc12", "Minimum 6 characters password required.");
        type(a, R.id.passwordLogin_eT, "wrong12");
        a.findViewById(R.id.login_card).performClick();
        TestSupport.waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        // After freshApp no user is stored and getUserId gives 0, so a refused login leaves
        // AppPref untouched.
        assertEquals(0, AppPref.getUserId(app));
        assertNull(next(a));
        type(a, R.id.passwordLogin_eT, "secret1");
        a.findViewById(R.id.login_card).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(DashBoardActivity.class.getName(), next(a));
        // One string compares both stored values at once, for example "57 Asha Rao" when the
        // server gave id 57.
        assertEquals(id + " Asha Rao", AppPref.getUserId(app) + " " + AppPref.getUserName(app));
    }

    /** The login screen's register link opens RegisterActivity, whose login link goes back. */
    @Test
    public void loginAndRegisterLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.registerLinLay).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.findViewById(R.id.loginLinLay).performClick();
        // The login link finishes RegisterActivity rather than starting LoginActivity, returning
        // to the screen beneath.
        assertTrue(register.isFinishing());
    }

    /** The Account tab shows the profile and an order placed with cash on delivery, with its products and counts. */
    @Test
    public void accountTabShowsProfileAndPastOrder() throws Exception {
        // The stored test user gets an address first, because the order screen needs its addressId
        // extra.
        String user = String.valueOf(TestSupport.loggedInUser());
        Api api = RestManager.getInstance();
        api.addNewAddress(user, "Home", "12B", "Park Street", "Near the gate", "9876543210").execute();
        String addressId = api.getAllAddress(user).execute().body().getAddress().get(0).getAddressId();

        Intent detail = new Intent(app, RestroDetailActivity.class).putExtra("restID", 1).putExtra("time", "35 mins")
                .putExtra("categories", "North Indian");
        RecyclerView menu = Robolectric.buildActivity(RestroDetailActivity.class, detail).setup().get().findViewById(R.id.menuList);
        // The menu of restaurant 1 loads asynchronously, so the rows are clicked only once all
        // four are bound.
        TestSupport.waitUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 4);
        // Adding rows 1 and 3, then one more of the first cart row during review, gives the
        // expected "Paneer Tikka x 2 , Garlic Naan x 1".
        row(menu, 1).findViewById(R.id.add).performClick();
        row(menu, 3).findViewById(R.id.add).performClick();
        Intent review = new Intent(app, OrderReviewActivity.class).putExtra("addressId", addressId);
        OrderReviewActivity order = Robolectric.buildActivity(OrderReviewActivity.class, review).setup().get();
        row(order.findViewById(R.id.cartReviewRecycler), 0).findViewById(R.id.add).performClick();
        row(order.findViewById(R.id.cartReviewRecycler), 0);
        // Cash on delivery places the order without payment, and a shown DialogFragment is taken
        // as the sign the order went through.
        order.findViewById(R.id.codRadio).performClick();
        order.findViewById(R.id.placeOrder).performClick();
        TestSupport.waitUntil(() -> order.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()));

        // A new dashboard is built rather than reusing one, so the Account tab loads the profile
        // and orders from scratch.
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class, new Intent()).setup().get();
        ((TabLayout) dash.findViewById(R.id.dashTabs)).getTabAt(3).select();
        // Tab index 3 holds the account views. The wait covers three separate asynchronous steps:
        // the fragment being attached, the profile name arriving and the orders adapter being set.
        TestSupport.waitUntil(() -> dash.findViewById(R.id.ordersRecycler) != null && text(dash, R.id.accountName).length() > 0
                && ((RecyclerView) dash.findViewById(R.id.ordersRecycler)).getAdapter() != null);
        assertEquals("Test User", text(dash, R.id.accountName));
        assertTrue(text(dash, R.id.accountEmail).endsWith("@example.com"));
        assertEquals(10, text(dash, R.id.accountMobile).length());
        View past = row(dash.findViewById(R.id.ordersRecycler), 0);
        // The order id shown must match the one AppPref kept when the order was placed.
        assertEquals("Order ID : " + AppPref.getOrderId(app), ((TextView) past.findViewById(R.id.orderIdPast)).getText().toString());
        assertEquals("Paneer Tikka x 2 , Garlic Naan x 1 ", ((TextView) past.findViewById(R.id.productsPast)).getText().toString());
    }

    /** A past order's 24-hour time shows on the 12-hour clock, so noon reads PM. */
    @Test
    public void pastOrderTimeShowsNoonAsPm() {
        // The JSON uses Gson's lenient unquoted keys and single quotes; only orderDateTime matters
        // to the assertion.
        MyOrderData data = new Gson().fromJson("{restaurantName:'Dosa Corner',orderId:'1',orderTotal:'80',orderStatus:'placed',"
                + "orderDateTime:'2026-12-16 12:30:00',orderedProducts:'Idli Sambar',orderedProductsCount:'1'}", MyOrderData.class);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        OrdersAdapter adapter = new OrdersAdapter(a, List.of(data));
        OrdersAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(holder, 0);
        // Hour 12 on the 24-hour clock stays 12 but takes PM, and the seconds are dropped:
        // 12:30:00 shows as 12:30 PM.
        assertEquals("2026-12-16 12:30 PM", ((TextView) holder.itemView.findViewById(R.id.orderTimePast)).getText().toString());
    }

    private static String[] fresh() {
        String n = System.nanoTime() + "" + (++count);
        return new String[]{"acct" + n + "@example.com", "8" + n.substring(n.length() - 9)};
    }

    private static void type(Activity a, int field, String value) {
        ((TextView) a.findViewById(field)).setText(value);
    }

    /** Types value into field (none if 0), clicks button and expects the toast. */
    private static void step(Activity a, int button, int field, String value, String toast) {
        // A zero field means the button is clicked with the form as it stands.
        if (field != 0) {
            type(a, field, value);
        }
        a.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static String next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // once and a later call returns the next one or null.
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
