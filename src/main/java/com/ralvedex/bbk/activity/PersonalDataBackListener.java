/*
 * Closes the personal data screen when its back view is clicked, the same effect as
 * PersonalDataCloseListener.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PersonalDataBackListener implements View.OnClickListener {
    final PersonalDataActivity personalDataActivity;

    PersonalDataBackListener(PersonalDataActivity personalDataActivity) {
        this.personalDataActivity = personalDataActivity;
    }

    @Override
    public void onClick(View v) {
        this.personalDataActivity.finish();
    }
}
