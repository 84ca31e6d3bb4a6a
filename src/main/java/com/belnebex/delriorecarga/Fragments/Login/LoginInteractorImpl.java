/*
 * Sends a login on a new thread and delivers the reply, split on '|', to the callback on the main
 * thread. sendRequest catches its own failures and returns a one-element array holding an empty
 * string, so a failed request reaches onSuccess rather than onError. handleError runs only when
 * something outside sendRequest fails, and then reports a fixed message.
 */
package com.belnebex.delriorecarga.Fragments.Login;

import android.util.Log;

import androidx.fragment.app.Fragment;

import model.LoginRequest;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.recarga.RechargeClient;

public class LoginInteractorImpl extends Fragment implements LoginInteractor {

    private Subscription subscription;

    private Observable<String[]> createObservable(LoginRequest request) {
        return Observable.create(subscriber -> executeRequest(request, subscriber));
    }

    private void executeRequest(LoginRequest request, Subscriber<? super String[]> subscriber) {
        try {
            subscriber.onNext(sendRequest(request));
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            // Runs after success or failure and ends the subscription once the single value is
            // out.
            subscriber.unsubscribe();
        }
    }

    private static void handleError(LoginInteractorCallback callback, Throwable e) {
        Log.e("GetLogin", e.getMessage());
        callback.onError("Ocurrió un error");
    }

    @Override
    public void onDestroyView() {

        subscription.unsubscribe();

        super.onDestroyView();
    }

    public String[] sendRequest(LoginRequest request) {

        String respuesta;
        // Returned unchanged when the request or the split throws, which gives callers an array of
        // length one.
        String[] fields = {""};

        try {

            RechargeClient client = new RechargeClient();

            respuesta = client.send(request, RechargeClient.TransactionType.Login);

            // Trailing empty fields are dropped by split, so "00|ok|1|ops|" yields four elements.
            fields = respuesta.split("\\|");

        } catch (Exception e) {

            Log.d("Name: ", e.toString());
        }

        return fields;
    }

    @Override
    public void login(LoginRequest request,
                      LoginInteractorCallback callback) {

        subscription = createObservable(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::onSuccess,
                        e -> handleError(callback, e)
                );
    }
}
