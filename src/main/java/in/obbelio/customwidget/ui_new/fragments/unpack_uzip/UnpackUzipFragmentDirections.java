/*
 * Offers no navigation actions; only an empty public constructor is declared here.
 */
package in.obbelio.customwidget.ui_new.fragments.unpack_uzip;

@SuppressWarnings("unused")
public class UnpackUzipFragmentDirections {
  public UnpackUzipFragmentDirections() {
  }
}
