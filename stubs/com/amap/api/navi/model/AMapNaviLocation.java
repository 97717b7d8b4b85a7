// Stand-in for the AMap navigation SDK: a type that the app's listener takes, with nothing in it.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
