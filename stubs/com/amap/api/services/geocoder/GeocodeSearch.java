// Stand-in for the AMap search SDK (AMap's servers): geocodes a name within a city from a small table of places.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
	/** name, city, latitude, longitude, formatted address */
	private static final Object[][] PLACES = {
		{"天安门", "北京", 39.908823, 116.397470, "北京市东城区东长安街天安门"},
		{"故宫", "北京", 39.916345, 116.397155, "北京市东城区景山前街4号故宫博物院"},
		{"外滩", "上海", 31.240018, 121.490317, "上海市黄浦区中山东一路外滩"},
		{"东方明珠", "上海", 31.239703, 121.499718, "上海市浦东新区世纪大道1号东方明珠"},
		{"广州塔", "广州", 23.106414, 113.324553, "广东省广州市海珠区阅江西路222号广州塔"},
	};

	public interface OnGeocodeSearchListener {
		void onGeocodeSearched(GeocodeResult result, int rCode);

		void onRegeocodeSearched(RegeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * Matches PLACES by exact name and city and always answers rCode 0, unlike AMap's search,
	 * which queries its servers and can return error codes.
	 */
	public void getFromLocationNameAsyn(GeocodeQuery query) {
		final List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
		for (Object[] place : PLACES) {
			if (place[0].equals(query.locationName) && place[1].equals(query.city)) {
				found.add(new GeocodeAddress(new LatLonPoint((Double) place[2], (Double) place[3]), (String) place[4]));
			}
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onGeocodeSearched(new GeocodeResult(found), 0));
	}
}
