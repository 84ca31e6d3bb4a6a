/*
 * Declares the asynchronous NIP reset; its result text comes back through RestoreResultListener
 * together with the caller's context.
 */
package com.belnebex.delriorecarga.Fragments.Restore;

import android.content.Context;

import model.ResetPinRequest;

public interface RestoreService {

    interface RestoreResultListener {
        void onRestoreResult(String result, Context context);
    }

    void restoreNip(ResetPinRequest model, RestoreResultListener listener, Context context);

}
