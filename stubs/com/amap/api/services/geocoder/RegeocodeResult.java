// Stand-in for the AMap search SDK: a reverse geocoding result, which the app asks for nowhere.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
