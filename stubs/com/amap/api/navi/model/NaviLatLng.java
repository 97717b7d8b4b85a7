// Stand-in for the AMap navigation SDK: a point of a route.
package com.amap.api.navi.model;

public class NaviLatLng {
	private double latitude, longitude;

	public NaviLatLng() {
	}

	public NaviLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
