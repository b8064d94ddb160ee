/*
 * Parses an advertisement response for PropertyFragment2. When the response has state "0000" and a
 * non-empty ad list, it stores that list in adList and calls setupViewFlow.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.bean.Advertisement;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

class Property2AdvertisementListener implements ResponseListener{
        final PropertyFragment2 fragment;
        Property2AdvertisementListener(PropertyFragment2 fragment){
            this.fragment=fragment;
        }
        @Override
        public void onResponse(String response) {
            Log.i("TAG", response);
            Advertisement advertisement;
                advertisement = ZDevBeanUtils.jsonToBean(response, Advertisement.class);

            if(advertisement!=null){
                // The data null check keeps an absent list from reaching size(); empty or failed
                // responses leave adList unchanged and skip setupViewFlow.
                if(advertisement.header.state.equals("0000") && advertisement.data != null){
                   if(advertisement.data.size()>0) {
                       fragment.adList=advertisement.data;
                       fragment.setupViewFlow();
                   }
                }
            }

        }

        @Override
        public void onFinish() {

        }
    }
