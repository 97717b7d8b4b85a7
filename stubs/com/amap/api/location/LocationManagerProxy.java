// Stand-in for the AMap location SDK (a device): hands a request on to Android's own LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	private final LocationManager manager;
	private final Map<AMapLocationListener, android.location.LocationListener> requests = new HashMap<>();

	private LocationManagerProxy(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context);
	}

	/** One fix from the provider ("lbs" is the network provider); a provider that is off fails at once. */
	public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
		String name = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
		if (!manager.isProviderEnabled(name)) {
			listener.onLocationChanged(new AMapLocation(new Location(name), 1));
			return;
		}
		android.location.LocationListener request = fix -> listener.onLocationChanged(new AMapLocation(fix, 0));
		requests.put(listener, request);
		manager.requestSingleUpdate(name, request, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		android.location.LocationListener request = requests.remove(listener);
		if (request != null) {
			manager.removeUpdates(request);
		}
	}
}
