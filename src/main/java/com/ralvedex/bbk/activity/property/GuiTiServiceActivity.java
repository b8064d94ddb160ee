/*
 * Shows the logged-in user's parcels and consignments in four tabs: express not picked up, express
 * picked up, consignment not picked up and consignment picked up. Items are fetched ten per page
 * over a Volley queue, below a header that holds an ad carousel and the tab buttons. Checking a
 * tab resets the page counter, clears the shared lists, swaps the list adapter and calls loadList.
 * loadList builds that tab's URL from baseUrl and queues a tagged request whose listener classes
 * are given this activity. initNetwork must run before any loadList, because loadList uses
 * requestQueue and baseUrl. Ads appear from cache first and are then requested fresh.
 */
package com.ralvedex.bbk.activity.property;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.Volley;
import com.android.volley.toolbox.StringRequest;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.AdvertisementAdapter3;
import com.ralvedex.bbk.adapter.ConsignmentAdapter;
import com.ralvedex.bbk.adapter.ConsignmentPickupAdapter;
import com.ralvedex.bbk.adapter.ExpressAppAdapter;
import com.ralvedex.bbk.adapter.ExpressPickupAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.ConsignmentApp;
import com.ralvedex.bbk.bean.ExpressApp;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * The activity is itself the checked-change listener, so all four tab radio buttons share the
 * single onCheckedChanged handler.
 */
public class GuiTiServiceActivity extends ZDevActivity implements CompoundButton.OnCheckedChangeListener  {

    @BindID(viewId = R.id.actionbar_left)
    private ImageView backButton;
    @BindID(viewId = R.id.actionbar_title)
    private TextView titleView;
    private LinearLayout headerView;
    private ViewFlow adViewFlow;//广告栏
    private CircleFlowIndicator adFlowIndicator;
    private Advertisement advertisement;
    /**
     * Items for the ad carousel; setupAdFlow reads its size for the side buffer and indicator, so
     * it must be non-null before that call.
     */
    List<Advertisement.Data> adList;
    @BindID(viewId = R.id.bill_list)
    ZDevListView billListView;
    private AdvertisementAdapter3 adFlowAdapter;//广告适配器
    @BindID(viewId = R.id.pullRefreshView)
    PullRefreshView refreshView;
    private RequestQueue requestQueue;
    List<ExpressApp> unpaidExpressList = new ArrayList<ExpressApp>();
    /**
     * Backing list for both express adapters (tabs 1 and 2), so whichever express tab is showing
     * reads from this one list.
     */
    List<ExpressApp> paidExpressList = new ArrayList<ExpressApp>();
    /**
     * Backing list for both consignment adapters (tabs 3 and 4), shared the same way as
     * paidExpressList.
     */
    List<ConsignmentApp> consignmentList = new ArrayList<ConsignmentApp>();
    ArrayList<ExpressApp> expressList;
    /**
     * Tab number 1 to 4, set only in onCheckedChanged; loadList's switch uses it to choose the
     * endpoint, the pickup flag and the listener pair.
     */
    int currentTab ;
    /**
     * Each of the four adapters is created the first time its tab is checked and is reused on
     * later visits.
     */
    ExpressAppAdapter unexpressAdapter; //快递未取出
    ExpressPickupAdapter expressAdapter;  //快递已取出
    ConsignmentAdapter unconsignAdapter;  //托运未取出
    ConsignmentPickupAdapter enconsignAdapter;  //托运已取出
    /**
     * Zero means no page has been requested for the current tab; loadList increments it before
     * building the URL, so the first request asks for page 1.
     */
    int pageIndex = 0;
    String keyword = "";

    Handler handler = new GuiTiServiceHandler(this);

    /**
     * Set by initNetwork; every list URL in loadList is built on top of it.
     */
    private String baseUrl ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guitiservice;
    }

    @Override
    public void initData() {
        titleView.setText("我的快件");

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        headerView = (LinearLayout)inflater.inflate(R.layout.guitiheadview, null);
        adViewFlow = (ViewFlow) headerView.findViewById(R.id.main_viewflow);
        RadioButton unexpress = (RadioButton)headerView.findViewById(R.id.bt_guiti_unexpress);
        RadioButton enexpress = (RadioButton)headerView.findViewById(R.id.bt_guiti_enexpress);
        RadioButton unconsign = (RadioButton)headerView.findViewById(R.id.bt_guiti_unconsign);
        RadioButton enconsign = (RadioButton)headerView.findViewById(R.id.bt_guiti_enconsign);
        // Must come before setChecked(true) below, because checking the first tab calls loadList,
        // which uses the queue created here.
        initNetwork();
        unexpress.setOnCheckedChangeListener(this);
        enexpress.setOnCheckedChangeListener(this);
        unconsign.setOnCheckedChangeListener(this);
        enconsign.setOnCheckedChangeListener(this);
        // Setting the first tab checked fires onCheckedChanged, which picks tab 1 and issues the
        // first page request.
        unexpress.setChecked(true);
        adFlowIndicator = (CircleFlowIndicator) headerView.findViewById(R.id.main_viewflowindic);
        billListView.addHeaderView(headerView);
        // Ads cached under key "main" in "slideCache" are shown at once; a missing cache entry,
        // null data or an empty list leaves the carousel unset.
        advertisement = (Advertisement) ZDevCaches.getInstance(this, "slideCache").getAsObject("main");
        if (advertisement != null) {
            if (advertisement.data != null && advertisement.data.size() > 0) {
                adList = advertisement.data;
                setupAdFlow();
            }
        }
        // Fresh ads are requested whether or not the cache had any.
        loadAdvertisements();
    }

    @Override
    public void initView() {
        backButton.setOnClickListener(new GuiTiBackClickListener(this));
        billListView.setOnLoadMoreListener(new GuiTiLoadMoreListener(this));
        refreshView.setOnPullRefreshListener(new GuiTiRefreshListener(this));
    }

    @Override
    protected void onDestroy() {
        // Cancelling every request tagged "volley" and stopping the queue keeps Volley from
        // delivering responses to this activity after it is destroyed.
        if (requestQueue != null) {
            requestQueue.cancelAll("volley");
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Appends the next page for the current tab. For example, on tab 2 with pageIndex 0 the
     * counter becomes 1 and the URL is baseUrl +
     * "/express/expressList?addresseePhone=<mobile>&pageIndex=1&numPerPage=10&pickup=1".
     */
    final void loadList() {
        // Only a first-page load cancels requests still in flight, so a slow reply for the
        // previous tab is dropped instead of arriving after a tab switch.
        if (pageIndex == 0) {
            requestQueue.cancelAll("volley");
        }
        pageIndex++;
        AppContext appContext = (AppContext) AppContext.getInstance();
        StringRequest jReq = null;

        // Tabs 1 and 2 query expressList and tabs 3 and 4 query consignmentList; within each pair,
        // pickup=0 and pickup=1 select not-picked-up and picked-up items. Each tab uses its own
        // response and error listener classes.
        switch (currentTab) {
            case 1:
                StringBuilder pickUpUrl = new StringBuilder(baseUrl).append("/express/expressList").append("?addresseePhone=");
                pickUpUrl.append(appContext.loginUser.mobileNo).append("&pageIndex=").append(pageIndex);
                pickUpUrl.append("&numPerPage=10").append("&pickup=0");
                Log.d("GuiTiService","pickUpUrl="+pickUpUrl.toString());
                jReq = new StringRequest(pickUpUrl.toString(),new ExpressResponseListener(this), new ExpressErrorListener(this));
                break;
            case 2:
                StringBuilder outUrl = new StringBuilder(baseUrl).append("/express/expressList").append("?addresseePhone=");
                outUrl.append(appContext.loginUser.mobileNo).append("&pageIndex=").append(pageIndex);
                outUrl.append("&numPerPage=10").append("&pickup=1");
                Log.d("GuiTiService","pickUpUrl="+outUrl.toString());
                jReq = new StringRequest(outUrl.toString(),new ExpressPageResponseListener(this), new ExpressPageErrorListener(this));
                break;
            case 3:
                StringBuilder pickUrl = new StringBuilder(baseUrl).append("/express/consignmentList").append("?addresseePhone=");
                pickUrl.append(appContext.loginUser.mobileNo).append("&pageIndex=").append(pageIndex);
                pickUrl.append("&numPerPage=10").append("&pickup=0");
                Log.d("GuiTiService","pickUpUrl="+pickUrl.toString());
                jReq = new StringRequest(pickUrl.toString(),new ConsignmentPageResponseListener(this), new ConsignmentErrorListener(this));
                break;
            case 4:
                StringBuilder outUrl4 = new StringBuilder(baseUrl).append("/express/consignmentList").append("?addresseePhone=");
                outUrl4.append(appContext.loginUser.mobileNo).append("&pageIndex=").append(pageIndex);
                outUrl4.append("&numPerPage=10").append("&pickup=1");
                Log.d("GuiTiService","pickUpUrl="+outUrl4.toString());
                jReq = new StringRequest(outUrl4.toString(),new ConsignmentResponseListener(this), new ConsignmentPageErrorListener(this));
                break;
        }
        // 10 000 ms timeout, zero retries and a backoff multiplier of 1.0, so a failed page is
        // reported once rather than retried.
        jReq.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        // This tag is what cancelAll in loadList and onDestroy matches.
        jReq.setTag("volley");
        requestQueue.add(jReq);
    }

    /**
     * Builds baseUrl from ApiConfig.fixedHost and creates a Volley queue whose requests go through
     * an Apache DefaultHttpClient holding credentials scoped to the URL's host, port and realm.
     */
    public void initNetwork(){
        baseUrl =  "http://" + com.ralvedex.bbk.api.ApiConfig.fixedHost + "/icp-web-demo/demo/app" ;
        URL requestUrl = null ;
        try {
            requestUrl = new URL(baseUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Credentials credentials = new UsernamePasswordCredentials("YOUR_USERNAME", "YOUR_PASSWORD");
        String hostName = requestUrl.getHost();
        // URL.getPort returns -1 when the URL names no port, and AuthScope treats -1 as any port,
        // so the credentials then apply to every port on that host.
        int port = requestUrl.getPort();
        String realm = "com.ralvedex.intcmnt";
        AuthScope authScope = new AuthScope(hostName, port, realm);

        CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
        credentialsProvider.setCredentials(authScope, credentials);

        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.setCredentialsProvider(credentialsProvider);

        // Wrapping the client in HttpClientStack makes every request on this queue go through it
        // and its credentials provider.
        HttpClientStack stack = new HttpClientStack(httpClient);
        requestQueue = Volley.newRequestQueue(getApplicationContext(),stack);
    }

    /**
     * Binds adList to the carousel. For example, with 3 ads the side buffer is 3, the indicator
     * draws 3 circles across the screen width, and the view rotates every 5000 ms starting at the
     * first ad.
     */
    final void setupAdFlow() {
        adFlowAdapter = new AdvertisementAdapter3(this, adList);// 广告栏适配器
        adViewFlow.setAdapter(adFlowAdapter);
        adViewFlow.setmSideBuffer(adList.size());
        DisplayMetrics dm = new DisplayMetrics();// 获取屏幕信息
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        adFlowIndicator.setCircleCount(dm.widthPixels, adList.size());
        adViewFlow.setFlowIndicator(adFlowIndicator);
        adViewFlow.setTimeSpan(5000);
        adViewFlow.setSelection(0);
        // A single ad is shown without starting the auto-rotation timer.
        if (adList.size() > 1) {
            adViewFlow.startAutoFlowTimer();
        }
    }

    /**
     * GET request to the ad list service with the access id, the current house's cellId, a type id
     * and timeCon, then signed and sent; AdvertisementResponseListener receives the reply.
     */
    private void loadAdvertisements() {
        AppContext appContext = (AppContext) AppContext.getInstance();
        ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, "http://ads.example/community_api/ad/findAdInfoList.htm");
        request.addParam("accessId", "YOUR_ACCESS_ID");
        request.addParam("cellId", appContext.currentHouse.cellId);
        request.addParam("typeId", "1141788149430600");
        request.addParam("timeCon", "1");
        request.addSign("YOUR_SIGN_KEY");
        request.send(new AdvertisementResponseListener(this));
    }

    /**
     * A radio group change fires once for the button being unchecked and once for the one being
     * checked; only the checked call acts, so each switch triggers one load.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("GuiTiService",buttonView.getId()+"");
        if (isChecked){
            switch (buttonView.getId()) {
                case R.id.bt_guiti_unexpress :
                    pageIndex = 0;
                    currentTab = 1;
                    // Both shared lists are cleared on every switch, so no rows from the previous
                    // tab remain in a shared list.
                    paidExpressList.clear();
                    consignmentList.clear();
                    if(unexpressAdapter == null) {
                        // Built on paidExpressList, the same list that backs the picked-up express
                        // adapter.
                        unexpressAdapter = new ExpressAppAdapter(this,paidExpressList);
                    }
                    // The same three list calls run before every setAdapter, so each tab starts
                    // from the same footer and load-more state.
                    billListView.continueListener();
                    billListView.finishedOpen();
                    billListView.removeFooterView(billListView.footerView);
                    billListView.setAdapter(unexpressAdapter);
                    break;
                case R.id.bt_guiti_enexpress :
                    pageIndex = 0;
                    currentTab = 2;
                    paidExpressList.clear();
                    consignmentList.clear();
                    if(expressAdapter == null) {
                        expressAdapter = new ExpressPickupAdapter(this,paidExpressList);
                    }
                    billListView.continueListener();
                    billListView.finishedOpen();
                    billListView.removeFooterView(billListView.footerView);
                    billListView.setAdapter(expressAdapter);
                    break;
                case R.id.bt_guiti_unconsign :
                    pageIndex = 0;
                    currentTab = 3;
                    paidExpressList.clear();
                    consignmentList.clear();
                    if(unconsignAdapter == null) {
                        unconsignAdapter = new ConsignmentAdapter(this,consignmentList);
                    }
                    billListView.continueListener();
                    billListView.finishedOpen();
                    billListView.removeFooterView(billListView.footerView);
                    billListView.setAdapter(unconsignAdapter);
                    break;
                case R.id.bt_guiti_enconsign :
                    pageIndex = 0;
                    currentTab = 4;
                    paidExpressList.clear();
                    consignmentList.clear();
                    if(enconsignAdapter == null) {
                        enconsignAdapter = new ConsignmentPickupAdapter(this,consignmentList);
                    }
                    billListView.continueListener();
                    billListView.finishedOpen();
                    billListView.removeFooterView(billListView.footerView);
                    billListView.setAdapter(enconsignAdapter);
                    break;
            }
            // the chosen tab's first page (the first tab's when the screen opens)
            loadList();
        }
    }
}
