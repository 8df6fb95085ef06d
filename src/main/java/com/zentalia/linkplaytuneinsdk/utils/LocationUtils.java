/*
 * Keeps one instance that caches the device's latitude and longitude as strings for building
 * TuneIn request URLs. init stores the context, seeds the cache from shared preferences, then
 * posts a lookup to the main thread. That lookup prefers the network provider over GPS, needs a
 * location permission, takes the last known fix and registers a listener. Every fix passes through
 * setLocation, which updates both the fields and the preferences. The getters return "" when the
 * value is empty or the location switch in preferences is off. init must run before any getter or
 * removeLocationUpdatesListener, because both use mContext.
 */
package com.zentalia.linkplaytuneinsdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * Description Location Services Tool Class
 */
public class LocationUtils {
    /**
     * Set only by init; used to look up the location service and to check permissions, and null
     * until then.
     */
    private Context mContext;
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile LocationUtils uniqueInstance = null;
    private LocationManager locationManager;
    private String locationProvider;
    /**
     * Decimal strings produced by String.valueOf on the fix, or read back from preferences in
     * init; null or empty until either source has a value.
     */
    private String mLatitude, mLongitude;

    /**
     * Main-looper handler; the requestLocationUpdates overload without a Looper argument uses the
     * calling thread's looper, so registering here makes listener callbacks arrive on the main
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private static final String LP_TUNEIN_LOCAL_LATITUDE = "lp_tunein_local_latitude";
    private static final String LP_TUNEIN_LOCAL_LONGITUDE = "lp_tunein_local_longitude";
    private static final String LP_TUNEIN_LOCATION_SWITCH = "lp_tunein_location_switch";

    private LocationUtils() {

    }

    public static LocationUtils getInstance() {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new LocationUtils();
                }
            }
        }
        return uniqueInstance;
    }

    /**
     * Loading the persisted coordinates first lets the getters return the last saved position
     * before a new fix arrives.
     */
    public void init(Context context) {
        mContext = context;
        mLatitude = getLocalLatitude();
        mLongitude = getLocalLongitude();
        getLocation();
    }

    /**
     * Save whether to turn on the location permission switch
     */
    public void saveLocationSwitchState(boolean isOpen) {
        SharedPreferencesUtils.setParamBoolean(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_LOCATION_SWITCH, isOpen);
    }

    /**
     * Get whether the location permission switch is on
     */
    public boolean getLocationSwitchState() {
        // With no preferences available, or the key never saved, the switch counts as on.
        SharedPreferences preferences = LPMSTuneInManager.getInstance().getSharedPreferences();
        if(preferences == null){
            return true;
        }
        return preferences.getBoolean(LP_TUNEIN_LOCATION_SWITCH, true);
    }

    /**
     * Save latitude with SP
     */
    private void saveLocalLatitude(String latitude) {
        // An empty value is ignored, so an earlier coordinate is never overwritten with nothing;
        // otherwise the field and preferences are updated together.
        if (TextUtils.isEmpty(latitude)) return;
        mLatitude = latitude;
        SharedPreferencesUtils.setParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_LOCAL_LATITUDE, latitude);
    }

    /**
     * Save longitude with SP
     */
    private void saveLocalLongitude(String longitude) {
        if (TextUtils.isEmpty(longitude)) return;
        mLongitude = longitude;
        SharedPreferencesUtils.setParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_LOCAL_LONGITUDE, longitude);
    }

    /**
     * Get latitude with SP
     */
    private String getLocalLatitude() {
        return SharedPreferencesUtils.getParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_LOCAL_LATITUDE);
    }

    /**
     * Get longitude with SP
     */
    private String getLocalLongitude() {
        return SharedPreferencesUtils.getParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_LOCAL_LONGITUDE);
    }


    /**
     * Runs later on the main thread; it returns without registering a listener when no provider is
     * enabled or neither fine nor coarse permission is granted.
     */
    private void getLocation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

                // getProviders(true) lists only enabled providers, so a disabled network provider
                // falls through to GPS.
                List<String> providers = locationManager.getProviders(true);
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    // If it is network positioning
                    Log.d("LocationUtils", "\u5982\u679c\u662f\u7f51\u7edc\u5b9a\u4f4d");
                    locationProvider = LocationManager.NETWORK_PROVIDER;
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    // If it is GPS positioning
                    Log.d("LocationUtils", "\u5982\u679c\u662fGPS\u5b9a\u4f4d");
                    locationProvider = LocationManager.GPS_PROVIDER;
                } else {
                    // When no available location providers can be found
                    Log.d("LocationUtils", "\u6ca1\u6709\u53ef\u7528\u7684\u4f4d\u7f6e\u63d0\u4f9b\u5668");
                    return;
                }
                // Either permission alone is enough to continue.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Seeds the cache at once from the last known fix, which may be null if the
                // provider has none.
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {

                    // Set location information
                    setLocation(location);
                }
                // Set a listener that reports every location change without time or distance limits
                locationManager.requestLocationUpdates(locationProvider, 0, 0, locationListener);
            }
        });
    }

    private void setLocation(Location location) {
        if (location != null) {
            // Latitude
            saveLocalLatitude(String.valueOf(location.getLatitude()));
            // Longitude
            saveLocalLongitude(String.valueOf(location.getLongitude()));
            Log.d("LocationUtils", "\u7eac\u5ea6\uff1a" + location.getLatitude() + "\u7ecf\u5ea6\uff1a" + location.getLongitude());
        }
    }

    /**
     * Kept as a field so the same listener object can later be passed to removeUpdates.
     */
    LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            location.getAccuracy();//Number of meters

            // Set the location again
            setLocation(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        public void onProviderEnabled(String provider) {

        }

        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Get latitude
     *
     * @return String Returns the latitude Return an empty string if not obtained
     */
    public String getLatitude() {
        // An empty cache starts a new lookup, but this call still returns ""; a later call returns
        // the value once a fix has been stored.
        if (TextUtils.isEmpty(mLatitude)) {
            // If empty, request the location again
            getLocation();
            return "";
        }

        // The switch is checked after the empty test, so with the switch off a lookup can still
        // start while "" is returned.
        if (!getLocationSwitchState()) {
            // Privacy switch is off, without uploading location information
            return "";
        }

        return mLatitude;
    }

    /**
     * Get longitude
     *
     * @return String Returns the longitude Return an empty string if not obtained
     */
    public String getLongitude() {
        // Unlike getLatitude, an empty longitude does not start a new lookup.
        if (TextUtils.isEmpty(mLongitude)) {
            // If there is no longitude return an empty string
            return "";
        }

        if (!getLocationSwitchState()) {
            // Privacy switch is turned off, without uploading location information
            return "";
        }

        return mLongitude;
    }

    /**
     * Does nothing without a location permission or if the lookup never obtained the
     * LocationManager; otherwise it clears the singleton, so the next getInstance builds a fresh
     * object that needs init again.
     */
    public void removeLocationUpdatesListener() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationManager != null) {
            uniqueInstance = null;
            locationManager.removeUpdates(locationListener);
        }
    }
}
