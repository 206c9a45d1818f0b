/*
 * Intro screen that shows the SectionsPagerAdapter pages in a ViewPager; the skip button leaves
 * through onBackPressed.
 */
package com.priberio.btnotifier.view.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseActivity;
import com.priberio.btnotifier.view.adapter.SectionsPagerAdapter;

public class IntroAct extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout; initView then relies on viewPager being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The activity's own support FragmentManager hosts the page fragments.
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @OnClick(R.id.btnSkip)
    public void onViewClicked() {
        onBackPressed();
    }
}
