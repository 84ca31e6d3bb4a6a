package com.belnebex.delriorecarga.Fragments.Transfer;

import android.content.Context;

import model.TransferRequest;

public interface TransferSubmitter {
    void submitTransfer(TransferRequest transferRequest, Context context);
}
