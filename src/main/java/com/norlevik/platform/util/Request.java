/*
 * Builds form-encoded parameter sets for calls to the server address in Constant, and posts a
 * project identifier to a page whose HTML is shown in a WebView. Each static factory fills an act
 * parameter plus its own fields and wraps them in a Request tagged with a request ID, leaving the
 * sending to the caller. requestPost sends its own request: it performs the POST on a new thread
 * and hands the response back to the main thread through a shared Handler before touching the
 * WebView.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {
	
	public List<NameValuePair> nameValuePairs;
	public JSONObject jObject;

	public static final int REQUEST_test = 5555;
	
	/* Actions */
	static final String ACT_PAY = "pay";
	static final String ACT_PAY_PARAMS = "pay_info";
    static final String ACT_UPLOAD_IMG = "upload_img";
    
    /**
     * Request IDs stored in reqID so a caller can tell which factory built a request.
     */
    public static final int REQUEST_IMG_STREAM = 1;
    public static final int REQUEST_PAY = 2;
    public static final int REQUEST_PAY_PARAMS = 3;
    

	/**
	 * Hold -1 and an empty URL until the constructor runs; every factory here goes through the
	 * constructor, which replaces both.
	 */
	public int reqID = -1;
	public String url = "";
    /**
     * Bound to the main looper so that posted work runs on the UI thread, where the WebView has to
     * be used.
     */
    static Handler handle = new Handler(Looper.getMainLooper());
	public Request(int _reqID, String _url,List<NameValuePair> _nameValuePairs) {

		this.reqID = _reqID;
		this.url = _url;
		this.nameValuePairs = _nameValuePairs;
		
	}
    //用户图片
	public static Request requestImg(int userId, String stream) {

		
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		// userId is sent as decimal text, so 42 becomes "42".
		nameValuePair.add(new BasicNameValuePair("user_id", Integer.toString(userId)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", stream));
		return new Request(REQUEST_IMG_STREAM, Constant.webservice_url, nameValuePair);
	}
	
	
	//支付状态
	public static Request requestStatus(String orderId) {

		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", orderId));
		return new Request(REQUEST_PAY, Constant.webservice_url, nameValuePair);
	}
	//支付所需参数
	public static Request requestPayParams(String orderId) {
		
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", orderId));
		return new Request(REQUEST_PAY_PARAMS, Constant.webservice_url, nameValuePair);
	}

    /**
     * Wraps cli_id in a JSON object such as {"cli_id":"gxtcpt"} and sends its text as the single
     * form field jsons.
     */
    public static void requestPost(final WebView webView ,final String url,String cli_id) {

    	JSONObject json = new JSONObject();
    	try {
    		
			json.put("cli_id", cli_id);
			final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("jsons",json.toString()));
			
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(url);
					String data = null;

					try {
						// The body is URL-encoded as UTF-8, the same charset used to read the
						// reply.
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
						HttpResponse httpresponse = httpclient.execute(httppost);
						
						HttpEntity httpentity = httpresponse.getEntity();
						data = EntityUtils.toString(httpentity, "UTF-8");
					} catch (Exception e) {
						e.printStackTrace();
					
					}finally{
						// Runs whether or not the request succeeded, so the connection manager is
						// always shut down and the WebView always updated; after a failure data is
						// still null, and that null is what gets loaded.
						httpclient.getConnectionManager().shutdown();
						// Copied into a final local so the inner Runnable can capture it.
						final String page = data;
						handle.post(new Runnable() {
							@Override
							public void run() {
								// The request URL serves as the base URL, so relative links in the
								// returned HTML resolve against it.
								webView.loadDataWithBaseURL(url, page, "text/html", "UTF-8",null);
							}
						});
					}
				}
				
			}).start();
			
		} catch (Exception e) {
			// Catches only failures raised while building the JSON and starting the thread;
			// network errors are caught inside the thread.
			e.printStackTrace();
		}

	}

}
