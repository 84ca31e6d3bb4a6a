package com.belnebex.delriorecarga.Fragments.Restore;

import android.content.Context;

import model.ResetPinRequest;

/**
 * Entry point the restore screen calls to submit a request.
 */
public interface RestorePresenter {

    void submitRestore(ResetPinRequest model, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();

}
