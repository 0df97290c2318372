/*
 * Declares a package-private Runnable with no fields and a single run method.
 */
package in.obbelio.customwidget.uccw_skins_helper;

class ColorsCacheTask implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
