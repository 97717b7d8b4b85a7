// Stand-in for the AMap navigation SDK (a renderer): the navigation view, a plain solid area.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A plain coloured view, unlike AMap's, which draws a map.
 */
public class AMapNaviView extends View {
	public AMapNaviView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0x3b, 0x6e, 0x8f));
	}
}
