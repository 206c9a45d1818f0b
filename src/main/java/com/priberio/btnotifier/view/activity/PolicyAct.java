/*
 * Policy screen. It sets the title, loads the asset "policy.txt", renders it as HTML in tvPolicy
 * and places a banner in frAds through AdmodManager.loadBanner. The back button calls
 * onBackPressed.
 */
package com.priberio.btnotifier.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.manager.AdmodManager;
import com.priberio.btnotifier.utils.CommonUtils;

public class PolicyAct extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.fr_ads)
    FrameLayout frAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.txt_private_policy);
        tvTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
        // getJsonFromFile returns an empty string when the asset can't be read, and the text view
        // is then left blank.
        String json = CommonUtils.getJsonFromFile(this,"policy.txt");
        // The asset is parsed as HTML, so its tags format the text instead of showing as written.
        tvPolicy.setText(Html.fromHtml(json));
        AdmodManager.loadBanner(this,frAds);
    }

    @OnClick(R.id.bt_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
