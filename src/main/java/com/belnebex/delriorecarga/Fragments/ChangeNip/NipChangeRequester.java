package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.content.Context;

import model.ChangeNipRequest;

/**
 * Entry point the view uses to submit a NIP change.
 */
public interface NipChangeRequester {

    void sendRequest(ChangeNipRequest request, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();
}
