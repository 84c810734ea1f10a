/*
 * Shows no tab until location has been handled. If the permission is already granted, location is
 * read straight away; otherwise the first tab waits for the permission answer, whether granted or
 * not. Tabs are swapped by detaching and attaching fragments tagged "tab" plus their position, so
 * each fragment is created once and reused.
 */
package com.prinetix.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinetix.R;
import com.prinetix.controller.utils.Constants;
import com.prinetix.view.fragment.AccountFragment;
import com.prinetix.view.fragment.CartFragment;
import com.prinetix.view.fragment.HomeFragment;
import com.prinetix.view.fragment.SearchFragment;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the Home, Search, Cart and Account tabs. The "from" extra picks the first tab ("cart" opens the
 * cart, anything else home). The device's last known location is read into Constants before any
 * tab shows, asking for the permission first when it is missing.
 */
public class DashBoardActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult; any int that is unique within this
     * activity works.
     */
    private static final int LOCATION_REQUEST = 1;

    private TabLayout dashTabs;
    private Fragment shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        dashTabs = findViewById(R.id.dashTabs);
        // The order of these tabs fixes positions 0 to 3, which newTab and openFirstTab depend on,
        // so reordering these lines changes which fragment each tab shows.
        dashTabs.addTab(dashTabs.newTab().setText("Home"));
        dashTabs.addTab(dashTabs.newTab().setText("Search"));
        dashTabs.addTab(dashTabs.newTab().setText("Cart"));
        dashTabs.addTab(dashTabs.newTab().setText("Account"));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            readLocation();
            // openFirstTab runs after readLocation, so the first fragment is created with
            // Constants already filled.
            openFirstTab();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                readLocation();
            }
            // Called whether or not the permission was granted, so a denial still shows the tabs,
            // only without a location.
            openFirstTab();
        }
    }

    @SuppressLint("MissingPermission")
    private void readLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Tries GPS first, then the network provider. Both return only a cached fix, so both can
        // be null, and then the coordinates keep their default of 0.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            return;
        }
        Constants.latitude = location.getLatitude();
        Constants.longitude = location.getLongitude();
        try {
            // Asks for at most one match and keeps that match's first address line.
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Constants.currentAddress = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // No address text: the header stays as it was.
        }
    }

    private void openFirstTab() {
        // "cart" selects position 2. Any other value, or no extra at all, gives 0; calling equals
        // on the literal makes a null extra safe.
        int position = "cart".equals(getIntent().getStringExtra("from")) ? 2 : 0;
        // The listener is not added yet, so this select does not call showTab; the explicit
        // showTab call below does.
        dashTabs.getTabAt(position).select();
        showTab(position);
        // The listener is added only here, after the first tab is shown, so taps made while the
        // permission answer is pending change no fragment.
        dashTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Detaches the shown tab and attaches the chosen one, so a tab whose reply is still on its way
     * stays with this activity. Attaching again rebuilds the tab's view and reloads it.
     */
    private void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Null only on the first call, when no tab is shown yet.
        if (shownTab != null) {
            transaction.detach(shownTab);
        }
        // Looking up the tag finds a fragment added earlier, so returning to a tab reuses it; for
        // example, Cart is "tab2".
        shownTab = manager.findFragmentByTag("tab" + position);
        if (shownTab != null) {
            transaction.attach(shownTab);
        } else {
            shownTab = newTab(position);
            transaction.add(R.id.dashContainer, shownTab, "tab" + position);
        }
        // commitNow applies the swap immediately, so the next findFragmentByTag already sees a
        // fragment that was just added.
        transaction.commitNow();
    }

    private Fragment newTab(int position) {
        if (position == 1) {
            return new SearchFragment();
        } else if (position == 2) {
            return CartFragment.newInstance();
        } else if (position == 3) {
            return new AccountFragment();
        }
        // Position 0, or any position not handled above, gives Home.
        return HomeFragment.newInstance();
    }
}
