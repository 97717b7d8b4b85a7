/*
 * Takes the device's current position and a destination name passed in the launching intent,
 * geocodes that name within the given city, and asks the navigation engine for a driving route
 * between the two. Control runs as a chain of callbacks. onCreate starts a single location
 * request, and the location listener stores the start point and starts the geocode search.
 * onGeocodeSearched stores the end point and starts route calculation, and the route callbacks
 * either open SimpleViewActivity or end this screen. Each step shows its own progress dialog and
 * dismisses it when its callback arrives, and most failures show a toast and finish the activity.
 */
package com.norlevik.platform.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norlevik.m.gxtcpt.R;

import java.util.ArrayList;

public class GdNaviLocation extends Activity implements AMapNaviListener,AMapNaviViewListener, GeocodeSearch.OnGeocodeSearchListener
{
	/**
	 * mRouteCalculatorProgressDialog is created in onGeocodeSearched just before the route is
	 * requested; both route callbacks dismiss it, so they rely on that step having run first.
	 */
	private ProgressDialog mRouteCalculatorProgressDialog,mGPSProgressDialog;
	/**
	 * Created once in onCreate and reused by showDialog and dismissDialog for the geocode step;
	 * showDialog never creates it.
	 */
	private ProgressDialog progDialog = null;// 搜索时进度条

	/**
	 * Set true once a usable fix arrives; calculateRoute checks it to decide whether a location
	 * request is needed.
	 */
	private boolean mIsGetGPS = false;
	
	
	/**
	 * Replaced by the device position when the fix arrives, while mNaviEnd is replaced by the
	 * first geocode result.
	 */
	private NaviLatLng mNaviStart = new NaviLatLng();
	private NaviLatLng mNaviEnd = new NaviLatLng();
	/**
	 * calculateDriveRoute takes lists of points, so the single start and end are each appended to
	 * these lists in onGeocodeSearched.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	
	/**
	 * Defaults for the destination name and search city; onCreate overwrites both with the intent
	 * extras, so they become null when those extras are missing.
	 */
	private String locationString="天安门";
	private String city="北京";
	private GeocodeSearch geocoderSearch;
	
	private Context context; 
	private TextView jwdTextView;
	private LocationManagerProxy mLocationManger;

	
	
	/**
	 * Only the AMapLocation overload does any work; the other methods are required by the
	 * interface and left empty.
	 */
	private AMapLocationListener  mLocationListener=new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
					
		}

		@Override
		public void onProviderEnabled(String provider) {
					
		}

		@Override
		public void onProviderDisabled(String provider) {
					
		}

		@Override
		public void onLocationChanged(Location location) {
				
		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			dissmissGPSProgressDialog();
			// Error code 0 is treated as a good fix; a null location or any other code ends the
			// screen, because no route can be built without a start point.
			if(location != null && location.getAMapException().getErrorCode() == 0) {
				mIsGetGPS = true;
				mNaviStart = new NaviLatLng(location.getLatitude(),location.getLongitude());
				weizhi="位置"+mNaviStart.getLatitude()+mNaviStart.getLongitude();
				
				// Chains straight into the geocode step, so the destination is looked up only
				// after the start point is known.
				getLatlon(locationString);
			}else{
				GdNaviLocation.this.showToast("定位出现异常,无法导航");
				GdNaviLocation.this.finish();
			}

			
		}};

	/**
	 * When no fix is held, shows the locating dialog and requests location data from the "lbs"
	 * provider with mLocationListener, which then drives the rest of the flow. When a fix is
	 * already held, it only clears the flag and requests nothing.
	 */
	private void calculateRoute() {
		if(!mIsGetGPS) {
			showGPSProgressDialog();
			mLocationManger= LocationManagerProxy.getInstance(GdNaviLocation.this);
			mLocationManger.requestLocationData("lbs", -1, 15, mLocationListener);
		}else {
			mIsGetGPS=false;
			
			}
		}
	/**
	 * Relies on progDialog having been created in onCreate; it only configures the dialog as a
	 * cancelable spinner and shows it.
	 */
	public void showDialog() {
		 	
		
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// 设置ProgressDialog 的进度条是否不明确
			progDialog.setIndeterminate(false);
			// 设置ProgressDialog 是否可以按退回按键取消
			progDialog.setCancelable(true);
			progDialog.setMessage("正在获取地址");
			progDialog.show();
		
		}
	public void dismissDialog() {
		if(progDialog != null) {
			progDialog.dismiss();
			}
		}
	/**
	 * Creates the locating dialog on first use and reuses it afterwards, reapplying its settings
	 * each time.
	 */
	private void showGPSProgressDialog() {
		if (mGPSProgressDialog == null) {
			mGPSProgressDialog = new ProgressDialog(this);
			
		}
		mGPSProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mGPSProgressDialog.setIndeterminate(false);
		mGPSProgressDialog.setCancelable(true);
		mGPSProgressDialog.setMessage("定位中...");
		mGPSProgressDialog.show();
		}
	
	/**
	 * Does nothing when the dialog was never created, so the listener can call it unconditionally.
	 */
	private void dissmissGPSProgressDialog() {
		if(mGPSProgressDialog != null) {
			mGPSProgressDialog.dismiss();
			}
		}
	private void showToast(String message) {
		Toast.makeText(GdNaviLocation.this, message, Toast.LENGTH_SHORT).show();
	}
		
		

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Reads the destination and city before anything uses them; the geocode query built in
		// getLatlon depends on both.
		locationString=getIntent().getStringExtra("location");
		city=getIntent().getStringExtra("city");
		
		geocoderSearch=new GeocodeSearch(this);
		geocoderSearch.setOnGeocodeSearchListener(this);
		
		// progDialog must exist before calculateRoute runs, because the location callback reaches
		// showDialog through getLatlon.
		progDialog = new ProgressDialog(this);

		context=this;
		setContentView(R.layout.test);

		// Starts the asynchronous chain; onCreate returns before any location, geocode or route
		// result arrives.
		calculateRoute();
		
		TTSController ttsManager = TTSController.getInstance(this);// 初始化语音模块
		ttsManager.startSpeaking();// 开启语音引擎

	}

	@Override
	public void onArriveDestination() {
		
	}

	@Override
	public void onArrivedWayPoint(int wayID) {
		
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// Shows the error code the engine passed in, then closes the route dialog and ends the
		// screen.
		showToast("规划失败,错误码"+errorInfo);
		mRouteCalculatorProgressDialog.dismiss();
		GdNaviLocation.this.finish();
		
	}

	@Override
	public void onCalculateRouteSuccess() {
		// On success this screen opens SimpleViewActivity and finishes, so going back does not
		// return here.
		mRouteCalculatorProgressDialog.dismiss();
		Intent intent = new Intent(this,SimpleViewActivity.class);
		startActivity(intent);
		finish();
		
	}

	@Override
	public void onEndEmulatorNavi() {
		
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		
	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {
		
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		

	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		
	}

	@Override
	@Deprecated
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		
	}

	@Override
	public void onReCalculateRouteForYaw() {
		
	}

	@Override
	public void onStartNavi(int type) {
		
	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void onLockMap(boolean isLock) {
		
	}

	@Override
	public void onNaviCancel() {
		
	}

	@Override
	public void onNaviMapMode(int mode) {
		
	}

	@Override
	public void onNaviSetting() {
		
	}

	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onScanViewButtonClick() {
		
	}
	

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Unregisters this activity from the navigation engine and stops location updates, since
		// both hold it as a listener.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		mLocationManger.removeUpdates(mLocationListener);
		
		}

	
	private String weizhi;
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		
	}
    
	//拿获取经纬度，开始导航
	public void getLatlon(String name){
		// Shows the address dialog, then searches for name within city asynchronously; the result
		// arrives in onGeocodeSearched.
		showDialog();
		GeocodeQuery query= new GeocodeQuery(name, city);
		geocoderSearch.getFromLocationNameAsyn(query);
	}


	private String addressName;
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		dismissDialog();
		// rCode 0 is the only code that goes on to routing; every other code shows a message.
		if (rCode == 0) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				// Only the first match is used, even when the search returns several addresses.
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
						+ address.getFormatAddress();
				mNaviEnd = new NaviLatLng(address.getLatLonPoint().getLatitude(),address.getLatLonPoint().getLongitude());
				
				
				Log.d("获取的位置信息",addressName);
				mStartPoints.add(mNaviStart);
				mEndPoints.add(mNaviEnd);
				Log.d("位置", "开始地址"+mNaviStart.getLatitude()+mNaviStart.getLongitude()+"结束地址"+mNaviEnd.getLatitude()+mNaviEnd.getLongitude());
				mRouteCalculatorProgressDialog = new ProgressDialog(context);
				mRouteCalculatorProgressDialog.setCancelable(true);
				
				// The listener is registered before the route is requested so that the success or
				// failure callback reaches this activity.
				AMapNavi.getInstance(context).setAMapNaviListener(this);
				AMapNavi.getInstance(context).calculateDriveRoute(mStartPoints, mEndPoints, null, AMapNavi.DrivingDefault);
				
				mRouteCalculatorProgressDialog.show();
			} else {

				showToast("抱歉，此地址无法导航");
				GdNaviLocation.this.finish();
			}
		} else if (rCode == 27) {
			// Code 27 ends the screen in the same way as the other error codes.
			showToast("未知的主机，不能获取地址");
			GdNaviLocation.this.finish();
		} else if (rCode == 32) {
			// Code 32 is the one error that shows a message but leaves the activity open, because
			// this branch has no finish call.
			showToast("服务器异常");
		} else {
			// Each remaining code maps to its own message, and any code not listed gets a generic
			// one; all of them then reach the finish call below.
			if (rCode == 21) {
				showToast("抱歉，操作异常");
			}else if (rCode == 22) {
				showToast("抱歉，连接存在异常，请检查网络是否通畅");
			}else if (rCode == 23) {
				showToast("连接超时");
			}else if (rCode == 24) {
				showToast("抱歉,找不到对应的地址");
			}else if (rCode == 25) {
				showToast("抱歉，发生异常");
			}else if (rCode == 26) {
				showToast("抱歉，访问的地址有错误");
			}else if (rCode == 28) {
				showToast("抱歉，连接服务器失败");
			}else if (rCode == 30) {
				showToast("抱歉，网络通讯发生异常");
			}else if (rCode == 31) {
				showToast("抱歉，服务器异常");
			}else if (rCode == 33) {
				showToast("抱歉，服务返回信息失败");
			}else if (rCode == 34) {
				showToast("抱歉，服务维护中，请稍后");
			}else if (rCode == 36) {
				showToast("抱歉，请求有误");
			}else {
				showToast("抱歉，服务出错");
			}
			GdNaviLocation.this.finish();
		}
	}
	
	
}
