/*
 * Pairs a tag string with a message string in public, freely writable fields.
 */
package cn.fenvonor.uv.event;

public class ErrorMessageDataEvent {
    public String errorTag;
    public String message;

    public ErrorMessageDataEvent(String errorTag, String msg) {
        this.errorTag = errorTag;
        this.message = msg;
    }

}
