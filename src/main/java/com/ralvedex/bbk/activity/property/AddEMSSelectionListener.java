package com.ralvedex.bbk.activity.property;

import com.lanrilor.custom.view.TosGallery;

/**
 * 快递柜预约取件滚轮滑动监听事件
 *
 */
class AddEMSSelectionListener implements TosGallery.OnEndFlingListener{
    final AddEMSActivity addEMSActivity;

    AddEMSSelectionListener(AddEMSActivity addEMSActivity){
        this.addEMSActivity = addEMSActivity;
    }

    /**
     * Stores the selection as a two-digit hour string counted from 1: index 4 gives "05", index
     * 11 gives "12".
     */
    @Override
    public void onEndFling(TosGallery parent) {
        int hour = parent.getSelectedItemPosition()+1;
        if(hour < 10){
            addEMSActivity.selectedHour = "0" + hour + "";
        }else{
            addEMSActivity.selectedHour =  hour + "";
        }
    }
}
