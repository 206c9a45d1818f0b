/*
 * Inflates frg_setting and routes all six rows to one handler. That handler picks a CommonUtils
 * call by the clicked view's id.
 */
package com.priberio.btnotifier.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseFragment;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.view.activity.IntroAct;
import com.priberio.btnotifier.view.activity.PolicyAct;

/**
 * Setting tab. Each row starts its screen or intent from the fragment's activity, since the
 * application context can't start an activity without a new task.
 */
public class SettingFrag extends BaseFragment {

    /**
     * The context argument is ignored. The activity is read at click time instead, so nothing
     * stored here can go stale.
     */
    public SettingFrag(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_setting, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick({R.id.tv_intro, R.id.tv_policy, R.id.tv_share, R.id.tv_rate, R.id.tv_more_app, R.id.tv_support})
    public void onViewClicked(View view) {
        // An id not listed in a case is ignored. The handler is attached only to the six ids in
        // the annotation, so each click matches one case. getActivity() is non-null while the row
        // is attached and clickable.
        switch (view.getId()) {
            case R.id.tv_intro:
                CommonUtils.openNewScreen(getActivity(), IntroAct.class);
                break;
            case R.id.tv_policy:
                CommonUtils.showPolicy(getActivity(), PolicyAct.class);
                break;
            case R.id.tv_share:
                CommonUtils.shareApp(getActivity());
                break;
            case R.id.tv_rate:
                CommonUtils.rateApp(getActivity());
                break;
            case R.id.tv_more_app:
                CommonUtils.moreApp(getActivity());
                break;
            case R.id.tv_support:
                CommonUtils.support(getActivity());
                break;
        }
    }
}
