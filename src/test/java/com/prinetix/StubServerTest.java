/*
 * Calls the stub server directly over HTTP, without the app, to check the rules the UI tests rely
 * on. These are the radius, category and sort rules for the home list, menu filtering, the
 * registration and login checks, the order placement checks, and how payment replies set an
 * order's status. call sends one request and always expects HTTP 200, so application errors are
 * read from the JSON status and msg fields. register and address create fresh data each time, so
 * tests share one server without depending on each other's users or on run order.
 */
package com.prinetix;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinetix.controller.api.RestManager;
import com.prinetix.stub.StubServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stub server's rules that the app's jobs rest on, over plain HTTP on a port of its own. */
public class StubServerTest {
    /**
     * Adding 1000 to the BASE_URL port keeps this server apart from the port the app's client
     * uses.
     */
    private static final int PORT = URI.create(RestManager.BASE_URL).getPort() + 1000;
    /**
     * Incremented on every register, so two users created in the same nanosecond still get
     * different emails and numbers.
     */
    private static int count;

    @BeforeClass
    public static void start() {
        // Set before start, so every test in the class runs with the same stub.time value.
        System.setProperty("stub.time", "12:00");
        StubServer.start(PORT);
    }

    @AfterClass
    public static void stop() {
        StubServer.stop();
    }

    /** Home lists restaurants within the radius, filtered by category and ordered by each sort. */
    @Test
    public void homeRadiusCategoryAndSort() throws Exception {
        String near = "home?latitude=28.6139&longitude=77.2090&sort=";
        // Sorts 1, 2 and 3 give three different orders of the same four restaurants near this
        // point.
        assertEquals(List.of(2, 4, 1, 3), ids(call("GET", near + "1", null), "restaurant", "id"));
        assertEquals(List.of(3, 1, 4, 2), ids(call("GET", near + "2", null), "restaurant", "id"));
        assertEquals(List.of(3, 2, 1, 4), ids(call("GET", near + "3", null), "restaurant", "id"));
        // categoryid=1 keeps only restaurants 4 and 1, still in sort 1 order.
        assertEquals(List.of(4, 1), ids(call("GET", near + "1&categoryid=1", null), "restaurant", "id"));
        assertEquals(List.of(), ids(call("GET", "home?latitude=19.07&longitude=72.87&sort=1", null), "restaurant", "id"));
    }

    /** Restaurant details filter the menu by servetype; an unknown id is a 404. */
    @Test
    public void restaurantDetails() throws Exception {
        String path = "restaurant-details?restaurant_id=";
        // An empty servetype returns the whole menu of restaurant 1.
        assertEquals(List.of(101, 102, 103, 104), ids(call("POST", path + "1&servetype=", null), "menu", "id"));
        assertEquals(List.of(102, 103, 104), ids(call("POST", path + "1&servetype=veg", null), "menu", "id"));
        assertEquals(List.of(203), ids(call("POST", path + "2&servetype=nonveg", null), "menu", "id"));
        // An unknown id gives 404 in the JSON status, while the HTTP status is still the 200 that
        // call checks.
        assertEquals(404, call("POST", path + "99", null).get("status").getAsInt());
    }

    /** A taken email (in any case) cannot register again; an unverified user cannot log in. */
    @Test
    public void registerAndLoginRules() throws Exception {
        String email = register()[0];
        // Upper-casing the email shows that the duplicate check ignores case.
        JsonObject again = call("POST", "register", "name=B&mobileno=9000000001&password=secret2&email=" + email.toUpperCase());
        assertEquals("400 Email already registered", again.get("status") + " " + again.get("msg").getAsString());
        JsonObject login = call("POST", "login", "password=secret1&email=" + email);
        assertEquals("400 Please verify your mobile number first", login.get("status") + " " + login.get("msg").getAsString());
    }

    /** Placing an order refuses another user's address and an empty cart; the payment reply records paid or failed. */
    @Test
    public void placeOrderAndPayment() throws Exception {
        String me = register()[1], other = register()[1];
        String mine = address(me), theirs = address(other), item = "[{\"food_name\":\"Idli Sambar\",\"quantity\":2}]";
        JsonObject foreign = call("POST", "place-order", order(me, theirs, item));
        assertEquals("400 Address does not belong to this user", foreign.get("status") + " " + foreign.get("msg").getAsString());
        // An empty order_placed array is refused with status 400.
        assertEquals(400, call("POST", "place-order", order(me, mine, "[]")).get("status").getAsInt());
        // Two orders are placed: the first gets a success reply and the second a failure reply
        // with an empty payment id.
        String paid = call("POST", "place-order", order(me, mine, item)).get("order_id").getAsString();
        String failed = call("POST", "place-order", order(me, mine, item)).get("order_id").getAsString();
        call("POST", "payment-response?payment_status=success&payment_id=pay_1&payment_request_id=" + paid, null);
        call("POST", "payment-response?payment_status=failure&payment_id=&payment_request_id=" + failed, null);
        List<String> statuses = new ArrayList<>();
        call("GET", "my-orders?userid=" + me, null).getAsJsonArray("orders").forEach(o ->
                statuses.add(o.getAsJsonObject().get("orderId").getAsString() + " " + o.getAsJsonObject().get("orderStatus").getAsString()));
        // Orders are listed newest first, so the later, failed order comes before the paid one.
        assertEquals(List.of(failed + " failed", paid + " paid"), statuses);
    }

    /** Registers a new user; returns its email and id. */
    private static String[] register() throws Exception {
        // The mobile number is 7 followed by the last nine digits of n, ten digits in all; for
        // example, n ending in 123456789 gives 7123456789.
        String n = System.nanoTime() + "" + (++count), email = "srv" + n + "@example.com";
        JsonObject reply = call("POST", "register", "name=A&password=secret1&mobileno=7" + n.substring(n.length() - 9) + "&email=" + email);
        return new String[]{email, reply.getAsJsonObject("user").get("userid").getAsString()};
    }

    private static String address(String user) throws Exception {
        call("POST", "add-address?address_type=Home&flat_no=1&address=Main&landmark=Park&phone_no=9000000000&user_id=" + user, null);
        // The user has just this one address, so entry 0 is the one added.
        return ids(call("GET", "get-all-address?user_id=" + user, null), "address", "addressId").get(0).toString();
    }

    /**
     * Builds the JSON body by hand, with the user and address ids inserted unquoted as numbers.
     */
    private static String order(String user, String address, String items) {
        return "{\"order_data\":{\"user_id\":" + user + ",\"resturant_id\":\"2\",\"payment\":\"online\",\"total_amount\":188,"
                + "\"address_id\":" + address + ",\"order_placed\":" + items + "}}";
    }

    private static JsonObject call(String method, String path, String body) throws Exception {
        HttpRequest.Builder r = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + "/" + path));
        if (body != null) {
            // A body that starts with { is sent as JSON and anything else as form fields; calls
            // without a body pass their values in the query string.
            r.header("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        }
        r.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        HttpResponse<String> response = HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString());
        // Every reply, including an error, must come with HTTP 200.
        assertEquals(200, response.statusCode());
        return new Gson().fromJson(response.body(), JsonObject.class);
    }

    /**
     * Collects one integer field from each object of the named array, in reply order.
     */
    private static List<Integer> ids(JsonObject reply, String list, String key) {
        List<Integer> out = new ArrayList<>();
        reply.getAsJsonArray(list).forEach(e -> out.add(e.getAsJsonObject().get(key).getAsInt()));
        return out;
    }
}
