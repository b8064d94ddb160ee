/*
 * Base AsyncTask for form-encoded HTTP calls that return JSON. start launches the task, and
 * doInBackground runs buildParams, encodeParams and an HttpURLConnection request off the main
 * thread. onPostExecute passes the parsed JSON to handleResult on the main thread. handleResult
 * reports a null result to the callback as error 3001, or passes it to handleResponse, which
 * subclasses override. Subclasses provide the URL, method, priority and parameters.
 */
package com.dalretec.miaodou.sdk.core.net2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.ErrorCodes;
import com.dalretec.miaodou.sdk.core.bluetooth.ScanCallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetRequestTask<Params, Progress> extends AsyncTask<Params, Progress, JSONObject> {

	private static final String TAG = "NetRequest";
	/**
	 * One value serves as both the connect timeout and the read timeout, so a stalled server fails
	 * after roughly 5 s per phase.
	 */
	private static final int TIMEOUT_MS = 5000;

	public static interface HttpMethod {
		public static final int GET = 0;
		public static final int POST = 1;
	}

	public abstract String getUrl();
	public abstract List<NameValuePair> buildParams(Params... params);
	protected Context context;

	protected ScanCallback callback;

	public abstract int getMethod();
	public abstract int getPriority();

	@Override
	protected JSONObject doInBackground(Params... params) {
		return requestJson(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}

	public NetRequestTask(Context context, ScanCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	protected HashMap<String, String> getHeaders() {
		return null;
	}

	/**
	 * Yields null when the body is null, empty, or not valid JSON; parse errors are printed and
	 * swallowed.
	 */
	protected JSONObject requestJson(Params... params) {
		JSONObject json = null;
		try {
			String response = sendRequest(params);
			if (!TextUtils.isEmpty(response)) {
				json = new JSONObject(response);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	protected void handleResult(JSONObject result) {
		super.onPostExecute(result);

		// When the callback is null, a null result still goes to handleResponse, so every override
		// must accept null.
		if (callback != null &&  result == null) {
			callback.onStatusChanged(this.getPriority(), ErrorCodes.ERROR_CODE_3001);
		} else {
			handleResponse(result);
		}
	}

	protected String getBaseUrl() {
		return "http://www.api-host.example/server/";
	}

	protected List<NameValuePair> createParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		return params;
	}

	@SafeVarargs
	protected final String sendRequest(Params... params) {
		InputStream is = null;

		String content = "";
		URL url;
		HttpURLConnection httpRequest = null;

		try {
			List<NameValuePair> serializedParams = buildParams(params);
			content = encodeParams(serializedParams);

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		LogUtil.log(TAG, "Content: " + content);
		String baseUrl = getUrl();

		// Config Http connect
		String result = null;
		try {
			if (getMethod() == HttpMethod.GET) {
				// Always appends '?', even when content is empty.
				baseUrl += "?" + content; // set get params
			}

			url = new URL(baseUrl);
			httpRequest = (HttpURLConnection) url.openConnection();
			httpRequest.setConnectTimeout(TIMEOUT_MS);// setting timeout
			httpRequest.setReadTimeout(TIMEOUT_MS);// setting timeout
			httpRequest.setDoInput(true);// setting input
			httpRequest.setDoOutput(getMethod() == HttpMethod.POST); // setting output
			httpRequest.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			// Parses the legacy string SDK level; above 13 the connection is asked to close after
			// the response.
			if (Build.VERSION.SDK != null && Integer.parseInt(Build.VERSION.SDK) > 13) {
				httpRequest.setRequestProperty("Connection", "close");
			}

			switch (getMethod()) {
				case HttpMethod.GET:
					LogUtil.log(TAG, "Http Get begin");
					httpRequest.setRequestMethod("GET");
					break;
				case HttpMethod.POST:
					LogUtil.log(TAG, "Http Post begin");
					httpRequest.setRequestMethod("POST");
					httpRequest.setUseCaches(false);
					// Fixed-length streaming needs the exact byte count before anything is
					// written. URLEncoder output is ASCII, so this count matches the UTF-8 bytes
					// written below.
					httpRequest.setFixedLengthStreamingMode(content.getBytes().length);

					// Write Post params to server
					OutputStream os = httpRequest.getOutputStream();
					BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
					writer.write(content);
					writer.flush();
					writer.close();
					os.close();
					break;
			}
			httpRequest.connect();
			int responseCode = httpRequest.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, "get response failed code : " + responseCode);
			} else {
				// Read the answer as a JSON string
				is = httpRequest.getInputStream();

				BufferedReader reader = new BufferedReader(new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();

				String line = null;
				// readLine strips line breaks, so a multi-line body is concatenated; JSON still
				// parses that way.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}

				is.close(); // 关闭InputStream是非常重要的，否则会导致connection leaks
				result = sb.toString();

			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, closing the stream a second time after success and releasing the
			// connection.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpRequest != null) {
				httpRequest.disconnect();
			}
		}

		return result;

	}

	/**
	 * Joins pairs as name=value with '&', each part URL-encoded as UTF-8. For example, [("a","1
	 * 2"), ("b","x")] becomes "a=1+2&b=x". A pair with a null value writes nothing, but the
	 * separator logic still runs around it.
	 */
	private String encodeParams(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder encodedParams = new StringBuilder();

		boolean isFirstPair = true;
		for (NameValuePair pair : params) {
			if (isFirstPair) {
				isFirstPair = false;
			} else {
				encodedParams.append("&");
			}

			if (pair.getValue() != null) {
				encodedParams.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=");
				String value = pair.getValue();
				if (pair.getValue() != null) {
					value = pair.getValue();
				}

				encodedParams.append(URLEncoder.encode(value, "UTF-8"));

				LogUtil.log(TAG, "Name: " + pair.getName() + " Value: " + value);
			}
		}
		return encodedParams.toString();
	}

	protected int getResultCode(JSONObject json) {
		return AppUtil.getInt(json, "code");
	}

	/**
	 * Success means a parsed object whose "code" reads as 0; a null object is never a success.
	 */
	public final boolean isSuccess(JSONObject json) {
		return json != null && getResultCode(json) == 0;
	}

	/**
	 * Default reports the response as not handled; subclasses return true once they have acted on
	 * it.
	 */
	protected boolean handleResponse(JSONObject json) {
		return false;
	}

	/**
	 * Starts executing the active task with the specified parameters. You can
	 * always cancel the task by calling {@link #cancel(boolean)}.
	 *
	 * @param params
	 *            The parameters of the task.
	 * @see #cancel(boolean)
	 * @see #execute(Runnable)
	 */
	@SafeVarargs
	public final void start(Params... params) {
		// From Ice Cream Sandwich on, the task goes to the thread-pool executor, so several
		// requests can run at once instead of queuing on AsyncTask's default serial executor.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			execute(params);
		} else {
			startOnExecutor(params);
		}
	}

	@SafeVarargs
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private final void startOnExecutor(Params... params) {
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}
}
