/*
 * Main screen with a bottom navigation bar that swaps three fragments (devices, history, settings)
 * into the content area. onCreate binds the views and calls AdmodManager.init with the application
 * context. It then creates the three fragments once, shows the devices one and registers the
 * activity as the bar's listener. Selected positions reach selectItemBottom, which maps them to
 * replaceFragment calls. The location permission is requested on each start.
 */
package com.priberio.btnotifier.view.activity;

import android.Manifest;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseActivity;
import com.priberio.btnotifier.manager.AdmodManager;
import com.priberio.btnotifier.view.fragment.DevicesFrag;
import com.priberio.btnotifier.view.fragment.HistoryFrag;
import com.priberio.btnotifier.view.fragment.SettingFrag;

import it.sephiroth.android.library.bottomnavigation.BottomNavigation;

public class MainAct extends BaseActivity {
    @BindView(R.id.bottomNavigation)
    BottomNavigation bottomNavigation;
    /**
     * These positions must follow the order of the bar's menu items, because selectItemBottom maps
     * them directly.
     */
    private static final int ITEM_DEVICE = 0;
    private static final int ITEM_HISTORY = 1;
    private static final int ITEM_SETTING = 2;

    private DevicesFrag deviceFrg;
    private HistoryFrag historyFrag;
    private SettingFrag settingFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AdmodManager.init(getApplicationContext());
        initView();
        addEvent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Called on every onStart rather than once in onCreate, so it runs again whenever the
        // screen comes back to the foreground.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void addEvent() {
        bottomNavigation.setMenuItemSelectionListener(this);
    }

    private void initView() {
        // The fragments are created once and reused, so switching tabs shows the same instances
        // rather than new ones.
        deviceFrg =  new DevicesFrag();
        historyFrag = new HistoryFrag();
        settingFrag = new SettingFrag(getApplicationContext());
        replaceFragment(deviceFrg);
    }

    @Override
    protected void selectItemBottom(int position) {
        // Any other position matches no case and changes nothing.
        switch (position){
            case ITEM_DEVICE:
                excuteDevice();
                break;
            case ITEM_HISTORY:
                excuteHistory();
                break;
            case ITEM_SETTING:
                excuteSetting();
                break;
        }
    }

    private void excuteSetting() {
        replaceFragment(settingFrag);
    }

    private void excuteHistory() {
        replaceFragment(historyFrag);
    }

    private void excuteDevice() {
        replaceFragment(deviceFrg);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with backInFirstScreen.
        backInFirstScreen();
    }
}
