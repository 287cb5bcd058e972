/*
 * Each call opens its own HttpURLConnection, sets timeouts and either the caller's header list or
 * a default header set read from Const at call time, connects, and accepts only status 200. The
 * XML variants hand the body stream to XmlUtil with the caller's tag list, getHttpString keeps one
 * line, and getHttpBitmap buffers the whole image in memory and decodes it twice, with
 * computeSampleSize choosing the downscale. The overloads without a header list pass null, which
 * selects the defaults. No mutable state is shared between calls, and postHttpDataByHttpClient
 * alone goes through the Apache client.
 */
package com.branovex.sdk.utils.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branovex.sdk.config.Const;
import com.branovex.sdk.exception.HttpStateErrorException;
import com.branovex.sdk.utils.L;
import com.branovex.sdk.utils.xml.XmlBean;
import com.branovex.sdk.utils.xml.XmlUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Static HTTP helpers that send identifying headers and return the response parsed as XML, as text
 * or as a bitmap. Streams and connections are closed on every path, and errors during cleanup are
 * ignored.
 */
public class HttpConnect {
	private static final String TAG = "HttpConnect";
	private static final String TAG_BITMAP = "HttpConnectBitmap";

	/**
	 * Only this exact status counts as success; any other code that reaches the check ends in
	 * HttpStateErrorException, or for bitmaps in the final plain Exception.
	 */
	private static final int HTTP_STATE_OK = 200;
	/**
	 * Used only by the one-argument getHttpBitmap overload.
	 */
	private static final int DEFAULT_BITMAP_TIMEOUT = 10000; // ms

	/**
	 * Charset for the POST body bytes in postHttpData; getHttpString does not use it when reading.
	 */
	public static final String ENCODING = "UTF-8";

	/**
	 * A non-null heads list replaces the whole default header set, so a caller who passes it must
	 * add any identifying headers itself; an empty list sends none of them.
	 */
	public static XmlBean getHttpData(String httpurl, int timeout,
			String[] listTag, List<NameValuePair> heads)
			throws IOException, HttpStateErrorException, XmlPullParserException {
		InputStream is = null;
		HttpURLConnection conn = null;
		XmlBean result = null;
		long time = System.currentTimeMillis();

		L.d(TAG, "getHttpData:" + httpurl);
		URL url = new URL(httpurl);
		conn = (HttpURLConnection) url.openConnection();
		// the passed timeout is ignored; a fixed 30 s is used
		timeout = 30000;
		if (timeout > 0) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		}

		if (heads != null) {
			for (NameValuePair head : heads) {
				conn.setRequestProperty(head.getName(), head.getValue());
			}
		} else {
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("devtech", "3");
			conn.setRequestProperty("USERID", Const.USERID + "");
			conn.setRequestProperty("IMSI", Const.imsi + "");

			conn.setRequestProperty("FROMER", "10030101");
			conn.setRequestProperty("CHANNEL", Const.channel + "");
			conn.setRequestProperty("SUBCHANNEL", Const.subchannel + "");

			L.d("v", Const.versionCode + "");
			L.d("Connection", "close");
			L.d("devtech", "3");
			L.d("USERID", Const.USERID + "");
			L.d("IMSI", Const.imsi + "");
			L.d("FROMER", "10030101");
		}

		conn.connect();
		try {
			is = conn.getInputStream();
			L.d(TAG, "openConnection in:" + (System.currentTimeMillis() - time)
					+ " ms");

			// For status 400 and above, HttpURLConnection usually throws IOException from
			// getInputStream already, so this branch mostly sees other non-200 codes.
			if (conn.getResponseCode() == HTTP_STATE_OK) {
				L.d(TAG, "all time:" + (System.currentTimeMillis() - time) + " ms");
				// The parser reads straight from the network stream, so parsing time counts
				// against the read timeout and the stream must stay open until it returns.
				result = new XmlUtil(listTag).parser(is, true);
			} else {
				// the finally below closes the stream and connection
				throw new HttpStateErrorException();
			}

			return result;
		} finally {
			try {
				// The stream is closed before the connection is dropped, and an exception from
				// either is ignored so it cannot replace the result or the exception already
				// leaving the try.
				if (is != null) {
					is.close();
				}

				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Passes null headers, so the default identifying header set is sent.
	 */
	public static XmlBean getHttpData(String httpurl, int timeout,
			String[] listTag) throws  IOException,
			   HttpStateErrorException, XmlPullParserException {
		return getHttpData(httpurl, timeout, listTag, null);
	}

	/**
	 * Same flow as getHttpData, except that the caller's timeout is applied when positive and the
	 * body is written before the response is read.
	 */
	public static XmlBean postHttpData(String httpurl, String data,
			int timeout, String[] listTag, List<NameValuePair> heads)
			throws IOException,
			XmlPullParserException, HttpStateErrorException {

		InputStream is = null;
		HttpURLConnection conn = null;
		XmlBean result = null;
		long time = System.currentTimeMillis();

		L.d(TAG, "getHttpData:" + httpurl);
		URL url = new URL(httpurl);
		conn = (HttpURLConnection) url.openConnection();

		if (timeout > 0) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		}

		if (heads != null) {
			for (NameValuePair head : heads) {
				conn.setRequestProperty(head.getName(), head.getValue());
			}
		} else {

			// The default set here includes the version header "v" alongside the identifying
			// headers.
			conn.setRequestProperty("v", Const.versionCode + "");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("devtech", "3");
			conn.setRequestProperty("USERID", Const.USERID);
			conn.setRequestProperty("IMSI", Const.imsi);

			conn.setRequestProperty("FROMER", "10030101");
			conn.setRequestProperty("CHANNEL", Const.channel);
			conn.setRequestProperty("SUBCHANNEL", Const.subchannel);
		}

		// Output mode and the POST method must be set before connect, because request settings can
		// no longer change once connected.
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setRequestMethod("POST");

		conn.connect();
		try {
			// A null or empty body never opens the output stream; a non-empty one must be written
			// and closed before getInputStream, since asking for the response completes the
			// request.
			if (data != null && data.length() > 0) {
				OutputStream os = conn.getOutputStream();
				os.write(data.getBytes(ENCODING));
				os.flush();
				os.close();
			}

			is = conn.getInputStream();
			L.d(TAG, "openConnection in:" + (System.currentTimeMillis() - time)
					+ " ms");

			if (conn.getResponseCode() == HTTP_STATE_OK) {
				L.d(TAG, "all time:" + (System.currentTimeMillis() - time) + " ms");
				result = new XmlUtil(listTag).parser(is, true);
			} else {
				// the finally below closes the stream and connection
				throw new HttpStateErrorException();
			}

			return result;
		} finally {
			try {
				if (is != null) {
					is.close();
				}

				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Passes null headers, so the default identifying header set is sent.
	 */
	public static XmlBean postHttpData(String httpurl, String data,
			int timeout, String[] listTag) throws  IOException,
			HttpStateErrorException, XmlPullParserException {
		return postHttpData(httpurl, data, timeout, listTag, null);
	}

	/**
	 * Returns the status of a request whose body is never read; any exception, whether a malformed
	 * URL, a timeout or a refused connection, is reported as 500, so callers cannot tell a real
	 * 500 from a local failure.
	 */
	public static int getHttpCode(String httpurl, int timeout) {
		int code;
		HttpURLConnection conn = null;
		long time = System.currentTimeMillis();
		L.d(TAG, "getHttpCode:" + httpurl);
		try {
			URL url = new URL(httpurl);
			conn = (HttpURLConnection) url.openConnection();
			if (timeout > 0) {
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
			}

			conn.setRequestProperty("v", Const.versionCode + "");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("devtech", "3");
			conn.setRequestProperty("USERID", Const.USERID);
			conn.setRequestProperty("IMSI", Const.imsi);

			conn.setRequestProperty("FROMER", "10030101");
			conn.setRequestProperty("CHANNEL", Const.channel);
			conn.setRequestProperty("SUBCHANNEL", Const.subchannel);

			conn.connect();

			L.d(TAG, "getHttpCode done:" + (System.currentTimeMillis() - time));
			// getResponseCode waits for the status line, so the time logged above covers only the
			// connect, not the response.
			code = conn.getResponseCode();
			if (conn != null) {
				conn.disconnect();
			}
		} catch (Exception e) {
			if (conn != null) {
				conn.disconnect();
			}
			L.d(TAG, "getHttpCode done:" + (System.currentTimeMillis() - time));
			code = 500;
		}
		return code;
	}

	/**
	 * Returns only the first line of the body, or null when the body is empty; later lines are
	 * discarded. A null heads list selects the default headers.
	 */
	public static String getHttpString(String httpurl, int timeout,
			List<NameValuePair> heads) throws IOException,
			HttpStateErrorException {
		InputStream is = null;
		HttpURLConnection conn = null;
		String result = null;
		long time = System.currentTimeMillis();

		L.d(TAG, "getHttpData:" + httpurl);
		URL url = new URL(httpurl);
		conn = (HttpURLConnection) url.openConnection();
		// the passed timeout is ignored; a fixed 30 s is used
		timeout = 30000;
		if (timeout > 0) {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
		}

		if (heads != null) {
			for (NameValuePair head : heads) {
				conn.setRequestProperty(head.getName(), head.getValue());
			}
		} else {
			conn.setRequestProperty("v", Const.versionCode + "");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("devtech", "3");
			conn.setRequestProperty("USERID", Const.USERID);
			conn.setRequestProperty("IMSI", Const.imsi);

			conn.setRequestProperty("FROMER", "10030101");
			conn.setRequestProperty("CHANNEL", Const.channel);
			conn.setRequestProperty("SUBCHANNEL", Const.subchannel);
		}

		conn.connect();
		try {
			is = conn.getInputStream();
			L.d(TAG, "openConnection in:" + (System.currentTimeMillis() - time)
					+ " ms");

			if (conn.getResponseCode() == HTTP_STATE_OK) {
				L.d(TAG, "all time:" + (System.currentTimeMillis() - time) + " ms");
				// An InputStreamReader without a charset decodes with the platform default, not
				// ENCODING.
				BufferedReader br = new BufferedReader(new InputStreamReader(is));
				result = br.readLine();
			} else {
				// the finally below closes the stream and connection
				throw new HttpStateErrorException();
			}

			return result;
		} finally {
			try {
				if (is != null) {
					is.close();
				}

				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Downscales toward Const.SAMPLE_SIZE pixels.
	 */
	public static Bitmap getHttpBitmap(String bitmapPath, int timeout)
			throws Exception {
		return getHttpBitmap(bitmapPath, timeout, Const.SAMPLE_SIZE);
	}

	/**
	 * target is the size in pixels each side should stay at or above after sampling; every
	 * failure, including a non-200 status, an oversized body or undecodable data, ends in the
	 * plain Exception thrown at the end, with its cause dropped.
	 */
	public static Bitmap getHttpBitmap(String bitmapPath, int timeout,
			int target) throws Exception {
		long time = System.currentTimeMillis();
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		BufferedInputStream bis = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		L.d(TAG_BITMAP, "Bitmap url=" + bitmapPath);
		try {
			URL url = new URL(bitmapPath);

			conn = (HttpURLConnection) url.openConnection();
			if (timeout > 0) {
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
			}
			conn.setRequestProperty("Connection", "close");
			conn.connect();

			is = conn.getInputStream();

			if (conn.getResponseCode() == HTTP_STATE_OK) {
				// getContentLength returns -1 when the server sends no length, which passes this
				// check, so a body of unknown size is still read in full.
				if (conn.getContentLength() < 200 * 1024) {
					bis = new BufferedInputStream(is, 1024 * 16);
					byte[] buf = new byte[8192];
					int len;
					while ((len = bis.read(buf)) != -1) {
						out.write(buf, 0, len);
					}
					// The whole body is kept so it can be decoded twice: the bounds-only pass
					// fills outWidth and outHeight without allocating pixels, and the second pass
					// decodes with the computed sample size.
					byte[] imgData = out.toByteArray();
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inSampleSize = 1;
					opts.inJustDecodeBounds = true;
					// 计算options的参数，不需要真的解析图片即可得到options的一些参数
					bitmap = BitmapFactory.decodeByteArray(imgData, 0,
							imgData.length, opts);
					// 计算sample size
					opts.inSampleSize = computeSampleSize(opts, target);
					// Must be reset, otherwise the second decode would again return only bounds
					// and bitmap would stay null.
					opts.inJustDecodeBounds = false;

					L.d(TAG_BITMAP, "bitmap sample size:" + opts.inSampleSize);
					bitmap = BitmapFactory.decodeByteArray(imgData, 0,
							imgData.length, opts);

				} else {
					L.d(TAG_BITMAP, "bitmap too large!:" + bitmapPath);
				}
			}
		} catch (Exception e) {
			// swallowed; a missing bitmap is reported below
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (out != null) {
					out.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {

			}
		}
		L.d(TAG_BITMAP,
				"Bitmap return in " + (System.currentTimeMillis() - time));
		// 没下载到图片时
		if (bitmap == null) {
			throw new Exception();
		}
		return bitmap;
	}

	public static Bitmap getHttpBitmap(String bitmapPath) throws Exception {
		return getHttpBitmap(bitmapPath, DEFAULT_BITMAP_TIMEOUT);
	}

	/**
	 * Sends params as a UTF-8 form body with three identifying headers and 10 s connect and read
	 * timeouts, and returns the body as text whatever the status code; EntityUtils.toString uses
	 * the response's declared charset, falling back to ISO-8859-1. A new client is created on each
	 * call.
	 */
	public static String postHttpDataByHttpClient(String url,
			List<NameValuePair> params) throws ClientProtocolException,
			IOException {
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 10000);
		httpclient.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
		HttpPost httppost = new HttpPost(url);
		httppost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
		httppost.setHeader("USERID", Const.USERID);
		httppost.setHeader("IMSI", Const.imsi);
		httppost.setHeader("FROMER", "10030101");
		HttpResponse response = httpclient.execute(httppost);
		return EntityUtils.toString(response.getEntity());
	}

	/**
	 * 计算sample size的方法
	 */
	static int computeSampleSize(BitmapFactory.Options options, int target) {
		int w = options.outWidth;
		int h = options.outHeight;
		// Integer division counts how many target-sized steps fit in each side, and the larger
		// count wins; for 1000x600 with target 300, candidateW is 3, candidateH is 2 and candidate
		// is 3.
		int candidateW = w / target;
		int candidateH = h / target;
		int candidate = Math.max(candidateW, candidateH);
		L.d("down", w + "|" + h + "|" + candidate);
		// An image smaller than target on both sides, such as 200x100 with target 300, gives 0 and
		// is decoded at full size.
		if (candidate == 0) {
			return 1;
		} else {
			// Each side may lower the candidate by one when dividing by it would take that side
			// below target; continuing the example, 1000/3 is 333 and keeps 3, then 600/3 is 200,
			// below 300, so candidate drops to 2. The greater-than-one guards keep the result at
			// least 1.
			if (candidate > 1) {
				if ((w > target) && (w / candidate) < target) {
					candidate -= 1;
				}
			}
			if (candidate > 1) {
				if ((h > target) && (h / candidate) < target) {
					candidate -= 1;
				}
			}
		}
		// BitmapFactory rounds a sample size down to a power of two, so a returned 3 decodes like
		// 2.
		return candidate;
	}

}
