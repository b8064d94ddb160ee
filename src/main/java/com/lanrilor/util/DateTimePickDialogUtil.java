/*
 * Shows a date and 24-hour time picker dialog that writes the chosen moment into an EditText. The
 * pickers start from initialTime in the 年/月/日 H:m form, or from now when it is empty. Each picker
 * change rebuilds dateTimeText and the title through onDateChanged; Set copies that text and
 * Cancel clears the field. show2 must run before any change callback, since onDateChanged reads
 * the pickers and dialog it assigns.
 */
package com.lanrilor.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.lanrilor.framework.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择控件
 *
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Activity activity;
	private AlertDialog dateTimeDialog;
	private String initialTime;
	String dateTimeText;

	public DateTimePickDialogUtil(Activity activity, String initialTime) {
		this.activity = activity;
		this.initialTime = initialTime;
	}

	public void initDateTime(DatePicker datePicker, TimePicker timePicker) {
		Calendar calendar = Calendar.getInstance();
		// Builds the title text for now without zero padding, e.g. a minute of 5 shows as 5, not
		// 05.
		if (initialTime == null || "".equals(initialTime)) {
			initialTime = calendar.get(Calendar.YEAR) + "年"
					+ (calendar.get(Calendar.MONTH) + 1) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日 "
					+ calendar.get(Calendar.HOUR_OF_DAY) + ":"
					+ calendar.get(Calendar.MINUTE);
		} else {
			// Parsing needs all five numbers with their 年, 月, 日 and : markers; a missing part
			// becomes an empty string, and Integer.valueOf throws NumberFormatException.
			calendar = parseCalendar(initialTime);
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				this);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

	public AlertDialog show2(final EditText editText) {
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
		initDateTime(datePicker, timePicker);
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(this);
		dateTimeDialog = new AlertDialog.Builder(activity)
				.setTitle(initialTime).setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,	int whichButton) {
								editText.setText(dateTimeText);
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,	int whichButton) {
								editText.setText("");
							}
						}).show();
		// Replaces the raw title with the formatted text and fills dateTimeText before any change,
		// so Set works even if nothing is touched.
		onDateChanged(null, 0, 0, 0);
		return dateTimeDialog;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// Reads the pickers instead of the arguments, which lets the null, zero-filled calls from
		// show2 and onTimeChanged work.
		calendar.set(datePicker.getYear(), //year
				datePicker.getMonth(), //month
				datePicker.getDayOfMonth(),//day
				timePicker.getCurrentHour(),//hour
				timePicker.getCurrentMinute());//minute
		// Zero-padded, e.g. 9:05 gives 09:05; parseCalendar accepts this back, since valueOf takes
		// leading zeros.
		dateTimeText = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(calendar.getTime());
		dateTimeDialog.setTitle(dateTimeText);
	}

	private Calendar parseCalendar(String initialTime) {
		Calendar calendar = Calendar.getInstance();
		// Splits on the first 日 into date and time, the date on 年 into year and month-day, that on
		// 月, and the time on :; trim drops the space after 日.
		String dateText = cutString(initialTime, "日", "index", "front");
		String timeText = cutString(initialTime, "日", "index", "back");
		String yearText = cutString(dateText, "年", "index", "front");
		String monthDayText = cutString(dateText, "年", "index", "back");
		String monthText = cutString(monthDayText, "月", "index", "front");
		String dayText = cutString(monthDayText, "月", "index", "back");
		String hourText = cutString(timeText, ":", "index", "front");
		String minuteText = cutString(timeText, ":", "index", "back");
		// The month is shifted down by one for Calendar; seconds keep the current time's value.
		calendar.set(Integer.valueOf(yearText.trim()),		//year
				Integer.valueOf(monthText.trim()) - 1,		//month
				Integer.valueOf(dayText.trim()),		//day
				Integer.valueOf(hourText.trim()),		//hour
				Integer.valueOf(minuteText.trim()));	//minute
		return calendar;

	}

	/**
	 * 
	 * @param text 要截取字串的字符串
	 * @param separator 分割的子字符串
	 * @param index_lastIndex "index"表示第一次出现的位置，"lastIndex"表示最后一次呈现的位置
	 * @param front_back "front"表示截取前部分字符串，"back"表示截取后部分字符串
	 * @return 被截取的字符串
	 */
	public static String cutString(String text, String separator, String index_lastIndex, String front_back) {
		// A missing separator yields an empty string for either side.
		String result = "";
		int index = 0;
		// Any value other than index picks the last occurrence, and any value other than front
		// takes the back part.
		if (index_lastIndex.equalsIgnoreCase("index")) {
			index = text.indexOf(separator);
		} else {
			index = text.lastIndexOf(separator);
		}
		//如果截取前部分字符串
		if (front_back.equalsIgnoreCase("front")) {
			if (index != -1) {
				result = text.substring(0, index);
			}
		} else {
			if (index != -1) {
				// Skips one character past index, so the whole separator is dropped only when it
				// is one character long, as in every call here.
				result = text.substring(index+1, text.length());
			}
		}
		return result;
	}
}
