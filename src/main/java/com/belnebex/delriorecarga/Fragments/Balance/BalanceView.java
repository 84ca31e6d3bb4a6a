/*
 * Screen-side calls the presenter makes around a balance query.
 */
package com.belnebex.delriorecarga.Fragments.Balance;

import android.content.Context;

public interface BalanceView {

    void hideProgress();

    void showProgress(Context context);

    void showMessage(String message, Context context);

}
