/*
 * Carries the client id and NIP of a login. Each can be read under two names: getUser and
 * getClientId return the same field, and so do getPassword and getNip.
 */
package model;

/**
 * A login (message 20): client id and NIP. RechargeClient reads it by its getters.
 */
public class LoginRequest {

    private String clientId;
    private String nip;
    private String status;
    private String deviceId;

    public String getUser() {
        return clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPassword() {
        return nip;
    }

    public String getNip() {
        return nip;
    }

    public void setNip(String nip) {
        this.nip = nip;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No setter assigns deviceId, so it stays null.
     */
    public String getDeviceId() {
        return deviceId;
    }
}
