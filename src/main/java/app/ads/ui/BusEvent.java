/*
 * Event for the app's bus: an int code plus an optional payload, which is null when only the code
 * is given.
 */
package app.ads.ui;

public class BusEvent<T> {
    private final int code;
    private T data;

    public BusEvent(int code) {
        this.code = code;
    }

    public BusEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
