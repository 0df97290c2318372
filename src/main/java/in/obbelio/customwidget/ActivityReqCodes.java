/*
 * Declares the public interface ActivityReqCodes, which has no members.
 */
package in.obbelio.customwidget;

public interface ActivityReqCodes {
}
