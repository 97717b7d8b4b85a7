/*
 * Runs the whole path from starting GdNaviLocation with a place and city, through a location fix,
 * geocoding and route planning, to SimpleViewActivity starting navigation; its navigate and
 * giveFix helpers are shared with the error tests.
 */
package com.norlevik.platform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationTest {

	/** Starts GdNaviLocation as the host does, with the device's network provider on or off. */
	static ActivityController<GdNaviLocation> navigate(String location, String city, boolean networkOn) {
		shadowOf(locationManager()).setLocationEnabled(true);
		shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, networkOn);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GdNaviLocation.class)
				.putExtra("location", location).putExtra("city", city);
		return Robolectric.buildActivity(GdNaviLocation.class, intent).setup();
	}

	/** The device's fix, and all that the app does with it. */
	static void giveFix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf(locationManager()).simulateLocation(fix);
		// Idling the main looper runs the fix callback and then the geocode and route results that
		// are posted to that looper after it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LocationManager locationManager() {
		return RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
	}

	@Test
	public void navigatesFromTheFixToTheNamedPlace() {
		ActivityController<GdNaviLocation> controller = navigate("天安门", "北京", true);
		giveFix(39.9, 116.3);
		Activity activity = controller.get();

		assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The fix and the geocoded point are logged with no separators: 39.9 and 116.3, then
		// 39.908823 and 116.39747, because the table's 116.397470 prints without its trailing
		// zero.
		assertEquals("开始地址39.9116.3结束地址39.908823116.39747", ShadowLog.getLogsForTag("位置").get(0).msg);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SimpleViewActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		controller.destroy();

		List<Integer> started = new ArrayList<Integer>();
		// A dynamic proxy answers every listener method: it records onStartNavi's mode, answers
		// equals by identity so that removeAMapNaviListener can find it, and returns null
		// otherwise.
		AMapNaviListener listener = (AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {AMapNaviListener.class}, (proxy, method, args) -> {
					if (method.getName().equals("onStartNavi")) {
						started.add((Integer) args[0]);
					}
					return method.getName().equals("equals") ? proxy == args[0] : null;
				});
		AMapNavi.getInstance(activity).setAMapNaviListener(listener);
		// The static AMapNavi still holds the route that the first activity planned, so the intent
		// that activity started is replayed here to check that navigation begins.
		Robolectric.buildActivity(SimpleViewActivity.class, next).setup();
		// Removing the listener keeps it from hearing later calls on the shared instance.
		AMapNavi.getInstance(activity).removeAMapNaviListener(listener);
		// Exactly one start, in GPS mode.
		assertEquals(List.of(AMapNavi.GPSNaviMode), started);
	}
}
