/*
 * Contract for sending a login in the background and reporting either the reply split into fields
 * or an error message.
 */
package com.belnebex.delriorecarga.Fragments.Login;

import model.LoginRequest;

interface LoginInteractor {

    void login(LoginRequest request, LoginInteractorCallback callback);

    interface LoginInteractorCallback {

        void onError(String msg);

        void onSuccess(String[] response);
    }
}
