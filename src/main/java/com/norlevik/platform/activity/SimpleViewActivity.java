/*
 * Fills the screen with a navigation view and at once starts GPS-mode navigation on the
 * process-wide AMapNavi instance, using whatever route that instance already holds.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;

//导航界面，显示刚规划好的路线并开始导航
public class SimpleViewActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new AMapNaviView(this));
		AMapNavi.getInstance(this).startNavi(AMapNavi.GPSNaviMode);
	}
}
