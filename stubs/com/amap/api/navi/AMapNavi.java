// Stand-in for the AMap navigation SDK (a routing server): keeps a drive route between valid points and starts navigation on it.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
	public static final int DrivingDefault = 0;
	public static final int GPSNaviMode = 1;
	/** The failure code for a route whose points are missing or out of range. */
	public static final int ROUTE_POINT_ERROR = 3;

	private static AMapNavi instance;
	private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<NaviLatLng> route;

	public static synchronized AMapNavi getInstance(Context context) {
		if (instance == null) {
			instance = new AMapNavi();
		}
		return instance;
	}

	public void setAMapNaviListener(AMapNaviListener listener) {
		listeners.add(listener);
	}

	public void removeAMapNaviListener(AMapNaviListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Plans no road route: it only checks that each point lies within latitude ±90 and longitude
	 * ±180 and keeps the points, unlike AMap's SDK, which has its service plan the route.
	 */
	public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
		final boolean valid = valid(from) && valid(to);
		if (valid) {
			route = new ArrayList<NaviLatLng>(from);
			if (wayPoints != null) {
				route.addAll(wayPoints);
			}
			route.addAll(to);
		}
		handler.post(() -> {
			for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
				if (valid) {
					l.onCalculateRouteSuccess();
				} else {
					l.onCalculateRouteFailure(ROUTE_POINT_ERROR);
				}
			}
		});
		return valid;
	}

	private static boolean valid(List<NaviLatLng> points) {
		if (points == null || points.isEmpty()) {
			return false;
		}
		for (NaviLatLng p : points) {
			if (Math.abs(p.getLatitude()) > 90 || Math.abs(p.getLongitude()) > 180) {
				return false;
			}
		}
		return true;
	}

	public boolean startNavi(int mode) {
		if (route == null) {
			return false;
		}
		for (AMapNaviListener l : new ArrayList<AMapNaviListener>(listeners)) {
			l.onStartNavi(mode);
		}
		return true;
	}
}
