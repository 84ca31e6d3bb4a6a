/*
 * Generated ButterKnife binder for SubMenuFragment. The constructor looks up the four carrier
 * buttons in the inflated view and stores them in the fragment's fields, and unbind clears them
 * again. It can be unbound once only.
 */
package com.belnebex.delriorecarga.Fragments.SubMenu;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnebex.delriorecarga.R;

public class SubMenuFragment_ViewBinding implements Unbinder {
    private SubMenuFragment target;

    public SubMenuFragment_ViewBinding(SubMenuFragment target, View source) {
        this.target = target;

        // Throws, with a message naming the field, if the layout lacks this id or the view there
        // is not a Button.
        target.btnMovistar = Utils.findRequiredViewAsType(source, R.id.btnMovistar, "field 'btnMovistar'", Button.class);
        target.btnIusacell = Utils.findRequiredViewAsType(source, R.id.btnIusacell, "field 'btnIusacell'", Button.class);
        target.btnNextel = Utils.findRequiredViewAsType(source, R.id.btnNextel, "field 'btnNextel'", Button.class);
        target.btnUnefon = Utils.findRequiredViewAsType(source, R.id.btnUnefon, "field 'btnUnefon'", Button.class);
    }

    @Override
    public void unbind() {
        SubMenuFragment target = this.target;
        // Because target is cleared right after this check, a second unbind call throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnMovistar = null;
        target.btnIusacell = null;
        target.btnNextel = null;
        target.btnUnefon = null;
    }
}
