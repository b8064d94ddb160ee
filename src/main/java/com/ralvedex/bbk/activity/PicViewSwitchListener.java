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
        // Total comes before position, e.g. "5  of  2" for the second of five pictures.
        this.picHuaDongActivity.titleView.setText(String.valueOf(this.picHuaDongActivity.picList.size()) + "  of  " + (position + 1));
    }
}
