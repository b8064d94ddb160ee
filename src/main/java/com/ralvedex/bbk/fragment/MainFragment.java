/*
 * Runs the home screen: an advert banner, an action bar titled with the current cell's name, and
 * tappable layouts that open other features. initData shows adverts from the "main" slide-cache
 * entry if it has any, then requests fresh ones through MainAdResponseListener. initListener sets
 * the title and attaches a listener object built with this fragment to each tappable view.
 * onResume rewrites the title from AppContext.currentHouse and starts a NoticePointTask, so
 * currentHouse must be non-null whenever the fragment resumes.
 */
package com.ralvedex.bbk.fragment;

import android.util.DisplayMetrics;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKFriends;
import com.ralvedex.bbk.bean.BBKInform;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.util.List;

public class MainFragment extends ZDevFragment{
	
	@BindID(viewId = R.id.content_textView)
	private TextView contentText;
	@BindID(viewId = R.id.activity_list)
	private ZDevListView activityList;
	@BindID(viewId = R.id.rl_main_wuyeguanli)
	private RelativeLayout wuyeLayout;
	@BindID(viewId = R.id.rl_main_express)
	private RelativeLayout expressLayout;
	@BindID(viewId = R.id.rl_main_luckdraw)
	private RelativeLayout luckDrawLayout;
	@BindID(viewId = R.id.rl_main_myprize)
	private RelativeLayout myPrizeLayout;
	@BindID(viewId = R.id.rl_main_integral)
	private RelativeLayout integralLayout;
	@BindID(viewId = R.id.earn_points)
	private ImageButton earnPointsButton;
	public List<BBKFriends.ResultsList> friends;
	@BindID(viewId = R.id.avatar)
	RoundImageView avatar;
	AppContext appContext;
	@BindID(viewId = R.id.actionbar_left)
	private ImageView actionbarLeft;
	@BindID(viewId = R.id.actionbar_right)
	ImageView actionbarRight;
	@BindID(viewId = R.id.actionbar_title)
	private TextView actionbarTitle;
	@BindID(viewId = R.id.ll_actionbar_title)
	 private LinearLayout titleLayout;
	 @BindID(viewId = R.id.main_viewflow)
		private ViewFlow viewFlow;

		@BindID(viewId = R.id.main_viewflowindic)
		private CircleFlowIndicator flowIndicator;
		private Advertisement advertisement;
		List<Advertisement.Data> adverts;
		BBKInform inform;
		private BBKFriends friendsInfo;
		@BindID(viewId = R.id.committee_content)
		private TextView committeeContent;
		@BindID(viewId = R.id.friends_name)
		private TextView friendsName;
		@BindID(viewId = R.id.committee_time)
		private TextView committeeTime;
		@BindID(viewId = R.id.img1)
		private ImageView image1;
		@BindID(viewId = R.id.img2)
		private ImageView image2;
		@BindID(viewId = R.id.cell_name)
		private TextView cellName;
		@BindID(viewId = R.id.content)
		private TextView content;
		@BindID(viewId = R.id.img_logo)
		private ImageView logo;
		private AdvertisementAdapter3 adapter ;
		
		@BindID(viewId = R.id.build_img)
		private ImageView buildImage;
		@BindID(viewId = R.id.build_name)
		private TextView buildName;
		@BindID(viewId = R.id.build_content)
		private TextView buildContent;
		@BindID(viewId = R.id.retie)
		private TextView retieText;
		
		@Override
		public int getLayoutId() {
		  return R.layout.fragment_main_2;
		}

		@Override
		public void initData() {
			 advertisement = (Advertisement) ZDevCaches.getInstance(
					getActivity(), "slideCache").getAsObject("main"); // Slide ads from cache
			 // With no cached adverts, the banner stays empty until showAdvertisements runs with
			 // fetched data.
			 if (advertisement != null && advertisement.data != null && advertisement.data.size() > 0) {
					adverts = advertisement.data;
					showAdvertisements();
				}

			 // The request is sent on every initData, even when cached adverts are already shown.
			 loadAdvertisements();
		}
		
		@Override
		public void onResume() {
			super.onResume();
			 // Runs on every resume, so a cell that was changed elsewhere appears in the title
			 // when the user returns here.
			 AppContext cxt = (AppContext) AppContext.getInstance();
			 actionbarTitle.setText(cxt.currentHouse.cellName);
			 refreshNoticePoint();
		}
		
		/**
		 * Public so other code can ask for a refresh. Each call builds and starts a new
		 * NoticePointTask with this fragment.
		 */
		public void refreshNoticePoint() {
			new NoticePointTask(this).execute();
		}
		
		private void loadAdvertisements() {
			
			AppContext cxt = (AppContext) AppContext.getInstance();
			
			ZHttpGetRequest req = ZRequestCreator.createGetRequest(getActivity(),
					"http://community.example/api/ad/findAdInfoList.htm");
			req.addParam("accessId", "YOUR_ACCESS_ID");
			// Requires AppContext.currentHouse to be non-null. Its cellId is read without a check.
			req.addParam("cellId", cxt.currentHouse.cellId);
			req.addParam("typeId", "1141788149430600"); // Advertisement type id
			req.addParam("timeCon", "1");
			req.addSign("YOUR_SIGN_KEY");
			req.send(new MainAdResponseListener(this));
		}

		@Override
		public void initListener() {
			final AppContext cxt = (AppContext) AppContext.getInstance();
			// Appending an empty string turns a null cellName into the text "null", whereas
			// onResume passes cellName to setText as it is.
			actionbarTitle.setText(cxt.currentHouse.cellName+"");
			titleLayout.setBackgroundResource(R.drawable.shape_actionbar_title);
			// The title layout gets a background shape and opens the cell switcher. onResume then
			// refreshes the title from currentHouse.
			titleLayout.setOnClickListener(new SwitchHouseClickListener2(this));
			// Each of the following views gets its own listener object, built with this fragment.
			actionbarLeft.setOnClickListener(new SignInClickListener(this));
			expressLayout.setOnClickListener(new GuiTiServiceClick(this));
			actionbarRight.setOnClickListener(new InformClick(this));
			wuyeLayout.setOnClickListener(new PropertyActivity2Click(this));
			integralLayout.setOnClickListener(new IntegralGoodsClick(this));
			myPrizeLayout.setOnClickListener(new MyWinningClick(this));
			luckDrawLayout.setOnClickListener(new LotteryClickListener(this));
			earnPointsButton.setOnClickListener(new InviteOwnerClickListener(this));

		}
		
		/**
		 * Package-private and final so other classes in the package can rebuild the banner after
		 * adverts changes; adverts must be non-null. With 4 adverts the side buffer is 4, 4
		 * indicator circles are laid out across the screen width in pixels, the selection is item
		 * 0 and auto-flow starts. A single advert never starts the timer.
		 */
		final void showAdvertisements(){
			 adapter = new AdvertisementAdapter3(getActivity(),adverts);
			  viewFlow.setAdapter(adapter);
			  viewFlow.setmSideBuffer(adverts.size());
			  DisplayMetrics metrics = new DisplayMetrics();
			  getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			  flowIndicator.setCircleCount(metrics.widthPixels, adverts.size());
			  viewFlow.setFlowIndicator(flowIndicator);
			  viewFlow.setTimeSpan(5000);
			  viewFlow.setSelection(0);
			  if (adverts.size() > 1) {
				  viewFlow.startAutoFlowTimer();
			}
		}

		

	}
