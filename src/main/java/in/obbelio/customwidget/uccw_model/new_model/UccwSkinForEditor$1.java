/*
 * Declares a package-private Runnable in the new_model package.
 */
package in.obbelio.customwidget.uccw_model.new_model;

class UccwSkinForEditor$1 implements Runnable {
   @Override
   public void run() {
      throw null;
   }
}
