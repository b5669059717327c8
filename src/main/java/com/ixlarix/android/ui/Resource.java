/*
 * Immutable state that view models publish through LiveData. Loading carries nothing, success
 * carries the data, which may itself be null, and error carries only a message.
 */
package com.ixlarix.android.ui;

public class Resource<T> {

    public enum Status { LOADING, ERROR, SUCCESS }

    private final Status status;
    private final T data;
    private final String message;

    /**
     * Private, so the three factory methods are the only way to pair a status with its fields.
     */
    private Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Status.LOADING, null, null);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, null, message);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
