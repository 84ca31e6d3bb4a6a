package model;

/**
 * One air-time amount of a carrier, as the catalog gives it: three-digit pesos, such as "050".
 */
public class Amount {

    private final String value;

    public Amount(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
