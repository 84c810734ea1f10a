/*
 * Robolectric tests of AddressActivity and its add and edit sheets against the server reached
 * through RestManager. Each test starts with TestSupport.freshApp and a logged-in user, seeds
 * addresses through the Api where needed, then checks rows, form toasts, sheets and the server's
 * saved list. The list loads asynchronously, so tests wait on the RecyclerView before reading
 * rows.
 */
package com.prinetix;

import static com.prinetix.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.utils.Constants;
import com.prinetix.model.apiModels.addressModel.AllAddressData;
import com.prinetix.view.activity.AddressActivity;
import com.prinetix.view.activity.OrderReviewActivity;
import com.prinetix.view.fragment.AddAddressBottomFragment;
import com.prinetix.view.fragment.EditAddressBottomFragment;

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
public class AddressTest {
    private String user;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshApp();
        user = String.valueOf(TestSupport.loggedInUser());
    }

    private List<AllAddressData> saved() throws Exception {
        // Reads straight from the server, so assertions see what was saved regardless of what the
        // screen shows.
        return RestManager.getInstance().getAllAddress(user).execute().body().getAddress();
    }

    private String addAddress(String type, String flat, String address) throws Exception {
        RestManager.getInstance().addNewAddress(user, type, flat, address, "Metro Gate 2", "9876543210").execute();
        // Takes the last entry as the new one, which relies on the server listing addresses in the
        // order they were added.
        return saved().get(saved().size() - 1).getAddressId();
    }

    private AddressActivity open(String flow, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class);
        // Without an addressFlow extra the activity opens outside the order flow; "1" is the value
        // these tests use for the order flow.
        if (flow != null) intent.putExtra("addressFlow", flow);
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        waitForRows(a, rows);
        return a;
    }

    private static void waitForRows(AddressActivity a, int rows) {
        RecyclerView rv = a.findViewById(R.id.addressRecycler);
        // Both counts are needed: the adapter can know its items before the RecyclerView has laid
        // them out, and row reads laid-out children.
        TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows
                && rv.getChildCount() == rows);
    }

    private static View row(AddressActivity a, int i) {
        // getChildAt indexes attached views, so this assumes every row is laid out, as waitForRows
        // ensures.
        return ((RecyclerView) a.findViewById(R.id.addressRecycler)).getChildAt(i);
    }

    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Idling the main looper first runs pending fragment transactions, so a sheet just opened
        // or dismissed is reflected; null means no fragment of that type is attached.
        shadowOf(Looper.getMainLooper()).idle();
        for (var f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void save(View form, String expectedToast) {
        form.findViewById(R.id.saveAddressCard).performClick();
        // Reads the toast right after the click, so it only suits checks that answer without a
        // server round trip.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private static void type(View form, int id, String s) {
        ((TextView) form.findViewById(id)).setText(s);
    }

    /** The list shows each of the user's addresses with type, flat and address, landmark and contact. */
    @Test
    public void listsAddresses() throws Exception {
        addAddress("Home Address", "12", "Connaught Place");
        addAddress("Work Address", "4B", "Nehru Place");
        AddressActivity a = open("1", 2);
        assertEquals("Home Address", text(row(a, 0), R.id.addressType));
        assertEquals("12, Connaught Place", text(row(a, 0), R.id.addressFull));
        assertEquals("Landmark : Metro Gate 2", text(row(a, 0), R.id.landmarkFull));
        assertEquals("Contact No. : 9876543210", text(row(a, 0), R.id.contactFull));
        assertEquals("4B, Nehru Place", text(row(a, 1), R.id.addressFull));
    }

    /** The add sheet is prefilled with the current address and refuses each missing field in order. */
    @Test
    public void addSheetChecksFieldsInOrder() throws Exception {
        // Set before the activity opens so the add sheet picks it up as the prefilled full
        // address.
        Constants.currentAddress = "Janpath, New Delhi";
        AddressActivity a = open("1", 0);
        a.findViewById(R.id.addAddressBtn).performClick();
        View form = shown(a, AddAddressBottomFragment.class).getView();
        assertEquals("Janpath, New Delhi", text(form, R.id.fullAddress_eT));
        save(form, "Please select address type");
        form.findViewById(R.id.home_rB).performClick();
        // Spaces alone count as missing, so the house number check trims its input.
        type(form, R.id.houseNo_eT, "   ");
        save(form, "House/Flat No. Required.");
        type(form, R.id.houseNo_eT, "12");
        type(form, R.id.fullAddress_eT, "");
        save(form, "Full Address Required.");
        type(form, R.id.fullAddress_eT, "Janpath");
        save(form, "Landmark Required.");
        type(form, R.id.landmark_eT, "Metro");
        // Nine digits fail the ten-digit contact check.
        type(form, R.id.contact_eT, "987654321");
        save(form, "10 Digit Mobile No. Required.");
        // Every save above was refused, so the server list is still empty.
        assertTrue(saved().isEmpty());
    }

    /** A valid form saves the address, closes the sheet and reloads the list with the new row. */
    @Test
    public void addSavesAddress() throws Exception {
        AddressActivity a = open("1", 0);
        a.findViewById(R.id.addAddressBtn).performClick();
        View form = shown(a, AddAddressBottomFragment.class).getView();
        form.findViewById(R.id.work_rB).performClick();
        type(form, R.id.houseNo_eT, "4B");
        type(form, R.id.fullAddress_eT, "Nehru Place");
        type(form, R.id.landmark_eT, "Metro");
        type(form, R.id.contact_eT, "9876543210");
        form.findViewById(R.id.saveAddressCard).performClick();
        TestSupport.waitUntil(() -> "Address Added".equals(ShadowToast.getTextOfLatestToast()));
        waitForRows(a, 1);
        // The sheet closes itself after a successful save, and shown returns null once it is gone.
        assertNull(shown(a, AddAddressBottomFragment.class));
        assertEquals("Work Address", text(row(a, 0), R.id.addressType));
        assertEquals("4B, Nehru Place", text(row(a, 0), R.id.addressFull));
    }

    /** Edit opens a sheet filled from the saved address; saving the change updates the row. */
    @Test
    public void editUpdatesAddress() throws Exception {
        addAddress("Work Address", "4B", "Nehru Place");
        AddressActivity a = open(null, 1);
        row(a, 0).findViewById(R.id.editAddress).performClick();
        View form = shown(a, EditAddressBottomFragment.class).getView();
        // The edit sheet fills its fields asynchronously, so the test waits for the saved house
        // number before reading or changing anything.
        TestSupport.waitUntil(() -> text(form, R.id.houseNo_eT).equals("4B"));
        assertTrue(((RadioButton) form.findViewById(R.id.work_rB)).isChecked());
        assertEquals("Metro Gate 2", text(form, R.id.landmark_eT));
        form.findViewById(R.id.other_rB).performClick();
        type(form, R.id.houseNo_eT, "7C");
        form.findViewById(R.id.saveAddressCard).performClick();
        // Waits for both the toast and the reloaded row, because the list refresh can land after
        // the toast.
        TestSupport.waitUntil(() -> "Address Edited".equals(ShadowToast.getTextOfLatestToast())
                && text(row(a, 0), R.id.addressFull).equals("7C, Nehru Place"));
        assertEquals("Other Address", text(row(a, 0), R.id.addressType));
        assertNull(shown(a, EditAddressBottomFragment.class));
    }

    /** Delete asks first: No keeps the address, Yes deletes it and drops the row. */
    @Test
    public void deleteAsksThenRemoves() throws Exception {
        addAddress("Home Address", "12", "Connaught Place");
        addAddress("Work Address", "4B", "Nehru Place");
        AddressActivity a = open(null, 2);
        row(a, 0).findViewById(R.id.deleteAddress).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets any work from the No button finish before the server is checked, so the
        // unchanged count of 2 is meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, saved().size());

        row(a, 0).findViewById(R.id.deleteAddress).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> "Address Deleted".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting row 0 leaves the Nehru Place address as the only row.
        waitForRows(a, 1);
        assertEquals("4B, Nehru Place", text(row(a, 0), R.id.addressFull));
    }

    /** In the order flow a tapped row opens order review with its id; otherwise a tap does nothing. */
    @Test
    public void rowTapOpensReviewOnlyInOrderFlow() throws Exception {
        String id = addAddress("Home Address", "12", "Connaught Place");
        AddressActivity plain = open(null, 1);
        row(plain, 0).performClick();
        // Outside the order flow a tap starts no activity at all.
        assertNull(shadowOf(plain).getNextStartedActivity());

        AddressActivity flow = open("1", 1);
        row(flow, 0).performClick();
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(OrderReviewActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the address id as a string, matching what addAddress returned.
        assertEquals(id, next.getStringExtra("addressId"));
    }
}
