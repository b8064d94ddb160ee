/*
 * Reacts to a spinner choice on the ErshoufabuActivity screen by showing a long toast with the
 * chosen item's text and a one-based row number. Clearing the selection does nothing.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ErshoufabuSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ErshoufabuActivity activity;

    ErshoufabuSpinnerListener(ErshoufabuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The id is shifted by one, so the row with id 0 is shown as 1.
        long rowNumber = id + 1;
        Toast.makeText(
                this.activity,
                parent.getItemAtPosition(position).toString() + "," + Long.toString(rowNumber),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
