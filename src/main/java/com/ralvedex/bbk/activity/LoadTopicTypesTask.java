/*
 * Loads the list of topic types for PostActivity in the background and fills its type spinner.
 * doWork fetches them through TopicApi into activity.topicType. onResult then checks that the
 * response exists, has state "0000" and holds entries. If so, it appends each type name to
 * activity.typeNames in order and binds that list to topicSpinner.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.ArrayAdapter;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.bean.BBKTopicType;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

class LoadTopicTypesTask extends ZDevAsyncExecutor {
    final PostActivity activity;

    LoadTopicTypesTask(PostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(int result) {

        // Hidden on every outcome, so it also goes away when loading fails or returns no types.
        activity.progressBar.setVisibility(View.GONE);
        if (activity.topicType != null && activity.topicType.header.state.equals("0000")
                && activity.topicType.data.size() > 0) {

            for (BBKTopicType.Data data : activity.topicType.data) {

                activity.typeNames.add(data.typeName);
            }
            if (activity.typeNames.size() > 0) {

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
                        android.R.layout.simple_spinner_item, activity.typeNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity.topicSpinner.setAdapter(adapter);
            }
        }
    }

    @Override
    public int doWork() {

        try {
            TopicApi topicApi = new TopicApi();
            activity.topicType = topicApi.loadTopicTypes();
        } catch (NetConnectErrorException e) {
            e.handleException();
        }

        // Returns 0 even after a network error, so onResult judges the outcome only from
        // topicType.
        return 0;
    }
}
