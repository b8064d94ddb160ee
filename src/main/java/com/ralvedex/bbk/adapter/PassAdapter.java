/*
 * Lists BBKPass entries as rows. Each row has a formatted start time, a "验证码：" (verification code)
 * line, a phone number and, when one is present, a "车牌号：" (car license) line. Rows are recycled
 * through a ViewHolder filled by @BindID injection.
 */
package com.ralvedex.bbk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKPass;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.ZDevInjectUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PassAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public List<BBKPass.ResultsList> passes;
	

	public PassAdapter(Context context,
			List<BBKPass.ResultsList> passes) {
		this.inflater = LayoutInflater.from(context);
		this.passes = passes;
	}

	@Override
	public int getCount() {
		return passes.size();
	}

	@Override
	public Object getItem(int position) {
		return passes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.passlist_item, null);
			holder = new ViewHolder();
			// The injected holder is cached in the view tag for reuse by later getView calls.
			ZDevInjectUtils.injectView(holder,convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BBKPass.ResultsList pass = (BBKPass.ResultsList) getItem(position);
		// starttime goes to Date(long), so it is read as milliseconds since the epoch.
		Date date =  new Date(pass.starttime);  
		// The pattern gives year年month月day日 followed by hour:minute on a 24-hour clock, in the
		// device's default time zone; a new formatter is made for each row.
		SimpleDateFormat dateformat= new SimpleDateFormat("yyyy年MM月dd日 HH:mm");  
		holder.timeView.setText(dateformat.format(date));
		holder.codeView.setText("验证码："+pass.code);
		holder.phoneView.setText(pass.passMobile);

		// The car license line is written only when ZDevStringUtils.isEmpty reports carLicense as
		// non-empty.
		if (!ZDevStringUtils.isEmpty(pass.carLicense)) {
			holder.carLicenseView.setText("车牌号："+pass.carLicense);
		}
		
		return convertView;
	}
	private class ViewHolder {
		
		@BindID(viewId = R.id.time)
		TextView timeView;
		@BindID(viewId = R.id.code)
		TextView codeView;
		@BindID(viewId = R.id.tell_phone)
		TextView phoneView;
		@BindID(viewId = R.id.car_code)
		TextView carLicenseView;
	}
}
