/*
 * Category screen whose title and content depend on the "cate" argument. initData inflates a
 * header holding a grid, attaches it to the list and then starts two loads side by side:
 * SelectCateLoadTask for the convenience entries and a signed ad request answered by
 * SelectCateResponseListener. Both receive this fragment and reach its package-private fields.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.ArrayList;

public class SelectCateFragment extends ZDevFragment {

	@BindID(viewId = R.id.head_title)
	private TextView headTitle;

	@BindID(viewId = R.id.show_progressBar)
	LinearLayout showProgressBar;


	@BindID(viewId = R.id.wuye)
	private ImageView wuyeImage;


	ScrollGridView gridView;

	@BindID(viewId = R.id.listView)
	ListView listView;

	BBKConvenience convenience;
	String cate;

	private LinearLayout lifeServiceHeader;

	ArrayList<Advertisement.Data> advertisements;


	@Override
	public int getLayoutId() {
		return R.layout.activity_selectcate;
	}

	@Override
	public void initData() {
		// The fragment must be created with arguments holding a non-null "cate" string, since
		// cate.equals is called on it below.
		cate = getArguments().getString("cate");
		Log.i("TAG", cate+"haha");
		lifeServiceHeader = (LinearLayout) LayoutInflater.from(getActivity())
				.inflate(R.layout.life_service, null);
		// The grid is taken from the header view, and its item clicks go to
		// ConvenienceItemClickListener.
		gridView = (ScrollGridView) lifeServiceHeader
				.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(new ConvenienceItemClickListener(this));
		listView.addHeaderView(lifeServiceHeader);
		// Only "1" selects the first title; any other value gets the second.
		if(cate.equals("1")){
			headTitle.setText("家政服务");
		}else {
			headTitle.setText("周边商家");
		}
		// The two loads are started one after the other without waiting, so their replies can
		// arrive in either order.
		loadConvenience();
		loadAds();



	}

	private void loadAds()
	{
		AppContext context = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(getActivity(), "http://api.community.example/community_api/ad/findAdInfoList.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// Ads are filtered by the cell of the user's current house.
		request.addParam("cellId", context.currentHouse.cellId);
		request.addParam("typeId", "1143917095261700ooo");

		request.addSign("YOUR_SECRET_KEY");
		request.send(new SelectCateResponseListener(this));
	}





	private void loadConvenience() {
		new SelectCateLoadTask(this).execute();
	}
	@Override
	public void initListener() {

	}

}
