package com.priberio.btnotifier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priberio.btnotifier.R;

/**
 * Offers the purchase once the free device detail is used. The buy button asks the callback to
 * start the purchase; the dialog stays until the caller dismisses it.
 */
public class BillingDialog extends Dialog {
    private ICallback callback;

    public interface ICallback {
        void onBilling();
    }

    public BillingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_billing);
        ButterKnife.bind(this);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.bt_buy)
    public void onViewClicked() {
        callback.onBilling();
    }
}
