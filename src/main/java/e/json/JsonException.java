/*
 * Unchecked exception that wraps conversion and output failures in the JSON helpers.
 */
package e.json;

public class JsonException extends RuntimeException {

    public JsonException(String message){
        super(message);
    }

    public JsonException(String message, Throwable cause){
        super(message, cause);
    }
}
