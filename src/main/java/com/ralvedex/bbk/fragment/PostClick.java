/*
 * Opens PostActivity on tap from NeighborhoodFragment, with the fragment's host activity as the
 * Intent context and the fragment starting it.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PostActivity;

/**
     * 跳转到发布
     */
    class PostClick implements View.OnClickListener{
        final NeighborhoodFragment fragment;
        PostClick(NeighborhoodFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), PostActivity.class));
        }
    }
