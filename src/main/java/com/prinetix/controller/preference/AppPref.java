/*
 * Wraps one private SharedPreferences file in static getter and setter pairs, with one key
 * constant per value. Every setter opens an editor and calls apply, so the disk write is queued in
 * the background while later reads in the same process already see the new value. When a key is
 * absent the getters return a default: 0 for the user id and "" for every string, so callers must
 * read those as "not set".
 */
package com.prinetix.controller.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across launches in one SharedPreferences file: the user, the cart (a JSON list of
 * OrderList), its restaurant, the last order id and the search history (a JSON list).
 */
public class AppPref {
    /**
     * Name of the preference file; changing it makes every value already stored on a device
     * unreachable.
     */
    private static final String PREF_NAME = "prinetix_pref";

    /**
     * These key strings are what gets written to disk, so renaming one loses that value on
     * existing installs.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String ORDER_LIST = "order_list";
    private static final String ORDER_ID = "order_id";
    private static final String RESTURANT_ID = "resturant_id";
    private static final String RESTRO_NAME = "restro_name";
    private static final String RESTRO_IMAGE = "restro_image";
    private static final String SEARCH_HIST_LIST = "search_hist_list";

    /**
     * Looked up on every call; the platform returns the same instance for the same name within a
     * process, so nothing is cached here.
     */
    private static SharedPreferences pref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setUserId(Context context, int userId) {
        pref(context).edit().putInt(USER_ID, userId).apply();
    }

    /**
     * Returns 0 when no id was ever stored, so a caller cannot tell a stored 0 from a missing id.
     */
    public static int getUserId(Context context) {
        return pref(context).getInt(USER_ID, 0);
    }

    public static void setUserName(Context context, String userName) {
        pref(context).edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserName(Context context) {
        return pref(context).getString(USER_NAME, "");
    }

    /**
     * Stores the cart text exactly as given; the JSON is neither built nor checked here.
     */
    public static void setOrderList(Context context, String orderList) {
        pref(context).edit().putString(ORDER_LIST, orderList).apply();
    }

    public static String getOrderList(Context context) {
        return pref(context).getString(ORDER_LIST, "");
    }

    public static void setOrderId(Context context, String orderId) {
        pref(context).edit().putString(ORDER_ID, orderId).apply();
    }

    public static String getOrderId(Context context) {
        return pref(context).getString(ORDER_ID, "");
    }

    public static void setResturantID(Context context, int resturantId) {
        pref(context).edit().putInt(RESTURANT_ID, resturantId).apply();
    }

    /**
     * The stored restaurant id as text, or "" when none is stored.
     */
    public static String getResturantID(Context context) {
        SharedPreferences pref = pref(context);
        // contains is checked first because getInt alone would turn a missing id into "0". With
        // the check, a missing id gives "" and a stored 5 gives "5".
        if (!pref.contains(RESTURANT_ID)) {
            return "";
        }
        return String.valueOf(pref.getInt(RESTURANT_ID, 0));
    }

    public static void setRestroName(Context context, String restroName) {
        pref(context).edit().putString(RESTRO_NAME, restroName).apply();
    }

    public static String getRestroName(Context context) {
        return pref(context).getString(RESTRO_NAME, "");
    }

    public static void setRestroImage(Context context, String restroImage) {
        pref(context).edit().putString(RESTRO_IMAGE, restroImage).apply();
    }

    public static String getRestroImage(Context context) {
        return pref(context).getString(RESTRO_IMAGE, "");
    }

    /**
     * Like the cart, the history is stored as ready-made JSON text that the caller builds and
     * parses.
     */
    public static void setSearchHistList(Context context, String searchHistList) {
        pref(context).edit().putString(SEARCH_HIST_LIST, searchHistList).apply();
    }

    public static String getSearchHistList(Context context) {
        return pref(context).getString(SEARCH_HIST_LIST, "");
    }
}
