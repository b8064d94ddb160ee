/*
 * Shows estate news as a list whose header holds a rotating image banner and two image buttons.
 * initData opens a progress dialog, inflates the header, wires both buttons and adds the header to
 * the list. It then sends two first-page requests, one for estate info and one for recent info,
 * and each is answered through a listener built with this fragment. showNews fills the banner from
 * a news list passed in by the caller, and list item clicks go to HouseItemClickListener.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.FlowImageAdapter;
import com.ralvedex.bbk.bean.NewInfor;
import com.ralvedex.bbk.bean.NewInformation;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.List;

/**
 * 房产咨询
 *
 */
public class HouseFragment extends ZDevFragment {
	@BindID(viewId = R.id.newinfo_list)
	ListView newsList;
	LinearLayout headerView;
	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	Dialog dialog;
	NewInformation newInformation;
	private FlowImageAdapter adapter;
	private ImageButton allSoldButton,goodPolicyButton ;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_house;
	}

	@Override
	public void initData() {
		dialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The banner views live in this separately inflated header, not in the fragment layout,
		// which is why they are looked up with findViewById here instead of being bound by id.
		// Inflating with a null parent drops the root's layout attributes from the XML.
		headerView = (LinearLayout) ((LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.fragment_househead, null);
		allSoldButton = (ImageButton)headerView.findViewById(R.id.allsold_btn);
		allSoldButton.setOnClickListener(new AllSoldClickListener(this));
		goodPolicyButton =(ImageButton)headerView.findViewById(R.id.goodpolicy_btn);
		goodPolicyButton.setOnClickListener(new FavouredPolicyClickListener(this));
		viewFlow = (ViewFlow) headerView.findViewById(R.id.main_viewflow);
		flowIndicator = (CircleFlowIndicator) headerView
				.findViewById(R.id.main_viewflowindic);
		// Runs before either request is sent; on older platform versions ListView only accepts
		// header views that are added before an adapter is set.
		newsList.addHeaderView(headerView);
		loadEstateInfo();
		loadRecentInfo();
	}
	private void loadRecentInfo(){
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(getActivity(),
						"http://community.example/api/estate/findRecentInfoByPage.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// Page parameters are sent as strings: page 1, with five entries per page.
		request.addParam("countPerPages", "5");
		request.addParam("pageNumbers", "1");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new HouseNewsResponseListener(this));
	}
	private void loadEstateInfo() {
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(getActivity(),
						"http://community.example/api/estate/findEstateInfoByPage.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("countPerPages", "5");
		request.addParam("pageNumbers", "1");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new HouseInforResponseListener(this));

	}

	@Override
	public void initListener() {

		newsList.setOnItemClickListener(new HouseItemClickListener(this));
		
	}

	/**
	 * Package-private and final so other classes in the package can pass in a news list, which
	 * must be non-null because its size is read. With 4 items the side buffer is 4, the indicator
	 * shows 4 circles across the screen width in pixels, the selection is item 0 and auto-flow
	 * starts. An empty or one-item list never starts the timer.
	 */
	final void showNews(List<NewInfor.ResultsList> news) {
		adapter = new FlowImageAdapter(getActivity(), news);
		viewFlow.setAdapter(adapter);
		viewFlow.setmSideBuffer(news.size());
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		flowIndicator.setCircleCount(metrics.widthPixels, news.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0);
		if (news.size() > 1) {
			viewFlow.startAutoFlowTimer();
		}
	}
}
