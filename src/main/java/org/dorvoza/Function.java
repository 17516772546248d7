/*
 * Gathers the helpers shared by the wall, Begin and the download service. These cover UTF-8 file
 * reads and writes, a Base64 wrapper used for the points balance and the cached client info, and
 * regex lookups of domain=, version= and a JosnInfo block. They also fill info objects from JSON
 * by reflection, answer device and package queries, run an HTTP GET and do date arithmetic.
 * Several helpers turn a failure into "", 0, -1 or null instead of throwing, while the date
 * methods pass ParseException on.
 */
package org.dorvoza;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wall's files, formats, device facts and network reads.
 */
public class Function {

	/**
	 * A missing or unreadable file gives "", which later readers treat as no data.
	 */
	public String readfile(String path) {
		try {
			return readStream(new FileInputStream(path), "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	public void savafile(String path, String text) {
		File file = new File(path);
		// Missing parent folders are created, and the file is replaced rather than appended to; a
		// write error is only logged.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String readStream(InputStream in, String charset) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
		} finally {
			// The input is closed even when a read fails, so callers can open streams inline.
			in.close();
		}
		return out.toString(charset);
	}

	public int readDeCode(String path) {
		try {
			// This reverses saveEnCode: Base64 text is decoded to a decimal string and then to an
			// int. A missing file gives "", which decodes to "", which fails parseInt and returns
			// 0.
			return Integer.parseInt(toDecode(readfile(path)));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void saveEnCode(String path, int value) {
		savafile(path, toEncode(String.valueOf(value)));
	}

	public String toEncode(String text) {
		// NO_WRAP keeps the result on one line with no trailing newline, and the DEFAULT flag in
		// toDecode accepts it.
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public String toDecode(String text) {
		return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
	}

	public String getDomain(String mainBat) {
		String domain = find(mainBat, "domain=(\\S*)");
		return domain == null ? "" : domain;
	}

	public int getVersionNumb(String wallInfo) {
		String version = find(wallInfo, "version=(-?\\d+)");
		// -1 marks a missing version; the regex allows a minus sign, so a stored negative number
		// is returned as it stands.
		return version == null ? -1 : Integer.parseInt(version);
	}

	public String getJosnInfo(String wallInfo) {
		// The lazy [\s\S]*? crosses line breaks and stops at the first closing tag.
		String json = find(wallInfo, "<JosnInfo>([\\s\\S]*?)</JosnInfo>");
		return json == null ? "" : json;
	}

	private String find(String text, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		// Only the first match's first group is used.
		return matcher.find() ? matcher.group(1) : null;
	}

	public boolean checkJson(String html) {
		try {
			// Only a JSON array passes; a JSON object or empty text returns false.
			new JSONArray(html);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public ClientInfo getClientInfo(JSONObject json) {
		return fill(new ClientInfo(), json);
	}

	public DataInfo getDataInfo(JSONObject json) {
		return fill(new DataInfo(), json);
	}

	/** Sets each public field whose name is a key of the JSON object. */
	private <T> T fill(T info, JSONObject json) {
		// getFields lists public fields, inherited ones included; a field whose key is absent
		// keeps its current value.
		for (Field field : info.getClass().getFields()) {
			try {
				if (json.has(field.getName())) {
					String name = field.getName();
					// Only int fields are read with getInt; every other type is read with
					// getString. A failure, such as a non-numeric int or a field like bitmap, is
					// logged, and the loop goes on to the next field.
					field.set(info, field.getType() == int.class ? json.getInt(name) : json.getString(name));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	public int getCid(Context context) {
		// Reads the cid that the Begin constructor saves; it is 1 until one has been saved.
		return context.getSharedPreferences("begin", Context.MODE_PRIVATE).getInt("cid", 1);
	}

	public String getMccWifi(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
		NetworkInfo info = getActiveNetwork(context);
		// The mobile country code is the first three characters of the network operator; with no
		// usable operator it is sent empty.
		String mcc = operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
		int wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
		// The result is query text that starts with &, to be appended after other parameters; with
		// no operator and no Wi-Fi it is &mcc=&wifi=0.
		return "&mcc=" + mcc + "&wifi=" + wifi;
	}

	public NetworkInfo getActiveNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public int getVersionCode(Context context, String packageName) {
		try {
			// -1 means the package is not installed.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
	}

	public void openApp(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	public Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try {
			return BitmapFactory.decodeStream(context.getAssets().open(fileName));
		} catch (IOException e) {
			return null;
		}
	}

	public String geturldecode(String url, String charset) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Any failure, whether a timeout, an HTTP error status or a bad URL, gives "" instead
			// of an exception.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			return readStream(connection.getInputStream(), charset);
		} catch (IOException e) {
			return "";
		}
	}

	/** Whole days from oldTime to newTime, both yyyy-MM-dd HH:mm:ss. */
	public int getTwoDay(String newTime, String oldTime) throws ParseException {
		// The result truncates toward zero: 25 hours apart gives 1 and 23 hours gives 0, and a
		// newTime before oldTime gives a negative count.
		return (int) (between(newTime, oldTime) / (24 * 3600 * 1000L));
	}

	/** Whole hours from oldTime to newTime, both yyyy-MM-dd HH:mm:ss. */
	public int getHour(String newTime, String oldTime) throws ParseException {
		return (int) (between(newTime, oldTime) / (3600 * 1000L));
	}

	private long between(String newTime, String oldTime) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Both times are parsed in the device's default time zone, so only their difference
		// counts.
		return format.parse(newTime).getTime() - format.parse(oldTime).getTime();
	}
}
