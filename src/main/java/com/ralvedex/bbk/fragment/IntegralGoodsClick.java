/*
 * Opens IntegralGoodsActivity on tap from MainFragment, with the fragment supplying the Intent's
 * context and launching it; no extras are set.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.IntegralGoodsActivity;

/**
     * 跳转到积分兑换
     */
    class IntegralGoodsClick implements View.OnClickListener{
        final MainFragment fragment;
        IntegralGoodsClick(MainFragment fragment){
            this.fragment=fragment;
        }
        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(),IntegralGoodsActivity.class));
        }
    }
