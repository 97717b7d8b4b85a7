// Stand-in for the AMap location SDK (a device): a fix, or a failure with a non-zero error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	private final AMapException exception;

	AMapLocation(Location fix, int errorCode) {
		super(fix);
		exception = new AMapException(errorCode);
	}

	public AMapException getAMapException() {
		return exception;
	}

	public static class AMapException {
		private final int errorCode;

		AMapException(int errorCode) {
			this.errorCode = errorCode;
		}

		public int getErrorCode() {
			return errorCode;
		}
	}
}
