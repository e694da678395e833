/*
 * Result carrying a class descriptor payload, a scope detail, a message and an error flag.
 */
package unnamed;

public interface ResultWrapper {
    ClassDescriptor getPayload();

    ClassScope getDetail();

    String getMessage();

    boolean isError();
}
