/*
 * Hosts the Bluetooth scan screen. On create it builds a billing processor, a BluetoothManager
 * that starts scanning at once, and three fragments that share that manager, then shows the
 * scanner fragment. Manager callbacks for device updates and the end of a scan are passed on to
 * the fragments. Fragment callbacks move between the scanner, detail and detector views, with
 * currentTag telling which one is in front. Opening a device's detail needs the first-time flag or
 * the paid flag; without either, a billing dialog leads to a purchase through the billing
 * processor.
 */
package com.priberio.btnotifier.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.priberio.btnotifier.R;
import com.priberio.btnotifier.base.BaseActivity;
import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.manager.AdmodManager;
import com.priberio.btnotifier.manager.BluetoothManager;
import com.priberio.btnotifier.utils.BillingUtils;
import com.priberio.btnotifier.view.adapter.DevicesAdapter;
import com.priberio.btnotifier.view.dialog.BillingDialog;
import com.priberio.btnotifier.view.fragment.DetailFrag;
import com.priberio.btnotifier.view.fragment.DetectorFrag;
import com.priberio.btnotifier.view.fragment.ScanerFrag;

public class ScanAct extends BaseActivity implements
        BluetoothManager.ICallback,
        DevicesAdapter.ICallback,
        DetailFrag.ICallback,
        ScanerFrag.ICallback,
        BillingDialog.ICallback {
    /**
     * These tags are passed to addFragment and compared with currentTag in onBackPressed to tell
     * which screen is in front.
     */
    private static final String HOMG_TAG = "HOMG_TAG";
    private static final String DETAIL_TAG = "DETAIL_TAG";
    private static final String DETECTOR_TAG = "DETECTOR_TAG";

    private BluetoothManager manager;
    private ScanerFrag scanerFrag;
    private DetailFrag detailFrag;
    private DetectorFrag detectorFrag;

    //region Init Billing
    private final static String LICENSE_KEY = null;
    private final static String MERCHANT_ID = null;
    private static final String PRODUCT_ID = "com.themesms.notifierbt";
    /**
     * Created in initBilling during onCreate, so it exists before onActivityResult or onBilling
     * can run.
     */
    private BillingProcessor bp;
    private BillingDialog dialog;
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees every result first; only results it does not handle reach the
        // default activity handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView builds and wires the fragments again each time, so the system re-creates none.
        super.onCreate(null);
        setContentView(R.layout.activity_scan);

        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Called on each start of the activity, not only on creation.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION);


    }

    private void initView() {
        initBilling();

        // One manager, built on the application context, is shared by the scanner and detector
        // fragments. Scanning starts here before any fragment is shown, and results come back
        // through updateList and onScanDone.
        manager = new BluetoothManager(getApplicationContext());
        manager.setmCallback(this);
        manager.scanAllDevices();

        scanerFrag = new ScanerFrag(getApplicationContext());
        scanerFrag.setManager(manager, this);
        scanerFrag.setCallback(this);

        detailFrag = new DetailFrag(getApplicationContext());
        detailFrag.setCallback(this);

        detectorFrag = new DetectorFrag(manager);
        detectorFrag.setCallback(this);

        addDefaultFragment();
    }

    private void addDefaultFragment() {
        addFragment(scanerFrag, HOMG_TAG);
    }

    @Override
    public void onBackPressed() {
        // Leaving detail brings the scanner back and hides the detail content at once, then hides
        // its fragment 300 ms later. If a detector fragment is still attached, currentTag becomes
        // DETECTOR_TAG, so the next back press removes it too.
        if (currentTag.equals(DETAIL_TAG)) {
            addFragment(scanerFrag, HOMG_TAG);

            scanerFrag.showView();
            detailFrag.hideView();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideFragment(detailFrag);
                }
            }, 300);

            if (detectorFrag.isAdded())
                currentTag = DETECTOR_TAG;
        } else if (currentTag.equals(DETECTOR_TAG)) {
            // The detector is removed, not hidden, since onDetector makes a new one on the next
            // entry.
            addFragment(scanerFrag, HOMG_TAG);

            scanerFrag.showView();
            removeFragment(detectorFrag);
        } else super.onBackPressed();
    }

    @Override
    public void updateList(BluetoothDevices bluetoothDevices) {
        // Each update from the manager goes to both the list and the detail fragment, whether or
        // not the detail is on screen.
        scanerFrag.updateList(bluetoothDevices);

        detailFrag.updateDevice(bluetoothDevices);


    }

    @Override
    public void onScanDone() {
        // The end of a scan pass is reported to all three fragments.
        scanerFrag.scanDone();
        detailFrag.scanDone();
        detectorFrag.scanDone();
    }

    @Override
    public void onClickItem(BluetoothDevices bluetoothDevices) {
        // The first device opened is free, because the first-time flag is cleared below; later
        // opens need the paid flag set in onProductPurchased. For example, on a fresh install the
        // first tap opens the detail, and a second tap without a purchase shows the billing
        // dialog.
        if (BillingUtils.isFirstTime(this) || BillingUtils.isPayed(this)) {
            scanerFrag.hideView();
            addFragment(detailFrag, DETAIL_TAG);

            detailFrag.initDevice(bluetoothDevices);

            AdmodManager.loadInterialAds();

            scanerFrag.loadNative();

            BillingUtils.setFisrtTime(this, false);
        } else {
            // A new dialog is made for each blocked tap; the field keeps the latest one so
            // onProductPurchased can dismiss it.
            dialog = new BillingDialog(this);
            dialog.setCallback(this);
            dialog.show();
        }

    }

    @Override
    public void onBack() {
        // Back buttons in the fragments reuse the same screen switching as the system back key.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops scanning and unregisters with the same application context the manager was built
        // with.
        manager.stopScanDevices();
        manager.unRegister(getApplicationContext());
    }

    @Override
    public void continueScan() {
        manager.scanAllDevices();
    }

    @Override
    public void onDetector() {
        scanerFrag.hideView();

        // A fresh DetectorFrag replaces the one from initView on each entry, with the activity set
        // as its callback again.
        detectorFrag = new DetectorFrag(manager);
        detectorFrag.setCallback(this);
        addFragment(detectorFrag, DETECTOR_TAG);
    }

    private void initBilling() {
        // Of the four handlers, only the purchase one has a body: it records the paid flag that
        // onClickItem checks and closes the billing dialog if one was opened.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                BillingUtils.setPayed(ScanAct.this, true);

                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {

            }
        });
    }

    @Override
    public void onBilling() {
        // Called from the billing dialog. The purchase outcome returns through onActivityResult,
        // which passes it to bp.
        bp.purchase(this, PRODUCT_ID);
    }
}
