/*
 * Sends the NIP change request off the main thread and turns the '|'-separated reply into a
 * message on the main thread. requestChange builds an Observable whose runRequest sends the
 * request on a new thread, emits the split reply and completes; deliverResult then picks the
 * message and, on code "00", saves the expired flag as "N" before calling back. Exceptions while
 * sending are caught in executeRequest, so the callback normally gets a message even when the
 * request fails; handleError covers errors raised inside the Observable itself.
 */
package com.belnebex.delriorecarga.Fragments.ChangeNip;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.recarga.RechargeClient;
import app.util.PreferenceStore;
import model.ChangeNipRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NipChangeFetcher extends Fragment implements NipChangeInteractor {

     /**
      * Holds the running request so onDestroyView can unsubscribe it; only requestChange sets it.
      */
     private Subscription subscription;

     private Observable<String[]> createObservable(final ChangeNipRequest changeNipRequest) {
         return Observable.create(subscriber -> runRequest(changeNipRequest, subscriber));
     }

     private String[] executeRequest(ChangeNipRequest request) {
         // Returned when sending or splitting throws: a one-field array with an empty code, which
         // deliverResult turns into the generic error.
         String[] response = {""};

         try {
             response = new RechargeClient()
                     .send(request, RechargeClient.TransactionType.CambiarNip).split("\\|");
         } catch (Exception ex) {
             Log.d("Name: ", ex.toString());
         }

         return response;
     }

     private void runRequest(ChangeNipRequest changeNipRequest, Subscriber subscriber) {
         try {
             subscriber.onNext(executeRequest(changeNipRequest));
             subscriber.onCompleted();
         } catch (Exception ex) {
             subscriber.onError(ex);
         } finally {
             // Runs after completion or error, so the subscriber is unsubscribed once emission has
             // finished either way.
             subscriber.unsubscribe();
         }
     }

    @Override
    public void onDestroyView() {
        subscription.unsubscribe();
        super.onDestroyView();
    }

    private static void deliverResult(Context context, ResultCallback resultCallback, final String[] response) {
        // For example, "00|..." gives the success text, while "05|msg" shows "msg" and a lone "05"
        // the generic error.
        String returnMessage = response[0].equals("00") ? "Cambio de NIP exitoso"
                : response.length > 1 ? response[1] : "Ocurrió un error";

        // A successful change clears the expired-NIP flag
        if (response[0].equals("00"))
            new PreferenceStore().save("preferencesDelRioRecarga", "expirado", "N", PreferenceStore.ValueType.StringVal, (Activity) context);

        resultCallback.onResult(returnMessage, context);
    }

    /**
     * The error is logged and the generic message delivered, so the screen's progress ends.
     */
    private static void handleError(Context context, ResultCallback resultCallback, Throwable throwable) {
        Log.d("ChangeNip", throwable.getMessage());
        resultCallback.onResult("Ocurrió un error", context);
    }

    @Override
    public void requestChange(ChangeNipRequest changeNipRequest,
                              final ResultCallback resultCallback, final Context context) {
        // subscribeOn runs runRequest on a new thread, and observeOn moves deliverResult and
        // handleError to the main thread, where the callback goes on to touch views.
        subscription = createObservable(changeNipRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> deliverResult(context, resultCallback, response)
                        , throwable -> handleError(context, resultCallback, throwable));
    }
}
