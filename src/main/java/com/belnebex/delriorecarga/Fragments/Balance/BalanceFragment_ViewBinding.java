/*
 * Ties the fragment's three annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks each one up as a required view of the stated
 * type, so a missing id or a wrong type fails at bind time. unbind drops its target reference
 * first and throws if called a second time.
 */
package com.belnebex.delriorecarga.Fragments.Balance;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class BalanceFragment_ViewBinding implements Unbinder {
    private BalanceFragment target;

    @UiThread
    public BalanceFragment_ViewBinding(BalanceFragment target, View source) {
        this.target = target;

        target.nip = Utils.findRequiredViewAsType(source, R.id.etBalance, "field 'nip'", EditText.class);
        target.rlBtnBalance = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnBalance'", RelativeLayout.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BalanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nip = null;
        target.rlBtnBalance = null;
        target.tvBtnSend = null;
    }
}
