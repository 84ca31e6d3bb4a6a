/*
 * Wires the five views of the login layout into Login's fields by id and clears them on unbind.
 */
package com.belnebex.delriorecarga.Fragments.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class Login_ViewBinding implements Unbinder {
    private Login target;

    public Login_ViewBinding(Login target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another class fails the binding
        // with an error naming the field.
        target.nip = Utils.findRequiredViewAsType(source, R.id.etNip, "field 'nip'", EditText.class);
        target.cte_id = Utils.findRequiredViewAsType(source, R.id.etUsuario, "field 'cte_id'", EditText.class);
        target.rlBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'rlBtnLogin'", RelativeLayout.class);
        target.tvBtnSend = Utils.findRequiredViewAsType(source, R.id.tvBtnSend, "field 'tvBtnSend'", TextView.class);
        target.txVersion = Utils.findRequiredViewAsType(source, R.id.txVersion, "field 'txVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        Login target = this.target;
        // Unbinding twice throws; Login's onDestroy calls it once for its single bind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nip = null;
        target.cte_id = null;
        target.rlBtnLogin = null;
        target.tvBtnSend = null;
        target.txVersion = null;
    }
}
