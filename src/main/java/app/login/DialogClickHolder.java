/*
 * Declares an empty final class with no fields or methods.
 */
package app.login;

public final class DialogClickHolder {
}
