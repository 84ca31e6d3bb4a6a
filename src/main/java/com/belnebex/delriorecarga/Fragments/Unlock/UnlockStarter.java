package com.belnebex.delriorecarga.Fragments.Unlock;

import android.content.Context;

import model.UnlockRequest;

/**
 * Entry point the view uses to start an unlock with a filled request.
 */
public interface UnlockStarter {
    void startUnlock(UnlockRequest request, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();
}
