/*
 * Ties the fragment's five annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks each one up as a required view of the stated
 * type, so a missing id or a wrong type fails at bind time rather than later.
 */
package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class ChangeNipFragment_ViewBinding implements Unbinder {
    private ChangeNipFragment target;

    @UiThread
    public ChangeNipFragment_ViewBinding(ChangeNipFragment target, View source) {
        this.target = target;

        target.nipActual = Utils.findRequiredViewAsType(source, R.id.etNipCurrent, "field 'nipActual'", EditText.class);
        target.nipNuevo = Utils.findRequiredViewAsType(source, R.id.etNipNew, "field 'nipNuevo'", EditText.class);
        target.nipConfirmar = Utils.findRequiredViewAsType(source, R.id.etNipConfirm, "field 'nipConfirmar'", EditText.class);
        target.rlBtnChange = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnChange'", RelativeLayout.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChangeNipFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind may run only once for
        // each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nipActual = null;
        target.nipNuevo = null;
        target.nipConfirmar = null;
        target.rlBtnChange = null;
        target.tvBtnSend = null;
    }
}
