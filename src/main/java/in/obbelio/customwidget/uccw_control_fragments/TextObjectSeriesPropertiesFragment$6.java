/*
 * List operation that, when run, replaces the editor's current fragment with the fonts fragment
 * the factory builds from the series' secondary font.
 */
package in.obbelio.customwidget.uccw_control_fragments;

final class TextObjectSeriesPropertiesFragment$6 implements ListItem$Operation
{
    final TextObjectSeriesPropertiesFragment fragment;
    
    TextObjectSeriesPropertiesFragment$6(final TextObjectSeriesPropertiesFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final void doOp() {
        this.fragment.getEditorActivity().replaceFragment(ControlFragmentsFactory.getFontsFragment(this.fragment.seriesProperties.getSecondaryFont()));
    }
}
