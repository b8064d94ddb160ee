package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class TopicTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PostActivity activity;


    TopicTypeSelectedListener(PostActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        activity.pendingPath = activity.topicType.data.get(i).typeId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
