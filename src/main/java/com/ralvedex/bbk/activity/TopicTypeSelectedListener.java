/*
 * Records the topic type chosen in the PostActivity spinner. The spinner position is mapped to the
 * typeId at the same index of topicType.data, the list the spinner names were built from in order.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class TopicTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PostActivity activity;


    TopicTypeSelectedListener(PostActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        activity.typeId = activity.topicType.data.get(position).typeId;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
