/*
 * Drives GdNaviLocation into each way it gives up before navigating (no fix, a place the city
 * lacks, geocoder error codes, a failed route) and checks its toast and that it finishes without
 * starting another screen.
 */
package com.norlevik.platform.activity;

import static com.norlevik.platform.activity.GdNaviLocationTest.giveFix;
import static com.norlevik.platform.activity.GdNaviLocationTest.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.amap.api.navi.AMapNavi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GdNaviLocationErrorTest {

	/**
	 * Destroying the controller runs the rest of the lifecycle, so no test that ends here leaves a
	 * live activity.
	 */
	private static void assertEnded(ActivityController<GdNaviLocation> controller, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
		controller.destroy();
	}

	@Test
	public void noFixEndsTheNavigation() {
		assertEnded(navigate("天安门", "北京", false), "定位出现异常,无法导航");
	}

	@Test
	public void aPlaceThatTheCityLacksEndsTheNavigation() {
		// The geocoder table lists 外滩 only under 上海, so searching it in 北京 yields an empty list.
		ActivityController<GdNaviLocation> controller = navigate("外滩", "北京", true);
		giveFix(39.9, 116.3);
		assertEnded(controller, "抱歉，此地址无法导航");
	}

	@Test
	public void aGeocodingErrorShowsItsToastAndEndsTheNavigationButOn32() {
		ActivityController<GdNaviLocation> controller = navigate("天安门", "北京", true);
		// With a null result, only the error code decides the outcome: 32 shows a toast but keeps
		// the activity open.
		controller.get().onGeocodeSearched(null, 32);
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
		assertFalse(controller.get().isFinishing());
		controller.get().onGeocodeSearched(null, 36);
		assertEquals("抱歉，请求有误", ShadowToast.getTextOfLatestToast());
		assertTrue(controller.get().isFinishing());
		controller.get().onGeocodeSearched(null, 27);
		assertEnded(controller, "未知的主机，不能获取地址");
	}

	@Test
	public void aRouteFailureEndsTheNavigation() {
		ActivityController<GdNaviLocation> controller = navigate("天安门", "北京", true);
		// A latitude of 91 is outside the ±90 range that route calculation accepts, so the route
		// fails with ROUTE_POINT_ERROR.
		giveFix(91, 116.3);
		assertEnded(controller, "规划失败,错误码" + AMapNavi.ROUTE_POINT_ERROR);
	}
}
