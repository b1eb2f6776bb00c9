/*
 * Subclasses add their payload; Gson fills these inherited fields by name and leaves status at 0
 * when it is absent.
 */
package com.NorsaRa.Models;

/** What every reply of the API server carries: its status (200 when it went through) and message. */
public class Base_Model {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
