/*
 * Test helpers that prepare and drive the app under Robolectric. freshApp clears static fields,
 * starts the stub server on the port taken from RestManager.BASE_URL and sets the device's last
 * known location. loggedInUser then registers a user through RestManager, reads the one-time code
 * back from the stub server's inbox and stores the id in AppPref. serverErrors swaps the stub for
 * a server that fails every request and restores it afterwards. waitUntil, row and
 * scrolledDownAndBack run the main looper and the RecyclerView layout so that tests can read what
 * replies and binding produced.
 */
package com.prinetix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prinetix.controller.api.RestManager;
import com.prinetix.controller.preference.AppPref;
import com.prinetix.controller.utils.Constants;
import com.prinetix.stub.StubServer;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the app's tests: the stub server, the device's location, a verified user. */
public final class TestSupport {
    /** The seeded restaurants lie within a few km of this point. */
    public static final double LATITUDE = 28.6139, LONGITUDE = 77.2090;

    /**
     * Counts the users loggedInUser has made in this JVM. Two calls in the same nanosecond still
     * build different numbers from it.
     */
    private static int users;

    private TestSupport() {
    }

    public static void startServer() {
        // Pins the stub's current_time at 12:00. The stub reads this property on every request, so
        // its replies don't depend on the wall clock.
        System.setProperty("stub.time", "12:00");
        // Only the port of BASE_URL is used, and the stub listens on loopback. StubServer.start
        // does nothing if the stub is already running.
        StubServer.start(URI.create(RestManager.BASE_URL).getPort());
    }

    /** Steps that may throw, as a test's own do. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps while every request is answered with HTTP 500 and no body, then starts the stub server anew. */
    public static void serverErrors(Steps steps) throws Exception {
        // The stub must release the port first, or the create call below fails because the address
        // is in use.
        StubServer.stop();
        int port = URI.create(RestManager.BASE_URL).getPort();
        HttpServer errors = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        errors.createContext("/", ex -> {
            // A length of -1 sends no body, so the client gets only the 500 status.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        errors.start();
        try {
            steps.run();
        } finally {
            errors.stop(0);
            // Starting the stub reloads its seed, so the users, addresses and orders it held
            // before the steps are gone afterwards.
            startServer();
        }
    }

    /** Each screen test's start: fresh static state, the stub server, the device near the restaurants. */
    public static void freshApp() {
        resetConstants();
        startServer();
        deviceAt(LATITUDE, LONGITUDE);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Waits 15 seconds at most. For example, a reply that lands after 40 ms is seen on about
        // the fifth pass of idle, check and 10 ms sleep.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the callbacks that other threads have posted to the main looper, so the
            // condition is checked after their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * The app keeps the location, sort and category in static fields that outlive a test, and so
     * does ButterKnife its click debounce flag, left off by a test that ends right after a click.
     */
    public static void resetConstants() {
        Constants.latitude = 0;
        Constants.longitude = 0;
        Constants.sortID = "1";
        Constants.catID = "";
        Constants.currentAddress = "";
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            // The target is null because the field is static. Setting it to true lets the next
            // click handler run.
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Grants the location permission and makes (lat, lon) the device's last known location. */
    public static void deviceAt(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The fix is stamped with the current time rather than left at 0.
        location.setTime(System.currentTimeMillis());
        // Only the GPS provider gets this fix.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Registers and verifies a new user through the API and stores it as the app's user. */
    public static int loggedInUser() throws Exception {
        // Worked example: nanoTime 123456789012 and the third user give n = "1234567890123". Its
        // last nine digits make the mobile number "9567890123". The email uses all of n, and the
        // stub rejects an email that is already registered.
        String n = System.nanoTime() + "" + (++users);
        String mobile = "9" + n.substring(n.length() - 9);
        String email = "user" + n + "@example.com";
        String id = RestManager.getInstance().registerUser("Test User", email, mobile, "secret1", "")
                .execute().body().getUser().getUserid();
        // This needs the stub server running, because the code comes from the inbox that register
        // filled for this mobile number.
        RestManager.getInstance().otpVerify(id, StubServer.lastCode(mobile)).execute();
        Application app = RuntimeEnvironment.getApplication();
        AppPref.setUserId(app, Integer.parseInt(id));
        AppPref.setUserName(app, "Test User");
        return Integer.parseInt(id);
    }

    /** The text of the TextView with this id inside the view or the activity. */
    public static String text(View v, int id) {
        // An id that is not found gives null and so a NullPointerException, and a view that is not
        // a TextView gives a ClassCastException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // The decor view spans the whole window, so ids anywhere in the activity's layout are
        // found.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the list out on a phone-sized screen and returns the row at that position. */
    public static View row(RecyclerView rv, int position) {
        // Measuring and laying the list out at 1080 by 1920 creates and binds the rows that fit.
        // For a position beyond them, findViewHolderForAdapterPosition gives null, and reading
        // itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list a row down and back in a viewport one row high. With no view cache, as on a
     *  list longer than the screen, the rows that come back are bound to other items than before. */
    public static RecyclerView scrolledDownAndBack(RecyclerView list) {
        // Needs a row that is already laid out, for example by row(). With no child, getChildAt(0)
        // is null.
        int rowHeight = list.getChildAt(0).getHeight();
        // With a cache size of 0, a row that scrolls off goes straight to the recycled pool.
        // Coming back therefore rebinds a holder instead of reattaching a cached one.
        list.setItemViewCacheSize(0);
        // The viewport is exactly one row high. For example, rows 150 px high give a 1080 by 150
        // list that shows only one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, rowHeight);
        // Scrolling down one row moves the first row off screen and the next one in. Scrolling
        // back up brings the first position back through a rebind.
        list.scrollBy(0, rowHeight);
        list.scrollBy(0, -rowHeight);
        return list;
    }
}
