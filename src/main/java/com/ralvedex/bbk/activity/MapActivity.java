/*
 * Shows one location on a map with a marker. initData initializes the map SDK and reads latitude
 * and longitude strings from the intent. It then adds a MapView to the container, places a marker
 * at the point and centers the map on it at zoom 18. onResume, onPause and onDestroy forward to
 * the MapView, which needs these lifecycle calls.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

/**
 * @Description 地图
 */
public class MapActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return) private Button returnButton;
	@BindID(viewId = R.id.head_title) private TextView titleView;
	
	// 地图
		private BaiduMap baiduMap;
		
		private MapView mapView;
		
		/**
		 * Both stay null unless the intent carries them, and initData parses them right away.
		 */
		private String latitude = null;
		private String longitude = null;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_map;
	}

	@Override
	public void initData() {
		//初始化百度地图SDK
				SDKInitializer.initialize(getApplicationContext());
		
		titleView.setText("\u4f4d\u7f6e");
		//获取传递过来的数据
				Intent data = getIntent();
				latitude = data.getStringExtra("latitude");
				longitude = data.getStringExtra("longitude");
				//获取地图容器
				FrameLayout mapContainer = (FrameLayout) findViewById(R.id.map_view_Container);
				//创建百度地图对象，初始化
				BaiduMapOptions options= new BaiduMapOptions();
				options.zoomControlsEnabled(false);//不显示缩放控件
		        
				// Built in code with options that hide the zoom controls, then added to fill the
				// container.
				mapView = new MapView(this, options);
				mapContainer.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				//创建一个经纬度对象
				LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
				//获取标记图标
				BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
				//MarkerOptions 用来设置maker标记地图-图标和方向等
				MarkerOptions marker = new MarkerOptions().position(point).icon(bitmap);
				baiduMap = mapView.getMap();
				//添加覆盖物
				baiduMap.addOverlay(marker);

				MapStatus mapStatus = new MapStatus.Builder()
				.target(point)
				.zoom(18)  //放大倍数
				.build();
				//设置地图的状态
				MapStatusUpdate statusUpdate = MapStatusUpdateFactory
				        .newMapStatus(mapStatus);
				//设置地图的位置
				baiduMap.setMapStatus(statusUpdate);
				
				
	}

	@Override
	public void initView() {
		//返回键
		returnButton.setOnClickListener(new MapCloseListener(this));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// in activity execute MapView.onDestroy()
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// in activity execute MapView.onResume()
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// in activity execute MapView.onPause()
		mapView.onPause();
	}

}
