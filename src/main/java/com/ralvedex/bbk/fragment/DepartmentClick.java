/*
 * Opens DepartmentActivity on tap from MyFragment; the Intent carries no extras and is started
 * through the fragment, whose host activity serves as its context.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.DepartmentActivity;

/**
     * 跳转到部门介绍
     */
    class DepartmentClick implements View.OnClickListener {
        final MyFragment fragment;

        DepartmentClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), DepartmentActivity.class);
            fragment.startActivity(intent);
        }
    }
