/*
 * Shows volunteer news of type "1" in a list with an advertisement header. initData creates a
 * loading dialog, inflates the volunteer_advertisement header with its slide view, indicator and
 * logo, and adds it to the list. It then requests page pageNumber with up to 20 items.
 * VolunteerHelpResponseListener receives the reply together with this fragment, and
 * VolunteerHelpItemClickListener handles row taps.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.NewAdapter;
import com.ralvedex.bbk.bean.New;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 志愿者帮助
 * 
 *
 */
public class VolunteerHelpFragment extends ZDevFragment {
    @BindID(viewId = R.id.volunteer_list)
    ZDevListView volunteerList;
    @BindID(viewId = R.id.pullRefreshView)
    private PullRefreshView pullRefreshView;
    NewAdapter adapter;
    New news;

    Dialog loadDialog;

    LinearLayout headerView;
    private ViewFlow adFlow;
    private CircleFlowIndicator adIndicator;
    ImageView adLogo;

    /**
     * With these starting values the first request sends pageNumbers=1 and typeId=1.
     */
    private int pageNumber = 1;
    private String typeId = "1";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_volunteernew;
    }

    @Override
    public void initData() {

        loadDialog = new DialogBuildUtils(getActivity(),
                DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载")
                .getDialog();
        loadDialog.setCanceledOnTouchOutside(false);

        // Inflating with a null parent means the header root's layout parameters from XML are not
        // applied.
        headerView = (LinearLayout) ((LayoutInflater) getActivity()
                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.volunteer_advertisement, null);

        adFlow = (ViewFlow) headerView.findViewById(R.id.main_viewflow);
        adIndicator = (CircleFlowIndicator) headerView
                .findViewById(R.id.main_viewflowindic);

        adLogo = (ImageView) headerView.findViewById(R.id.ad_logo);

        // The header is added before the request is sent, so it is in place before any reply sets
        // an adapter.
        volunteerList.addHeaderView(headerView);

        loadNews();
    }

    private void loadNews() {
        ZHttpGetRequest request = ZRequestCreator
                .createGetRequest(
                        getActivity(),
                        "http://www.community-app.example/community_api/news/findVolunteerNewsInfoByPage.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("countPerPages", "20");
        request.addParam("pageNumbers", pageNumber + "");
        // typeId is what separates this list from the one in VolunteerNewFragment, which sends "0"
        // to the same endpoint.
        request.addParam("typeId", typeId);
        request.addSign("YOUR_SIGN_KEY");
        request.send(new VolunteerHelpResponseListener(this));
    }

    @Override
    public void initView() {
        volunteerList
                .setOnItemClickListener(new VolunteerHelpItemClickListener(this));
    }
}
