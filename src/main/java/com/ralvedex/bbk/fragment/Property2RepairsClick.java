/*
 * Opens RepairsActivity on tap from PropertyFragment2 with a plain Intent; RepairsClick opens the
 * same screen from PropertyFragment, and neither passes extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.RepairsActivity;

    /**
     * 跳转到物业报修
     */
    class Property2RepairsClick implements View.OnClickListener{
        final PropertyFragment2 fragment;

        Property2RepairsClick(PropertyFragment2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(fragment.getActivity(), RepairsActivity.class);
            fragment.startActivity(intent);
        }
    }
