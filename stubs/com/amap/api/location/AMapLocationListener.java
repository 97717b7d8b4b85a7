// Stand-in for the AMap location SDK (a device): a location listener that also takes AMap's fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
	void onLocationChanged(AMapLocation location);
}
