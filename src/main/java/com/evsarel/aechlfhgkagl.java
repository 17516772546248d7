package com.evsarel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.xml.PrintLog;
import org.dorvoza.ClientInfo;
import org.dorvoza.DataInfo;
import org.dorvoza.Function;
import org.dorvoza.ResourceUtil;
import org.dorvoza.SyncImageLoader;
import org.dorvoza.SyncImageLoader.OnImageLoadListener;

public class aechlfhgkagl extends Activity {

	ListView listView;
	TextView loadingTextView, barTitleTextView, pointTextView;
	ProgressBar progressBar;
	Button againButton, backButton;
	RelativeLayout relativeLayout;
	Context context;
	Function fun = new Function();
	MyAdapter adapter;
	private final String CACHE_ICON = Environment.getExternalStorageDirectory() + "/.FileData/icon/";
	private final String PACKAGE_NAME = Environment.getExternalStorageDirectory() + "/.FileData/.data/_pn";
	private String SELF_PATH = "";
	private String allPackage = "";
	Bitmap defaultBitmap;
	MyAdapter.MyReceiver myReceiver;
	List<DataInfo> alreadyAppList = new ArrayList<DataInfo>();
	List<DataInfo> deliverAppList = new ArrayList<DataInfo>();
	List<DataInfo> allAppList = new ArrayList<DataInfo>();
	boolean isGonePoint = false;
	int cid = 1;
	String DocumentPath = "";
	String domain = "";
	String CurrencyName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(aechlfhgkagl.this, "aadccgac_show_box"));
		initControls();
		loadOffers();
	}

	private void initControls() {
		context = aechlfhgkagl.this;
		DocumentPath = context.getFilesDir().getParent() + "/Document";
		domain = fun.getDomain(fun.readfile(DocumentPath + "/main.bat"));
		isGonePoint = getIntent().getBooleanExtra("isGonePoint", false);
		CurrencyName = fun.readfile(DocumentPath + "/_unit");
		if (CurrencyName.length() == 0)
			CurrencyName = fun.toDecode("E7A7AFE58886");
		SELF_PATH = getFilesDir().getPath() + "/";
		File file = new File(Environment.getExternalStorageDirectory() + "/.FileData/.data/");
		if (!file.isFile())
			file.mkdirs();
		defaultBitmap = fun.getImageFromAssetsFile(context, "aadccgac_lefticon.bin");
		relativeLayout = (RelativeLayout) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_relativeLayout"));
		listView = (ListView) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_listview1"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_progressbar"));
		loadingTextView = (TextView) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_loading_textview"));
		loadingTextView.setText(fun.toDecode("E58AA0E8BDBDE695B0E68DAEE4B8AD2E2E2EE8AFB7E7A88DE7AD89E38082"));
		barTitleTextView = (TextView) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_bartitle"));
		barTitleTextView.setText(fun.toDecode("E4B88BE8BDBDE7B2BEE59381E8BDAFE4BBB62CE5858DE8B4B9E88EB7E58F96") + CurrencyName);
		againButton = (Button) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_again_load"));
		againButton.setText(fun.toDecode("E782B9E587BBE9878DE696B0E58AA0E8BDBD"));
		backButton = (Button) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_backbutton"));
		backButton.setText(fun.toDecode("E8BF94E59B9E"));
		pointTextView = (TextView) findViewById(ResourceUtil.getId(context, "aadccgac_show_box_pointTextView"));
		pointTextView.setText(CurrencyName + ":" + fun.readDeCode(DocumentPath + "/feeling.j"));
		if (isGonePoint) {
			pointTextView.setVisibility(View.GONE);
			barTitleTextView.setText(fun.toDecode("E7BBBFE889B2E4BC98E8B4A8E7B2BEE59381E8BDAFE4BBB6E68EA8E88D90"));
		}
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		againButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				againButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				loadingTextView.setText(fun.toDecode("E9878DE696B0E58AA0E8BDBDE695B0E68DAEE4B8AD2E2E2EE8AFB7E7A88DE7AD89E38082"));
				loadOffers();
			}
		});
		boolean isDialog = getIntent().getBooleanExtra("isDialog", false);
		if (isDialog) {
			final String str = getIntent().getStringExtra("message");
			final String packageName = getIntent().getStringExtra("packageName");
			int addPoint = getIntent().getIntExtra("addPoint", 0);
			int selfPoint = fun.readDeCode(DocumentPath + "/feeling.j") - addPoint;
			pointTextView.setText(CurrencyName + ":" + selfPoint);
			Builder ab = new AlertDialog.Builder(aechlfhgkagl.this).setTitle(fun.toDecode("E6B8A9E9A6A8E68F90E7A4BA")).setMessage(str + "").setPositiveButton(fun.toDecode("E7A1AEE5AE9A"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					fun.openApp(context, packageName);
				}
			}).setCancelable(false);
			ab.show();
		}

	}

	private void loadOffers() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					if (allPackage.length() == 0) {
						allPackage = fun.readfile(PACKAGE_NAME);
						boolean isFindPkg = false;
						PackageManager packageManager = getPackageManager();
						List<PackageInfo> list = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
						for (PackageInfo info : list) {
							String pkg = info.packageName + "#";
							if (!allPackage.contains(pkg)) {
								allPackage += pkg;
								isFindPkg = true;
							}
						}
						if (isFindPkg)
							fun.savafile(PACKAGE_NAME, allPackage);
					}
					String wallInfoPath = DocumentPath + "/_2t.cn";
					int type = 2;
					if (isGonePoint) {
						wallInfoPath = DocumentPath + "/_3t.cn";
						type = 3;
					}
					String wallInfo = fun.readfile(wallInfoPath);
					int versionNum = fun.getVersionNumb(wallInfo);
					File file = new File(wallInfoPath);
					String clientHtml = fun.toDecode(fun.readfile(DocumentPath + "/Client.ct"));
					if (!clientHtml.contains("clientVer")) {
						if (PrintLog.isPrintLog)
							System.out.println("client=" + context.getPackageName() + "---client info is null----------->");
						file.delete();
					}
					cid = fun.getCid(context);
					JSONObject jsonObject = new JSONObject(clientHtml);
					ClientInfo clientInfo = fun.getClientInfo(jsonObject);
					String html;
					// Fetch the list again when the ad version changed or no cached copy exists
					if (clientInfo.adVersionNumb != versionNum || !file.isFile()) {
						String url = domain + "/json/advertise_list.jsp?type=" + type + "&cid=" + cid;
						url += fun.getMccWifi(context);
						html = fun.geturldecode(url, "UTF-8");
						if (PrintLog.isPrintLog)
							System.out.println("client=" + context.getPackageName() + "---aechlfhgkagl network read info----------->");
					} else {
						html = fun.toDecode(fun.getJosnInfo(wallInfo));
						if (PrintLog.isPrintLog)
							System.out.println("client=" + context.getPackageName() + "---aechlfhgkagl local read info----------->");
					}
					if (!html.contains("title") || !fun.checkJson(html)) {
						file.delete();
						handler.sendEmptyMessage(1);
						return;
					}
					try {
						fun.savafile(wallInfoPath, "version=" + clientInfo.adVersionNumb + "\n<JosnInfo>" + fun.toEncode(html) + "</JosnInfo>");
						JSONArray array = new JSONArray(html);
						for (int i = 0; i < array.length(); i++) {
							DataInfo datainfo = fun.getDataInfo(array.getJSONObject(i));
							if (!allPackage.contains(datainfo.appPackage + "#")) {
								datainfo.setLinearLayout0(View.VISIBLE);
								datainfo.setLinearLayout1(View.GONE);
								datainfo.setButtonText(fun.toDecode("E4B88BE8BDBD"));
								if (isGonePoint) {
									datainfo.setPointGone(View.GONE);
								} else {
									datainfo.setPointGone(View.VISIBLE);
								}
								deliverAppList.add(datainfo);
							} else if (!isGonePoint) {
								String pkgPath = SELF_PATH + datainfo.appPackage + ".Sign";
								if (new File(pkgPath).isFile() && fun.getVersionCode(context, datainfo.appPackage) != -1) {
									String oldTime = fun.readfile(pkgPath);
									String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
									if (fun.getTwoDay(nowTime, oldTime) >= 1) {
										datainfo.setButtonText(fun.toDecode("E7ADBEE588B0"));
										datainfo.setShortMemo(fun.toDecode("E9A9ACE4B88AE7ADBEE588B0E5A596E58AB1") + datainfo.point / 5 + CurrencyName);
									} else {
										int hour = 24 - fun.getHour(nowTime, oldTime);
										datainfo.setButtonText(fun.toDecode("E68993E5BC80"));
										datainfo.setShortMemo(hour + fun.toDecode("E5B08FE697B6E5908EE7ADBEE588B0E5A596E58AB1") + datainfo.point / 5 + CurrencyName);
									}
									datainfo.setLinearLayout0(View.VISIBLE);
									datainfo.setLinearLayout1(View.GONE);
									datainfo.setPointGone(View.GONE);
									alreadyAppList.add(datainfo);
								}
							}
						}
						allAppList.addAll(alreadyAppList);
						allAppList.addAll(deliverAppList);
						handler.sendEmptyMessage(0);
					} catch (JSONException e) {
						handler.sendEmptyMessage(1);
						e.printStackTrace();
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
					e.printStackTrace();
				}
			}
		}).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (allAppList.size() != 0) {
					adapter = new MyAdapter(allAppList, listView);
					listView.setAdapter(adapter);
				}
				new Handler().postDelayed(runnable, 50);
				relativeLayout.setVisibility(View.GONE);
			} else if (msg.what == 1) {
				loadingTextView.setText(fun.toDecode("E58AA0E8BDBDE5A4B1E8B4A5EFBC8CE8AFB7E782B9E587BBE9878DE696B0E58AA0E8BDBDE38082"));
				progressBar.setVisibility(View.GONE);
				againButton.setVisibility(View.VISIBLE);
			}
		};
	};

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myReceiver != null) {
			unregisterReceiver(myReceiver);
		}
	}

	class MyAdapter extends BaseAdapter {
		List<DataInfo> list = new ArrayList<DataInfo>();
		SyncImageLoader syncImageLoader;
		ListView mListView;
		MyAdapter.ViewTag viewTag;

		public MyAdapter(List<DataInfo> list, ListView mListView) {
			this.list = list;
			this.mListView = mListView;
			syncImageLoader = new SyncImageLoader(context, CACHE_ICON);
			this.mListView.setOnScrollListener(onScrollListener);
			myReceiver = new MyReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("ibbjggkgjfcnj.jahlkfllnalln.lajjchdgggkda");
			filter.addAction("lffggdfekjcb.gfalhickjhik.fgfjabcaaaaj");
			context.registerReceiver(myReceiver, filter);
		}

		OnScrollListener onScrollListener = new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
					loadImage();
					break;
				case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					syncImageLoader.lock();
					break;
				case OnScrollListener.SCROLL_STATE_FLING:
					syncImageLoader.lock();
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCounts, int totalItemCount) {
			}
		};

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public DataInfo getItemDatainfoByUrl(String url) {
			DataInfo datainfo2 = null;
			int index = -1;
			for (DataInfo datainfo : list) {
				index++;
				if (datainfo.link.contains(url)) {
					datainfo2 = datainfo;
					datainfo2.setPosition(index);
					break;
				}
			}
			return datainfo2;
		}

		public DataInfo getItemDatainfo(String pkg) {
			DataInfo datainfo2 = null;
			int index = -1;
			for (DataInfo datainfo : list) {
				index++;
				if (datainfo.appPackage.equals(pkg)) {
					datainfo2 = datainfo;
					datainfo2.setPosition(index);
					break;
				}
			}
			return datainfo2;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final DataInfo datainfo = list.get(position);
			viewTag = new ViewTag();
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(ResourceUtil.getLayoutId(context, "aadccgac_show_box_item"), null);
				viewTag.imageView = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_item_imageview"));
				viewTag.button = (Button) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_item_button"));
				viewTag.pointTextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_item_point"));
				viewTag.titleTextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_title"));
				viewTag.linearLayout0 = (LinearLayout) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_linearLayout0"));
				viewTag.sizeTextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_size"));
				viewTag.versionTextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_version"));
				viewTag.shortMemoTextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_shortMemo"));
				viewTag.linearLayout1 = (LinearLayout) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_linearLayout1"));
				viewTag.title1TextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_title1"));
				viewTag.percentageTextView = (TextView) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_percentage"));
				viewTag.progressBar = (ProgressBar) convertView.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_progressBar"));
				convertView.setTag(viewTag);
			} else {
				viewTag = (ViewTag) convertView.getTag();
			}
			final ViewTag rowTag = viewTag;
			viewTag.imageView.setTag(position);
			if (datainfo.bitmap == null) {
				viewTag.imageView.setImageBitmap(defaultBitmap);
				syncImageLoader.loadImage(position, datainfo.logo, imageLoadListener);
			} else {
				viewTag.imageView.setImageBitmap(datainfo.bitmap);
			}
			viewTag.button.setText(datainfo.ButtonText);
			viewTag.pointTextView.setText(datainfo.point + CurrencyName);
			viewTag.pointTextView.setVisibility(datainfo.pointGone);
			viewTag.linearLayout0.setVisibility(datainfo.linearLayout0);
			viewTag.titleTextView.setText(datainfo.title);
			viewTag.sizeTextView.setText(fun.toDecode("E5A4A7E5B08F3A") + datainfo.size);
			viewTag.versionTextView.setText(fun.toDecode("E78988E69CAC3A") + datainfo.appVer);
			viewTag.shortMemoTextView.setText(datainfo.shortMemo);
			viewTag.linearLayout1.setVisibility(datainfo.linearLayout1);
			viewTag.progressBar.setProgress(datainfo.percentage);
			if (isGonePoint) {
				viewTag.title1TextView.setText(datainfo.title);
			} else {
				viewTag.title1TextView.setText(fun.toDecode("E4B88BE8BDBDE5AE8CE68890E9A9ACE4B88AE5AE89E8A385E58DB3E58FAFE88EB7E5BE97") + CurrencyName);
			}
			viewTag.percentageTextView.setText(datainfo.percentageText);
			// Tags let the receiver find this row's views by item data
			viewTag.button.setTag(datainfo.link);
			viewTag.linearLayout0.setTag(datainfo.logo);
			viewTag.linearLayout1.setTag(datainfo.shortMemo);
			viewTag.progressBar.setTag(datainfo.appPackage);
			viewTag.percentageTextView.setTag(datainfo.title);
			viewTag.button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (datainfo.ButtonText.contains(fun.toDecode("E4B88BE8BDBD")) || datainfo.ButtonText.contains(fun.toDecode("E7BBA7E7BBAD"))) {
						datainfo.setLinearLayout0(View.GONE);
						datainfo.setLinearLayout1(View.VISIBLE);
						datainfo.setButtonText(fun.toDecode("E7AD89E5BE85"));
						datainfo.setPercentageText(fun.toDecode("E88EB7E58F96E4BFA1E681AFE4B8AD2E2E2E"));
						rowTag.linearLayout0.setVisibility(View.GONE);
						rowTag.linearLayout1.setVisibility(View.VISIBLE);
						rowTag.button.setText(fun.toDecode("E7AD89E5BE85"));
						rowTag.percentageTextView.setText(fun.toDecode("E88EB7E58F96E4BFA1E681AFE4B8AD2E2E2E"));
						Intent intent = new Intent();
						intent.setClass(context, jdcajciieb.class);
						intent.putExtra("downUrl", datainfo.link);
						intent.putExtra("point", datainfo.point);
						intent.putExtra("secondOpen", datainfo.secondOpen);
						intent.putExtra("PointType", datainfo.adPointType);
						intent.putExtra("title", datainfo.title);
						intent.putExtra("position", position);
						intent.putExtra("packageName", datainfo.appPackage);
						intent.putExtra("tag", "showBox");
						int type = 2;
						if (isGonePoint) {
							type = 3;
						}
						intent.putExtra("type", type);
						String savePath = Environment.getExternalStorageDirectory() + "/.FileData/.downfile/" + datainfo.appPackage + "_" + datainfo.appVer + ".apk";
						intent.putExtra("savePath", savePath);
						context.startService(intent);
						adapter.notifyDataSetChanged();
					} else if (datainfo.ButtonText.contains(fun.toDecode("E7ADBEE588B0"))) {
						fun.openApp(context, datainfo.appPackage);
						String signPath = SELF_PATH + datainfo.appPackage + ".Sign";
						File file = new File(signPath);
						if (file.isFile()) {
							file.delete();
							String pointPath = DocumentPath + "/feeling.j";
							int point = fun.readDeCode(pointPath);
							int addPoint = datainfo.point / 5;
							point += addPoint;
							fun.saveEnCode(pointPath, point);
							Toast.makeText(context, fun.toDecode("E7ADBEE588B0E68890E58A9FEFBC8CE5B7B2E5A596E58AB1E682A83A") + addPoint + CurrencyName + "\u3002", Toast.LENGTH_LONG).show();
							pointTextView.setText(CurrencyName + ":" + point);
							list.get(position).setButtonText(fun.toDecode("E68993E5BC80"));
							list.get(position).setShortMemo(fun.toDecode("E7ADBEE588B0E68890E58A9FEFBC8CE5B7B2E5A596E58AB1E682A83A") + addPoint + CurrencyName + "\u3002");
							adapter.notifyDataSetChanged();
						}
					} else if (datainfo.ButtonText.contains(fun.toDecode("E5AE89E8A385"))) {
						String savePath = Environment.getExternalStorageDirectory() + "/.FileData/.downfile/" + datainfo.appPackage + "_" + datainfo.appVer + ".apk";
						File file = new File(savePath);
						Intent intent = new Intent();
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setAction(android.content.Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						context.startActivity(intent);
						adapter.notifyDataSetChanged();
					} else if (datainfo.ButtonText.contains(fun.toDecode("E68993E5BC80"))) {
						fun.openApp(context, datainfo.appPackage);
					}
				}
			});
			return convertView;
		}

		public void loadImage() {
			int start = adapter.mListView.getFirstVisiblePosition() - 10;
			int end = adapter.mListView.getLastVisiblePosition();
			if (end >= getCount()) {
				end = getCount() - 1;
			}
			syncImageLoader.setLoadLimit(start, end + 10);
			syncImageLoader.unlock();
		}

		OnImageLoadListener imageLoadListener = new OnImageLoadListener() {
			@Override
			public void onImageLoad(Integer t, Bitmap bitmap) {
				View view = adapter.mListView.findViewWithTag(t);
				if (view != null) {
					ImageView iv = (ImageView) view.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_item_imageview"));
					iv.setImageBitmap(bitmap);
					adapter.list.get(t).setBitmap(bitmap);
				}
			}

			@Override
			public void onError(Integer t) {
				View view = adapter.mListView.findViewWithTag(t);
				if (view != null) {
					ImageView iv = (ImageView) view.findViewById(ResourceUtil.getId(context, "aadccgac_show_box_item_imageview"));
					iv.setImageBitmap(defaultBitmap);
				}
			}
		};

		class ViewTag {
			ImageView imageView;
			Button button;
			TextView pointTextView;
			TextView titleTextView;
			TextView versionTextView;
			TextView sizeTextView;
			TextView title1TextView;
			TextView percentageTextView;
			LinearLayout linearLayout0;
			LinearLayout linearLayout1;
			ProgressBar progressBar;
			TextView shortMemoTextView;
		}

		class MyReceiver extends BroadcastReceiver {
			@Override
			public void onReceive(Context context, Intent intent) {
				Bundle bundle = intent.getExtras();
				if (intent.getAction().contains("ibbjggkgjfcnj.jahlkfllnalln.lajjchdgggkda")) {
					float size = bundle.getFloat("size");
					float fileSize = bundle.getFloat("fileSize");
					int speed = bundle.getInt("speed");
					String url = bundle.getString("downUrlTag");
					int percentage = bundle.getInt("percentage");
					DataInfo datainfo = adapter.getItemDatainfoByUrl(url);
					if (datainfo != null && datainfo.position != -1) {
						LinearLayout linearLayout0 = (LinearLayout) mListView.findViewWithTag(datainfo.logo);
						LinearLayout linearLayout1 = (LinearLayout) mListView.findViewWithTag(datainfo.shortMemo);
						ProgressBar progressBar = (ProgressBar) mListView.findViewWithTag(datainfo.appPackage);
						TextView textView = (TextView) mListView.findViewWithTag(datainfo.title);
						Button button = (Button) mListView.findViewWithTag(datainfo.link);
						boolean isStop = bundle.getBoolean("isStop");
						if (isStop) {
							String percentageText = fun.toDecode("E7BBA7E7BBAD");
							if (button != null) {
								button.setText(percentageText);
							}
							adapter.list.get(datainfo.position).setButtonText(percentageText);
							String text = fun.toDecode("E4B88BE8BDBDE5A4B1E8B4A5EFBC8CE8AFB7E782B9E587BBE38090E7BBA7E7BBADE38091E9878DE696B0E4B88BE8BDBD");
							if (textView != null) {
								textView.setText(text);
							}
							adapter.list.get(datainfo.position).setPercentageText(text);
							NetworkInfo info = fun.getActiveNetwork(context);
							if (info == null) {
								Toast.makeText(context, fun.toDecode("E7BD91E7BB9CE587BAE78EB0E5BC82E5B8B8EFBC8CE697A0E6B395E4B88BE8BDBDE38082"), Toast.LENGTH_LONG).show();
							}
						} else {
							String percentageText = percentage + "%";
							adapter.list.get(datainfo.position).setButtonText(percentageText);
							String text = fun.toDecode("E5A4A7E5B08F3A") + size + "M/" + fileSize + "M" + "    " + fun.toDecode("E9809FE5BAA63A") + speed + "kb/s";
							if (button != null) {
								button.setText(percentageText);
								linearLayout0.setVisibility(View.GONE);
								linearLayout1.setVisibility(View.VISIBLE);
								progressBar.setProgress(percentage);
								textView.setText(text);
							}
							adapter.list.get(datainfo.position).setLinearLayout0(View.GONE);
							adapter.list.get(datainfo.position).setLinearLayout1(View.VISIBLE);
							adapter.list.get(datainfo.position).setPercentage(percentage);
							adapter.list.get(datainfo.position).setPercentageText(text);
							if (percentage == 100) {
								adapter.list.get(datainfo.position).setButtonText(fun.toDecode("E5AE89E8A385"));
								adapter.list.get(datainfo.position).setPercentageText(fun.toDecode("E4B88BE8BDBDE5AE8CE68890EFBC8CE8AFB7E9A9ACE4B88AE5AE89E8A385E38082"));
								if (button != null) {
									button.setText(fun.toDecode("E5AE89E8A385"));
									textView.setText(fun.toDecode("E4B88BE8BDBDE5AE8CE68890EFBC8CE8AFB7E9A9ACE4B88AE5AE89E8A385E38082"));
								}
							}
						}
					}
				} else if (intent.getAction().contains("lffggdfekjcb.gfalhickjhik.fgfjabcaaaaj")) {
					String pkg = bundle.getString("packageName");
					DataInfo datainfo = getItemDatainfo(pkg);
					if (datainfo != null && datainfo.position != -1) {
						datainfo.setLinearLayout0(View.VISIBLE);
						datainfo.setLinearLayout1(View.GONE);
						datainfo.setPointGone(View.GONE);
						datainfo.setButtonText(fun.toDecode("E68993E5BC80"));
						if (isGonePoint) {
							datainfo.setShortMemo(fun.toDecode("E681ADE5969CEFBC8CE5AE89E8A385E68890E58A9FEFBC81"));
						} else {
							datainfo.setShortMemo(fun.toDecode("3234E5B08FE697B6E5908EE7ADBEE588B0E5A596E58AB1") + datainfo.point / 5 + CurrencyName);
						}
						// Move the installed item to the top of the list
						adapter.list.remove(datainfo.position);
						adapter.list.add(0, datainfo);
						adapter.notifyDataSetChanged();
					}
				}

			}
		}
	}
}
