package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class TransactionTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PostTransactionActivity activity;

    TransactionTypeSelectedListener(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Type ids start at 1
        activity.filePath = Integer.toString(i + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
