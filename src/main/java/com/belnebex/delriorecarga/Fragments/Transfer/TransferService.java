/*
 * Sends a transfer request asynchronously and reports its result text to a callback, together with
 * the caller's context.
 */
package com.belnebex.delriorecarga.Fragments.Transfer;

import android.content.Context;

import model.TransferRequest;

public interface TransferService {
    interface TransferCallback {
        void onResult(String result, Context context);
    }

    void requestTransfer(TransferRequest transferRequest, TransferCallback callback, Context context);
}
