/*
 * Smoke tests for screens that can be reached without a full order flow: the launcher entry, the
 * dashboard tabs and the filter sheet, and the back handling of the web screen. The texts helper
 * walks a view tree and collects the text of every TextView, which includes buttons and edit
 * fields, so assertions can look for labels without knowing view ids.
 */
package com.prinetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prinetix.view.activity.DashBoardActivity;
import com.prinetix.view.activity.LoginActivity;
import com.prinetix.view.activity.NoSellerActivity;
import com.prinetix.view.activity.WebViewActivity;
import com.prinetix.view.fragment.AccountFragment;
import com.prinetix.view.fragment.CartFragment;
import com.prinetix.view.fragment.FilterFragment;
import com.prinetix.view.fragment.HomeFragment;
import com.prinetix.view.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    /** The launcher intent opens the login screen. */
    @Test
    public void launcherOpensLogin() {
        // Resolving through the package manager checks which activity the manifest declares for
        // launch, rather than assuming it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        // The activity is then built from that same intent, with the resolved class name, in the
        // way the system would start it.
        Activity a = Robolectric.buildActivity(LoginActivity.class, main.setClassName(info.activityInfo.packageName,
                info.activityInfo.name)).setup().get();
        assertTrue(texts(a).containsAll(List.of("Login", "LOGIN", "Register")));
    }

    /** Each dashboard tab shows its fragment; the filter sheet shows over the dashboard. */
    @Test
    public void dashboardTabsShowTheirFragments() throws Exception {
        // The dashboard needs a logged-in user; the returned id is not used here.
        TestSupport.loggedInUser();
        DashBoardActivity a = Robolectric.buildActivity(DashBoardActivity.class, new Intent()).setup().get();
        TabLayout tabs = a.findViewById(R.id.dashTabs);
        Class<?>[] expected = {HomeFragment.class, SearchFragment.class, CartFragment.class, AccountFragment.class};
        // Tab 0 is visited last, so every select is a real change from the tab before it.
        for (int i : new int[]{1, 2, 3, 0}) {
            tabs.getTabAt(i).select();
            TestSupport.waitUntil(() -> {
                Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.dashContainer);
                // Checking isResumed as well as the type means the fragment has finished starting,
                // not merely been attached.
                return expected[i].isInstance(f) && f.isResumed();
            });
        }
        // The filter sheet is shown as a dialog fragment under a tag, so it is found by that tag
        // rather than in the dashboard container.
        FilterFragment.newInstance().show(a.getSupportFragmentManager(), "filter");
        TestSupport.waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("filter") != null);
        FilterFragment filter = (FilterFragment) a.getSupportFragmentManager().findFragmentByTag("filter");
        assertTrue(filter.getDialog().isShowing());
        assertTrue(texts(filter.getView()).contains("Filter"));
    }

    /** The web screen shows its header, loads its url, and back walks the history before closing. */
    @Test
    public void webViewLoadsUrlAndBackWalksHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://example.com/terms").putExtra("header", "Terms");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Terms", ((TextView) a.findViewById(R.id.webNameHeader)).getText().toString());
        WebView web = a.findViewById(R.id.agWebViews);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://example.com/terms", shadow.getLastLoadedUrl());
        // With two history entries, the first back press goes back once inside the WebView and
        // leaves the activity open; the second press finishes it.
        shadow.pushEntryToHistory("https://example.com/terms");
        shadow.pushEntryToHistory("https://example.com/terms/privacy");
        a.findViewById(R.id.backWebAct).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.backWebAct).performClick();
        assertTrue(a.isFinishing());
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Depth-first in child order: a TextView adds its own text and stops, a ViewGroup recurses
     * into its children, and any other view adds nothing.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
