/*
 * Screen-side calls the presenter makes around a NIP change request.
 */
package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.content.Context;

public interface NipChangeView {

    void hideProgress();

    void showProgress(Context context);

    void showMessage(String message, Context context);

}
