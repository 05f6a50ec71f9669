/*
 * Obtains a coarse, low-power location once the activity holds either location permission. It
 * picks the best enabled provider, saves that provider's last known fix right away, and registers
 * the shared static listener for later fixes, each of which also passes through save. The
 * LocationManager stays in a static field so that removeLocation can unregister the same listener.
 * Updates keep arriving until removeLocation is called.
 */
package com.solrodor.easyclientaa.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.solrodor.easyclientaa.application.App;
import com.solrodor.easyclientaa.common.Constant;

/**
 * 定位：取到的经纬度存进 userDao 和 Constant（请求 token 时上送）。没有定位权限或没有可用的定位方式时什么也不做。
 */
public class LocationUtil {

    private static LocationManager locationManager;

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            save(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void getLocation(Activity activity) {
        // Either fine or coarse permission is enough, and the method returns only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Taken from the application context because the static field outlives the activity.
        locationManager = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // The true argument limits the choice to enabled providers, and null means none is
        // enabled, so nothing is registered.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) return;
        try {
            // The last known fix can be null, and save ignores null.
            save(locationManager.getLastKnownLocation(provider));
            // Updates come at most every 60000 ms and only after a move of at least 100 metres.
            locationManager.requestLocationUpdates(provider, 60 * 1000, 100, listener);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if getLocation never got as far as obtaining a manager.
     */
    public static void removeLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * Constant is updated even when App.userDao is null, so the coordinates are still available to
     * requests.
     */
    private static void save(Location location) {
        if (location == null) return;
        Constant.Longitude = location.getLongitude();
        Constant.Latitude = location.getLatitude();
        if (App.userDao != null) {
            App.userDao.setLongitude(location.getLongitude());
            App.userDao.setLatitude(location.getLatitude());
        }
    }
}
