/*
 * List operation that, when run, replaces the editor's current fragment with the shadow fragment
 * the factory builds from the series' secondary shadow object.
 */
package in.obbelio.customwidget.uccw_control_fragments;

final class TextObjectSeriesPropertiesFragment$4 implements ListItem$Operation
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$4(final TextObjectSeriesPropertiesFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void doOp() {
        this.fragment.getEditorActivity().replaceFragment(ControlFragmentsFactory.getShadowFragment(this.fragment.seriesProperties.getSecondaryShadow()));
    }
}
