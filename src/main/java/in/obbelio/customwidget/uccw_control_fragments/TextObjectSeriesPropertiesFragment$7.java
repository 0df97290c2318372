/*
 * List operation that, when run, replaces the editor's current fragment with the series-effect
 * fragment the factory builds from the series effect properties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

final class TextObjectSeriesPropertiesFragment$7 implements ListItem$Operation
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$7(final TextObjectSeriesPropertiesFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void doOp() {
        this.fragment.getEditorActivity().replaceFragment(ControlFragmentsFactory.getSeriesEffectFragment(this.fragment.seriesProperties.getSeriesEffectProperties()));
    }
}
