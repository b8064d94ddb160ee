/*
 * Shows the shops of one convenience-service category. initData reads the category id and title
 * from the intent and starts Baidu location. LocationReceiver takes the first non-null fix, stops
 * and releases the client, stores the coordinates in this activity and in AppContext, and sends
 * message 200 to ConvenienceDetailHandler. loadData shows a progress dialog and starts
 * ConvenienceLoadTask with it; paging, refresh, item clicks and the back button go to listener
 * classes.
 */
package com.ralvedex.bbk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ConvenienceListAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKConvenienceDetail;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 便民服务业务小类列表 <br>
 * 
 * @ClassName: ConvenienceDetailActivity
 */
@SuppressWarnings("deprecation")
public class ConvenienceDetailActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button returnBtn;
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView refreshView;
	@BindID(viewId = R.id.convenien_list)
	ZDevListView listView;
	String shopTypeId;
	BBKConvenienceDetail detail;
	int pageSize = 20;
	int pageIndex = 1;
	ConvenienceListAdapter adapter = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_conveniencedetail;
	}

	@Override
	public void initData() {
		shopTypeId = getIntent().getStringExtra("shopTypeId");
		// A missing "shopTypeName" extra gives null, which leaves the title text empty.
		titleView.setText(getIntent().getStringExtra("shopTypeName"));
		startLocation();
	}

	final void loadData() {
		// The dialog is a local handed to the task rather than a field, so only that task holds a
		// reference to dismiss it.
		Dialog progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage(
		"正在加载...").getDialog();
		progressDialog.show();
		new ConvenienceLoadTask(this, progressDialog).execute();
	}

	@Override
	public void initView() {
		listView.setOnLoadMoreListener(new ConvenienceLoadMoreListener(this));
		listView.setOnItemClickListener(new ConvenienceItemClickListener(this));
		refreshView.setOnPullRefreshListener(new ConvenienceRefreshListener(this));
		returnBtn.setOnClickListener(new ConvenienceCloseListener(this));
	}

	protected double longitude;
	protected double latitude;
	LocationClient locationClient;
	public ConvenienceDetailActivity.LocationReceiver locationListener;
	@SuppressLint("HandlerLeak")
	private Handler handler = new ConvenienceDetailHandler(this);

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// The client is stopped, unregistered and nulled on the first fix, so later fixes
				// are not delivered and onDestroy finds nothing to stop.
				locationClient.stop();
				locationClient.unRegisterLocationListener(locationListener);
				locationClient = null;
				LatLng geoPoint = new LatLng(location.getLatitude(), location.getLongitude());
				AppContext appContext = (AppContext) AppContext.getInstance();
				// The fix is stored in AppContext as well as in longitude and latitude, so it is
				// reachable outside this screen.
				appContext.currentLatLng = geoPoint;
				longitude = location.getLongitude();
				latitude = location.getLatitude();
				System.out.println(longitude + "  ===    " + latitude + " 城市： " + location.getCity());
				// The handler was created together with the activity on the main thread, so
				// whatever handles message 200 runs there.
				handler.sendEmptyMessage(200);
			}
		}

		public void handleLocation(BDLocation location) {
		}
	}

	@Override
	protected void onDestroy() {
		// The client is still non-null only if no fix has arrived, and stopping it here ends a
		// location request that never completed.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	private void startLocation() {
		locationClient = new LocationClient(this);
		locationListener = new ConvenienceDetailActivity.LocationReceiver();
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();// 配置定位SDK参数
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(1000000);
		locationClient.setLocOption(option);
		locationClient.start();
	}
}
