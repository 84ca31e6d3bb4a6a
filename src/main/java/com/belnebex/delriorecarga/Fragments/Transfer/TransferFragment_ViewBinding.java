/*
 * Generated ButterKnife binder for TransferFragment. The constructor finds the three inputs, the
 * send-button container and its label in the inflated view and stores them in the fragment's
 * fields. unbind nulls those fields so the old view can be collected. It can be unbound once only.
 */
package com.belnebex.delriorecarga.Fragments.Transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class TransferFragment_ViewBinding implements Unbinder {
    private TransferFragment target;

    public TransferFragment_ViewBinding(TransferFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all five views.
        target.traspasarA = Utils.findRequiredViewAsType(source, R.id.etTransfer, "field 'traspasarA'", EditText.class);
        target.monto = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'monto'", EditText.class);
        target.nip = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'nip'", EditText.class);
        target.rlBtnTrans = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnTrans'", RelativeLayout.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferFragment target = this.target;
        // Because target is cleared right after this check, a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.traspasarA = null;
        target.monto = null;
        target.nip = null;
        target.rlBtnTrans = null;
        target.tvBtnSend = null;
    }
}
