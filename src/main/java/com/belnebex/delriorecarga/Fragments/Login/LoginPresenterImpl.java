/*
 * Links the Login activity to LoginInteractorImpl. A login starts only while a view is attached,
 * and each reply or error first hides loading and then goes to the view. Unlike the consult
 * presenter, it sends no request without a view.
 */
package com.belnebex.delriorecarga.Fragments.Login;

import model.LoginRequest;

class LoginPresenterImpl implements LoginPresenter, LoginInteractor.LoginInteractorCallback {

    private LoginView view;
    private LoginInteractor interactor;

    LoginPresenterImpl(LoginView view) {

        this.view = view;
        this.interactor = new LoginInteractorImpl();
    }

    @Override
    public void onSuccess(String[] response) {

        if (view != null) {

            view.hideLoading();

            view.onLoginResponse(response);
        }
    }

    @Override
    public void onError(String msg) {

        if (view != null) {

            view.hideLoading();

            view.showMessage(msg);
        }
    }

    @Override
    public void login(LoginRequest request) {

        if (view != null) {

            view.showLoading();

            interactor.login(request, this);
        }
    }
}
