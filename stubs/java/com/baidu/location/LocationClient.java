/*
 * Stand-in for the Baidu location SDK's client: no Baidu location service. start() reports, on
 * the main looper, the Android LocationManager's last known location (GPS provider first, then
 * network) as a BDLocation with locType 61 (GPS) or 161 (network); the coordinates are passed on
 * unconverted. With the address option on, city and address come from android.location.Geocoder
 * for that point (none when it has no answer). With no known location the report carries
 * locType 62. With a scan span of 1000 ms or more the report repeats at that interval until
 * stop().
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                mainHandler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(report);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location known = null;
        int type = BDLocation.TypeCriteriaException;
        try {
            if (manager != null) {
                // Only the cached last fix is read and no fresh one is requested, unlike the SDK,
                // which locates the device itself.
                known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                type = BDLocation.TypeGpsLocation;
                if (known == null) {
                    known = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    type = BDLocation.TypeNetWorkLocation;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            known = null;
        }
        if (known == null) {
            result.setLocType(BDLocation.TypeCriteriaException);
            return result;
        }
        result.setLocType(type);
        // Android gives WGS-84 here; the Baidu SDK converts to the option's coorType, which this
        // client ignores.
        result.setLatitude(known.getLatitude());
        result.setLongitude(known.getLongitude());
        if (option.isNeedAddress()) {
            fillAddress(result);
        }
        return result;
    }

    private void fillAddress(BDLocation location) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            location.setCity(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
            if (address.getMaxAddressLineIndex() >= 0) {
                location.setAddrStr(address.getAddressLine(0));
            }
        } catch (Exception e) {
            // No geocoder answer: the fix keeps its coordinates without an address.
        }
    }
}
