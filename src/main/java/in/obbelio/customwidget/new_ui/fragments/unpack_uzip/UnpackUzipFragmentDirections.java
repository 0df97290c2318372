package in.obbelio.customwidget.new_ui.fragments.unpack_uzip;

@SuppressWarnings("ALL")
public class UnpackUzipFragmentDirections {
}
