/*
 * Logs the user out from MyFragment and then sends them to LoginActivity. The AppContext singleton
 * is fetched at click time, so the null check and the clear both act on the shared login state
 * held there, and the login screen is started through the fragment afterwards.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.app.AppContext;

/**
     * 退出登录
     */
    class LogoutClick implements View.OnClickListener {
        final MyFragment fragment;

        LogoutClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            AppContext appContext = (AppContext) AppContext.getInstance();
            // clearLoginData runs only when a user is present. The login screen opens either way.
            if(appContext.loginUser!=null){
                appContext.clearLoginData();
            }
            fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        }
    }
