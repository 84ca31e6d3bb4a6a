/*
 * Contract for running an unlock request and reporting its result message, with the context,
 * through UnlockCallback.
 */
package com.belnebex.delriorecarga.Fragments.Unlock;

import android.content.Context;

import model.UnlockRequest;

public interface UnlockService {
    void unlock(UnlockRequest request, UnlockCallback callback, Context context);

    interface UnlockCallback {
        void onResult(String msg, Context context);
    }
}
