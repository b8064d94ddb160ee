/*
 * Door-opening screen. It lists the user's stored virtual keys and writes each successful
 * Bluetooth opening to a local SQLite table. initData starts the door-key SDK, opens the
 * OpenDoorRecord database and parses the cached "keyinfo" JSON into beens. That list feeds the
 * list adapter and is later searched to map a lock name back to its pid. The activity is itself
 * the SDK's ScanCallback: onKeyStatus records openings and onStatusChanged turns status codes into
 * toasts. onResume registers this activity with the SDK, and onDestroy closes the SDK and then the
 * database.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothMessageCodes;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.ralvedex.bbk.adapter.KeyListAdapter;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.bean.ListKtyBeen;
import com.ralvedex.bbk.sqlite.OpenDoorRecord;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:芝麻开门
 */
public class PushPlateActivity extends ZDevActivity implements com.dalretec.miaodou.sdk.core.bluetooth.ScanCallback {

    /**
     * This writable handle is opened in initData and closed in onDestroy. onKeyStatus inserts open
     * records through it.
     */
    SQLiteDatabase database;
    /**
     * Filled only by loadKeys. The same list instance is handed to the adapter and scanned by
     * getPidByName.
     */
    List<ListKtyBeen> beens = new ArrayList<ListKtyBeen>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pushplate;
    }


    @Override
    public void initData() {
        head_title.setText("芝麻开门");
        // The SDK is initialised before Bluetooth is started. Both happen once, when the
        // activity's data is set up.
        com.dalretec.miaodou.sdk.DoorKeyManager.init(this);
        com.dalretec.miaodou.sdk.DoorKeyManager.startBluetooth(this);
        OpenDoorRecord record = new OpenDoorRecord(PushPlateActivity.this);
        // The database is opened before loadKeys runs, so it is ready by the time any key status
        // callback can log an opening.
        database = record.getWritableDatabase();
        loadKeys();
        openDoorDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在开门中...").getDialog();
        openDoorDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void initView() {
        head_return.setOnClickListener(new PushPlateBackListener(this));
        head_service.setOnClickListener(new PushPlateCallListener(this));
        push_shenqing.setOnClickListener(new PushPlateApplyNavListener(this));
        push_chakan.setOnClickListener(new PushPlateSeeNavListener(this));
        list.setOnItemClickListener(new PushPlateItemClickListener(this));
    }

    /**
     * Created only when the stored key array is non-empty. Otherwise the list has no adapter.
     */
    KeyListAdapter adapter;

    private void loadKeys() {
        // An empty stored value means no key info has been cached. The user gets a toast and no
        // parsing is attempted.
        if (PreferenceStore.getString(this, "keyinfo").equals("")) {
            NewDataToast.makeText(this, "请先查看是否有钥匙").show();
        } else {

            try {
                // The expected shape is a top-level object whose "data" entry is itself a JSON
                // string, which is parsed again. That string holds a "resultsList" array. A
                // missing field throws JSONException, which is caught below. In that case beens
                // keeps the entries parsed before the failure, and no adapter is set.
                JSONObject keyInfo = new JSONObject(PreferenceStore.getString(this, "keyinfo"));
                JSONObject data = new JSONObject(keyInfo.getString("data"));
                ListKtyBeen key = null;
                JSONArray arr = data.getJSONArray("resultsList");
                // An empty array only shows "无数据". The list is left without an adapter.
                if (arr.length() != 0) {


                    // Each entry must carry all seven string fields. The seven values are passed
                    // to ListKtyBeen in this order: lockName, validity, lockType, userId, lockId,
                    // community, pid.
                    for (int i = 0; i < arr.length(); i++) {
                        String lockName = arr.getJSONObject(i).getString("lockName");
                        String validity = arr.getJSONObject(i).getString("validity");
                        String lockType = arr.getJSONObject(i).getString("lockType");
                        String userId = arr.getJSONObject(i).getString("userId");
                        String lockId = arr.getJSONObject(i).getString("lockId");
                        String community = arr.getJSONObject(i).getString("community");
                        String pid = arr.getJSONObject(i).getString("pid");
                        key = new ListKtyBeen(lockName, validity, lockType, userId, lockId, community, pid);
                        beens.add(key);

                    }
                    // The adapter is set only after the whole array has parsed. The list therefore
                    // either shows every key or, after an exception, none.
                    adapter = new KeyListAdapter(this, beens);
                    list.setAdapter(adapter);


                } else {
                    NewDataToast.makeText(this, "无数据").show();

                }

            } catch (JSONException e) {
                // A parse error is only printed. The user sees no message for it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onKeyDiscovered(MDVirtualKey virtualKey) {
        // Discovery is only logged to standard output.
        System.out.println("开始搜寻");
    }

    /**
     * Only MSG_CONNECTION_CHANGED is acted on; every other status is ignored. For it the pid of the key
     * whose name matches virtualKey.lockName is written to the Records table.
     */
    @Override
    public void onKeyStatus(int status, MDVirtualKey virtualKey) {

        if (status == BluetoothMessageCodes.MSG_CONNECTION_CHANGED) {
            NewDataToast.makeText(this, "开门成功，打开门的钥匙名为：" + virtualKey.lockName).show();
            try {
                Date date = new java.util.Date();

                // The time is stored as whole seconds. For example, 1700000000123 ms becomes the
                // string "1700000000".
                long d = date.getTime() / 1000;
                String time = d + "";
                // Yields "" when no listed key has this lock name. The row is still inserted, just
                // with an empty doornm.
                String pid = getPidByName(virtualKey.lockName);
                // Values are bound as parameters: the pid goes into doornm and the seconds string
                // into time.
                database.execSQL("insert into Records(doornm,time) values(?,?) ", new Object[]{pid, time});

            } catch (Exception e) {
                // An insert failure is only printed. The success toast has already been shown by
                // then.
                e.printStackTrace();

            }


        }

    }

    @Override
    public void onScanFinished() {
        // Prints the same text as onKeyDiscovered.
        System.out.println("开始搜寻");
    }

    @Override
    public void onStatusChanged(int operation, int code) {

        // Only the code is switched on; operation is not read. Codes 0, -2001 and -2007 share one
        // message. Any code not listed shows nothing.
        switch (code) {
            case 0:
                NewDataToast.makeText(this, "未知错误，请重试").show();
                break;
            case -2001:
                NewDataToast.makeText(this, "未知错误，请重试").show();
                break;
            case -2002:
                NewDataToast.makeText(this, "蓝牙未打开，请重试").show();
                break;
            case -2004:
                NewDataToast.makeText(this, "与设备建立连接失败，请重试").show();
                break;
            case -2006:
                NewDataToast.makeText(this, "与设备断开连接，请重试").show();
                break;
            case -2003:
                NewDataToast.makeText(this, "设备失效，请联系物业").show();
                break;
            case -2005:
                NewDataToast.makeText(this, "开门失败，请重试").show();
                break;
            case -2007:
                NewDataToast.makeText(this, "未知错误，请重试").show();
                break;
            case -2009:
                NewDataToast.makeText(this, "附近没有可用设备").show();
                break;
        }

    }

    /**
     * 界面销毁时调用
     *
     * @see Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDK is closed first. The database is closed afterwards, and only if initData opened
        // it.
        com.dalretec.miaodou.sdk.DoorKeyManager.close();
        if (database != null) {
            database.close();
        }
    }

    /**
     * 界面展示/返回时调用的方法
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It passes this activity to the SDK as its ScanCallback, paired with
        // the close() call in onDestroy.
        com.dalretec.miaodou.sdk.DoorKeyManager.setListener(this);
    }

    /**
     * A linear scan in which the last match wins. For example, with names A, B, A and pids 1, 2,
     * 3, the name "A" returns "3". With no match it returns "".
     */
    private String getPidByName(String name) {
        String pid = "";
        for (int i = 0; i < beens.size(); i++) {
            if (beens.get(i).getName().equals(name)) {
                pid = beens.get(i).getPid();
            }
        }

        return pid;

    }


    /**
     * Only asks for confirmation here; CallPhoneConfirmListener receives the number and acts on "拨打".
     * "取消" simply closes the dialog.
     */
    public void showCallDialog(final String phone) {

        DialogBuildUtils builder = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.HintBtnDialog);

        builder.setTitle("提示:");

        builder.setMessage("是否拨打: " + phone);

        builder.setYesButton("拨打", new CallPhoneConfirmListener(this, phone));

        builder.setNoButton("取消", null);

        Dialog dialog = builder.getDialog();

        // A new dialog is built on every call. Nothing keeps a reference to it.
        dialog.show();

    }


    @BindID(viewId = R.id.head_return)
    private Button head_return;
    @BindID(viewId = R.id.head_title)
    private TextView head_title;
    @BindID(viewId = R.id.head_service)
    private ImageButton head_service;
    @BindID(viewId = R.id.push_shenqing)
    private LinearLayout push_shenqing;
    @BindID(viewId = R.id.push_chakan)
    private LinearLayout push_chakan;
    @BindID(viewId = R.id.list)
    private ListView list;

    /**
     * Built and configured in initData. The methods in this class never show it.
     */
    Dialog openDoorDialog;

}
