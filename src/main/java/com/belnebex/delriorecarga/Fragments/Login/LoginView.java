/*
 * Callbacks the login screen supplies for its loading state, its messages and the split reply.
 */
package com.belnebex.delriorecarga.Fragments.Login;

interface LoginView {

    void hideLoading();

    void showLoading();

    void showMessage(String msg);

    void onLoginResponse(String[] response);
}
