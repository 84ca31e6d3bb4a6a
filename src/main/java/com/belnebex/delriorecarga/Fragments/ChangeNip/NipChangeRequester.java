package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.content.Context;

import model.ChangeNipRequest;

/**
 * Entry point the view uses to submit a NIP change.
 */
public interface NipChangeRequester {

    void sendRequest(ChangeNipRequest request, Context context);
}
