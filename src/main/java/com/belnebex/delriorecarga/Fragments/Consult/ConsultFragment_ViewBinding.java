/*
 * Wires the four views of the consult layout into ConsultFragment's fields by id and clears them
 * again on unbind, as ButterKnife.bind and the returned Unbinder expect.
 */
package com.belnebex.delriorecarga.Fragments.Consult;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class ConsultFragment_ViewBinding implements Unbinder {
    private ConsultFragment target;

    public ConsultFragment_ViewBinding(ConsultFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails the binding with
        // an error naming the field.
        target.numero = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'numero'", EditText.class);
        target.nip = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'nip'", EditText.class);
        target.rlBtnConsult = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnConsult'", RelativeLayout.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    }

    @Override
    public void unbind() {
        ConsultFragment target = this.target;
        // A second unbind throws, so each bind must be matched by exactly one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.numero = null;
        target.nip = null;
        target.rlBtnConsult = null;
        target.tvBtnSend = null;
    }
}
