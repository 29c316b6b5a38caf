/*
 * Declares an empty class with no fields or methods.
 */
package app.util.text2;

public class AccountInfo {
}
