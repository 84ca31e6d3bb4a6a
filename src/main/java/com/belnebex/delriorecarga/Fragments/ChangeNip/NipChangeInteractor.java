/*
 * Contract for starting a NIP change; the outcome text arrives later through ResultCallback,
 * together with the context given.
 */
package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.content.Context;

import model.ChangeNipRequest;

public interface NipChangeInteractor {

        interface ResultCallback{

            void onResult(String returnMessage, Context context);
        }

        void requestChange(ChangeNipRequest changeNipRequest, ResultCallback resultCallback, Context context);
}
