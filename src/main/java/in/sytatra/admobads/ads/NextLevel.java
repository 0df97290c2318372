/*
 * A single no-argument action that AdDisplay runs when moving on.
 */
package in.sytatra.admobads.ads;

public interface NextLevel {
    void execute();
}
