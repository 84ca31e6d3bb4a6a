package com.belnebex.delriorecarga.Fragments.Consult;

import android.content.Context;

import model.ConsultRequest;

/**
 * Called by the view to start a consult. The context is passed through to the result.
 */
public interface ConsultPresenter {

    void consult(ConsultRequest request, Context context);

    /**
     * Drops the view, so that a result coming after its screen is gone shows nothing.
     */
    void detachView();
}
