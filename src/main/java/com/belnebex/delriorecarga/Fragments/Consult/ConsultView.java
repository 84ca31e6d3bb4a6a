/*
 * Screen side of the consult flow: loading state on and off, and display of the final message.
 */
package com.belnebex.delriorecarga.Fragments.Consult;

import android.content.Context;

public interface ConsultView {

    void hideLoading();

    void showLoading(Context context);

    void showResult(String msg, Context context);
}
