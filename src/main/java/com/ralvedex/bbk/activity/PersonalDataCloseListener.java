/*
 * Closes the personal data screen on click, identical in effect to PersonalDataBackListener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PersonalDataCloseListener implements View.OnClickListener {
    final PersonalDataActivity personalDataActivity;

    PersonalDataCloseListener(PersonalDataActivity personalDataActivity) {
        this.personalDataActivity = personalDataActivity;
    }

    @Override
    public void onClick(View v) {
        this.personalDataActivity.finish();
    }
}
