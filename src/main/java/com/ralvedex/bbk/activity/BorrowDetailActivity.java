/*
 * Lets the user ask to borrow one item, which arrives in the intent as a serializable
 * "resultsList". The screen shows the item's image, name and remaining count, and fills two
 * spinners: how to receive the item and how many (1 up to the number remaining). The date is
 * picked in a calendar dialog spanning one year either side of today, and the time on two wheels.
 * Separate listener classes receive this activity and fill in state such as selectedDate, hour,
 * minute, borrowNum, borrowType and the selected wheel views. Tapping the header text submits
 * through BorrowDetailSubmitListener.
 */
package com.ralvedex.bbk.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.StringGalleryAdapter;
import com.ralvedex.bbk.bean.BBKBorrowGoods;
import com.squareup.timessquare.CalendarPickerView;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.WheelView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 物品借用详情界面
 */
public class BorrowDetailActivity extends ZDevActivity {
	@BindID(viewId = R.id.picker_time_dt)
	private LinearLayout pickerTimeLayout;
	@BindID(viewId = R.id.time_tv)
	EditText timeEdit;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	@BindID(viewId = R.id.head_service)
	private TextView serviceText;
	@BindID(viewId = R.id.head_img)
	private ImageView goodsImage;
	@BindID(viewId = R.id.count)
	private TextView countText;
	@BindID(viewId = R.id.name)
	private TextView nameText;
	/**
	 * Taken from the intent extra in initData; if that extra is absent, the imgUrlFull read right
	 * after throws.
	 */
	BBKBorrowGoods.ResultsList goods;
	@BindID(viewId = R.id.count_spinner)
	private Spinner countSpinner;
	@BindID(viewId = R.id.type_spinner)
	private Spinner typeSpinner;
	Dialog submitDialog;
	String borrowNum;
	/**
	 * This class never assigns borrowNum or borrowType; the spinner listeners it installs are
	 * given the activity.
	 */
	String borrowType;
	CalendarPickerView calendarPicker;
	private Dialog calendarDialog;
	String selectedDate;
	String hour;
	String minute;
	TextView selectedHourView;
	TextView selectedMinuteView;
	private List<String> typeItems = new ArrayList<>();
	private List<String> countItems = new ArrayList<String>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_borrowdetail;
	}

	@Override
	public void initData() {
		submitDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在提交...").getDialog();
		submitDialog.setCanceledOnTouchOutside(false);
		//继承serializable从上个页面接收一个resultsList
		goods = (BBKBorrowGoods.ResultsList) getIntent().getSerializableExtra("resultsList");
		titleText.setText("物品借用");//标题
		serviceText.setText("借用");//右侧文字
		if (!ZDevStringUtils.isEmpty(goods.imgUrlFull)) {
			//加载物品图片
			ZImgLoaders.getInstance(this).createRequest()
                                .setPlaceholderRes(R.drawable.loadingpic)
                                .setErrorRes(R.drawable.loadingpicz)
								.setUrl(goods.imgUrlFull + "_" + 200)
								.setTarget(goodsImage).into();
		}
		nameText.setText(goods.goodsName);//名称
		// Remaining count is goodsNum minus borrowCount. For example, 10 - 3 shows "剩余7件".
		countText.setText("剩余" + (goods.goodsNum - goods.borrowCount) + "件");//数量
		loadData();
	}

	private void loadData() {
		// Entries are appended, so each call to loadData adds more; initData calls it once.
		typeItems.add("自取");
		typeItems.add("送货上门");

		// Adapter：需要一个ArrayList<?>类型的集合
		ArrayAdapter<String> typeAdapter=new ArrayAdapter<>
                (this, android.R.layout.simple_spinner_item, typeItems);
		// 设置适配器adapter的下拉样式
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);// 将adapter 添加到spinner中
		// Fills "1" up to the remaining count, so 7 remaining gives "1" to "7". If nothing
		// remains, the list is empty and the spinner has no choice.
		for (int i = 1; i <= goods.goodsNum - goods.borrowCount; i++) {
			countItems.add(i + "");
		}
		
		ArrayAdapter<String> countAdapter=new ArrayAdapter<>
                                (this, android.R.layout.simple_spinner_item, countItems);
		// 设置适配器adapter的下拉样式
		countAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countSpinner.setAdapter(countAdapter);// 将adapter 添加到spinner中
	}

	@Override
	public void initView() {
		timeEdit.setOnClickListener(new BorrowDetailPickerOpenListener(this));//拟借用时间->选择借用时间
		pickerTimeLayout.setOnClickListener(new BorrowDetailPickerShowListener(this));
		serviceText.setOnClickListener(new BorrowDetailSubmitListener(this));//右侧文字->提交
		countSpinner.setOnItemSelectedListener(new BorrowDetailNumberSelectListener(this));//借用数量选择
		typeSpinner.setOnItemSelectedListener(new BorrowDetailIndexSelectListener(this));//借用方式选择
		returnButton.setOnClickListener(new BorrowDetailCloseListener(this));//标题中的返回->close关闭整个activity
	}

	/**
	 * 使用日历选择物品借用的日期
	 */
	@SuppressLint("InflateParams")
	final void showDatePicker() {
		Calendar calendarMaxDate = Calendar.getInstance(); // 设置最大日期
		// The selectable range runs from one year before now to one year after. Today falls inside
		// it, so the today preselection made below is valid.
		calendarMaxDate.add(Calendar.YEAR, 1);
		Calendar calendarMinDate = Calendar.getInstance();// 设置最小日期
		calendarMinDate.add(Calendar.YEAR, -1);
		// Inflated with no parent, so the root's layout params from XML do not apply; that is why
		// they are set by hand below.
		calendarPicker = (CalendarPickerView) getLayoutInflater().inflate(
				R.layout.dialog, null, false);// 这个用来加载布局文件
		calendarPicker.init(calendarMinDate.getTime(), calendarMaxDate.getTime()).withSelectedDate(new Date());

		// Height is a fixed 580 pixels and width wraps the content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 580);
		calendarPicker.setLayoutParams(params);
		// 用自定义的带日期的样式做成日历
		calendarDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("请选择预约日期:")
				.setContentView(calendarPicker)
				.setYesButton("确定", new BorrowDetailDateConfirmListener(this))
				.setNoButton("取消", null).getDialog();
		// The picker is displayed from the show listener, that is, once the dialog is actually on
		// screen.
		calendarDialog.setOnShowListener(new BorrowDetailDialogShowListener(this));// 将日历显示出来
		calendarDialog.show();
	}

	/**
	 * 使用滚轮选择物品借用的时间
	 */
	@SuppressLint("InflateParams")
	final void showTimePicker() {
		View view = getLayoutInflater().inflate(R.layout.pop_city_choose, null);
		WheelView hourWheelView = (WheelView) view.findViewById(R.id.hour_picker);
		WheelView minuteWheelView = (WheelView) view.findViewById(R.id.minute_picker);
		//制作24小时
		List<String> hours = new ArrayList<>();
		// The hour list runs "01" to "24", 24 entries, with one leading zero below 10; index 0 is
		// "01".
		for (int i = 1; i < 25; i++) {
			if (i < 10) {
				hours.add("0" + i);
			} else {
				hours.add(i + "");
			}
		}
		//制作分钟
		List<String> minutes = new ArrayList<>();
		// The minute list runs "00" to "59", so index 0 is "00".
		for (int i = 0; i < 60; i++) {
			if (i < 10) {
				minutes.add("0" + i);
			} else {
				minutes.add(i + "");
			}
		}
		// These defaults match the index-0 selections made below, so confirming without scrolling
		// gives "01" and "00". They are reset each time the picker opens.
		hour = "01";//时钟的默认数字
		minute = "00";//分钟的默认数字
		hourWheelView.setAdapter(new StringGalleryAdapter(this, hours));
		minuteWheelView.setAdapter(new StringGalleryAdapter(this, minutes));

		hourWheelView.setSelection(0);//时钟的选择
		minuteWheelView.setSelection(0);//分钟的选择

		hourWheelView.setOnItemSelectedListener(new BorrowDetailTimeSelectListener(this));//监听选择事件
		minuteWheelView.setOnItemSelectedListener(new BorrowDetailSelectedHighlightListener(this));

		// The hour and minute wheels also get end-of-fling listeners, alongside the selection
		// listeners above.
		hourWheelView.setOnEndFlingListener(new BorrowDetailHourScrollListener(this));//监听滑动事件
		minuteWheelView.setOnEndFlingListener(new BorrowDetailMinuteScrollListener(this));
		// This dialog is built and shown without being kept in a field, unlike calendarDialog.
		new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("请选择预约时间:")
				.setContentView(view).setYesButton("确定", new BorrowDetailTimeConfirmListener(this))
				.setNoButton("取消", null).getDialog().show();
	}

	/**
	 * Appends to whatever text is already there rather than replacing it. All of the given text
	 * gets the #FF3900 colour and a 20-pixel size, and an empty string only adds zero-length
	 * spans.
	 */
	public void appendStyledText(TextView textView, String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		// 创建一个ForegroundColorSpan的实例，颜色为#FF3900
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				Color.parseColor("#FF3900"));

		// SPAN_EXCLUSIVE_EXCLUSIVE不会将样式应用到前后新添加的文字
		int spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

		// 然后在builder调用setSpan方法即可，第2，3个参数指定样式作用的范围
		builder.setSpan(colorSpan, 0, text.length(), spanFlag);
		// 创建一个AbsoluteSizeSpan实例，20为字体大小
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20);
		// 设置字体大小
		builder.setSpan(absoluteSizeSpan, 0, text.length(), spanFlag);

		textView.append(builder);
	}
}
