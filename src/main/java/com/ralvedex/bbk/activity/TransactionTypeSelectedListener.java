/*
 * Records the listing type chosen in the PostTransactionActivity spinner as a string id one above
 * the position. Position 0 becomes "1" and position 2 becomes "3".
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class TransactionTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PostTransactionActivity activity;

    TransactionTypeSelectedListener(PostTransactionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Type ids start at 1
        activity.typeId = Integer.toString(position + 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
