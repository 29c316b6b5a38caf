/*
 * Declares an empty class with no fields, methods or state.
 */
package gift.bigpanel;

public class ReservedStub {
}
