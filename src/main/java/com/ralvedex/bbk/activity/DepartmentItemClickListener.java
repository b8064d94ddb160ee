/*
 * Tapping a department in the grid calls that department's phone number, read at the tapped
 * position from the activity's loaded department list.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.AdapterView;

class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final DepartmentActivity activity;

    DepartmentItemClickListener(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.callPhone(this.activity.department.data.get(position).departmentPhone);
    }

}
