/*
 * Do-nothing NextLevel, usable where an action is required but none should run.
 */
package in.sytatra.admobads.ads;

public class NullNextLevel implements NextLevel {
    @Override
    public void execute() {

    }
}
