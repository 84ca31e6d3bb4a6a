/*
 * Contract for running a consult in the background and handing back one text result, together with
 * the caller's context, through the callback.
 */
package com.belnebex.delriorecarga.Fragments.Consult;

import android.content.Context;

import model.ConsultRequest;

public interface ConsultInteractor {

    void consult(ConsultRequest request,
                 ConsultInteractorCallback callback,
                 Context context);

    interface ConsultInteractorCallback {

        void onResult(String result,
                      Context context);
    }
}
