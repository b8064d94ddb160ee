/*
 * Booking form for a family celebration service. initData shows the user's name with phone number,
 * the house address and the avatar, all taken from AppContext. initView gives each button, the
 * time field and the picker layout a listener that receives this activity. showCalendarDialog
 * offers a date picker from one year back to one year ahead, and its confirm button goes to
 * OrderServiceDatePickListener. dialPhone confirms before calling, and getToday returns today's
 * date with the time cut to midnight. parseDate is the shared helper that turns yyyy-MM-dd text
 * into a Date.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.squareup.timessquare.CalendarPickerView;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevStringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

//家庭喜事预约
public class OrderServiceActivity extends ZDevActivity
{

    @BindID(viewId =R.id.head_title)//显示 title：家有喜事
    private TextView titleText;
    @BindID(viewId = R.id.head_service)//我的 预约标题
    private TextView serviceText;
    @BindID(viewId = R.id.head_img)
    private ImageView headImage;
    @BindID(viewId = R.id.user_name)
    private TextView userNameText;
    @BindID(viewId = R.id.user_add)
    private TextView addressText;

    //    时间选择和label显示
    @BindID(viewId = R.id.picker_time)
    private LinearLayout timePickerLayout;
    @BindID(viewId = R.id.time_tv)
    EditText timeEdit;
    //给物业的留言
    @BindID(viewId = R.id.wuye_message_edt)
    EditText propertyMessageEdit;

    //    commmit提交  电话拨打
    @BindID(viewId = R.id.commit_btn)
    private ImageButton commitButton;
    @BindID(viewId = R.id.phone_btn)
    private ImageButton phoneButton;

    //    日历布局
    CalendarPickerView calendarPicker;//日历选择的dialog的布局
    private Dialog calendarDialog;
    @BindID(viewId = R.id.head_return)
    private Button backButton;//左边的返回键
    @BindID(viewId= R.id.shoufei_btn)//点击按钮弹出 收费标准
    private Button feeButton;

    private Date selectedDate;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_orderservice;
    }

    @Override
    public void initData()
    {
        initUserInfo();
    }

    //将获取的时间 转换从 date -》String-》Date 去处理时分秒
    public static Date parseDate(String date)
    {
        // The pattern is yyyy-MM-dd in the default time zone, so the result always falls at
        // 00:00:00. Text that does not fit the pattern has its ParseException printed, and null is
        // returned, so callers must handle null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date result = null;
        try
        {
            result = simpleDateFormat.parse(date);
        } catch (ParseException e)
        {

            e.printStackTrace();
        }
        return result;
    }
    private void initUserInfo()
    {
        titleText.setText("家有喜事");
        serviceText.setText("我的预约");
        AppContext appContext=(AppContext)AppContext.getInstance();
        // The name and mobile are shown as "name(mobile)". loginUser and currentHouse must already
        // be set, because their fields are read with no null check.
        userNameText.setText(appContext.loginUser.regUserName+"("+appContext.loginUser.mobileNo+")");

        addressText.setText(appContext.currentHouse.cellName+" "+appContext.currentHouse.buildingName+" "+appContext.currentHouse.numberName);

        // The avatar is requested only when photoFull is non-empty. The placeholder shows while
        // loading, and the error image replaces it if the load fails.
        if(!ZDevStringUtils.isEmpty(appContext.loginUser.photoFull))
        ZImgLoaders.getInstance(this).createRequest().setPlaceholderRes(R.drawable.loadingpic)
                .setErrorRes(R.drawable.loadingpicz).setUrl(appContext.loginUser.photoFull + "_200")
                .setTarget(headImage).into();
    }

    @Override
    public void initView()
    {
        backButton.setOnClickListener(new OrderServiceBackListener(this));
        serviceText.setOnClickListener(new OrderServiceMyClickListener(this));
        timeEdit.setOnClickListener(new OrderServiceActionListener(this));
        feeButton.setOnClickListener(new OrderServiceFeeStandardListener(this));
        timePickerLayout.setOnClickListener(new OrderServiceSecondActionListener(this));
        commitButton.setOnClickListener(new OrderServiceSubmitClickListener(this));
        phoneButton.setOnClickListener(new OrderServiceCallPhoneListener(this));
    }

    final void showCalendarDialog()
    {
        // The picker range runs from one year before now to one year after now, and today is
        // preselected.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        calendarPicker = (CalendarPickerView) getLayoutInflater().inflate(R.layout.dialog,null,false);
        calendarPicker.init(lastYear.getTime(), nextYear.getTime())
                .withSelectedDate(new Date());
        // The height is fixed at 580 pixels and the width wraps its content, so the calendar fits
        // inside the hint dialog.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 580);
        calendarPicker.setLayoutParams(layoutParams);
        calendarDialog = new DialogBuildUtils(this, DialogStyle.HintBtnDialog)
                .setTitle("请选择预约日期:")
                .setContentView(calendarPicker)
                .setYesButton("确定", new OrderServiceDatePickListener(this))
                .setNoButton("取消", null).getDialog();
        // The show listener receives this activity, so it can act once the dialog is on screen.
        calendarDialog.setOnShowListener(new OrderServiceDialogShowListener(this));
        calendarDialog.show();
    }

    final void dialPhone(String phoneString)
    {
        new DialogBuildUtils(this, DialogStyle.HintBtnDialog).setTitle("提示")
                .setMessage("是否拨打:" + phoneString)
                .setYesButton("拨打", new CallPhoneConfirmListener(this,phoneString)).setNoButton("取消", null).getDialog().show();
    }

    /**
     * Formats the current time as yyyy-MM-dd and parses it back, which drops the hours, minutes
     * and seconds; 15:42 today becomes today at 00:00. The result also overwrites selectedDate. It
     * is null if the parse fails.
     */
    final Date getToday()
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(System.currentTimeMillis());
        selectedDate = parseDate(date);
        return selectedDate;
    }
}
