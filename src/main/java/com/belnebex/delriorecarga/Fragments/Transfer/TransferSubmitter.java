package com.belnebex.delriorecarga.Fragments.Transfer;

import android.content.Context;

import model.TransferRequest;

public interface TransferSubmitter {
    void submitTransfer(TransferRequest transferRequest, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();
}
