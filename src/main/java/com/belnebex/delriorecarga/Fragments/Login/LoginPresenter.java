/*
 * Entry point the login screen uses to start a login with a filled request.
 */
package com.belnebex.delriorecarga.Fragments.Login;

import model.LoginRequest;

interface LoginPresenter {

    void login(LoginRequest request);
}
