/*
 * Carries a NIP change: the client id, the current NIP and the new NIP. RechargeClient reads them
 * through getUser, getCurrentNip and getNewNip, and the test frames them in that order after code
 * 30, as "30|1001|4321|9876|null".
 */
package model;

/**
 * A NIP change (message 30). RechargeClient reads it by its getters.
 */
public class ChangeNipRequest {

    private String clientId;
    private String currentNip;
    private String newNip;
    private String type;
    private String deviceId;

    public String getUser() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCurrentNip() {
        return currentNip;
    }

    public void setCurrentNip(String currentNip) {
        this.currentNip = currentNip;
    }

    public String getNewNip() {
        return newNip;
    }

    public void setNewNip(String newNip) {
        this.newNip = newNip;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * No setter assigns deviceId, so it stays null; the test shows it framed as the last field,
     * "null".
     */
    public String getDeviceId() {
        return deviceId;
    }
}
