package com.ralvedex.bbk.activity;

import android.view.View;

import com.lanrilor.custom.view.ViewFlow;

class PicViewSwitchListener implements ViewFlow.ViewSwitchListener {
    final PicHuaDongActivity picHuaDongActivity;

    PicViewSwitchListener(PicHuaDongActivity picHuaDongActivity) {
        this.picHuaDongActivity = picHuaDongActivity;
    }

    @Override
    public void onSwitched(View view, int position) {
        // Position comes before total, e.g. "2  of  5" for the second of five pictures.
        this.picHuaDongActivity.titleView.setText(String.valueOf(position + 1) + "  of  " + this.picHuaDongActivity.picList.size());
    }
}
