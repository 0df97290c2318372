/*
 * List operation that, when run, replaces the editor's fragment with the date fragment built from
 * the shared text properties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

final class TextProviderSettings$2 implements ListItem$Operation
{
    final TextProviderSettings settings;
    
    TextProviderSettings$2(final TextProviderSettings settings) {
        super();
        this.settings = settings;
    }
    
    @Override
    public final void doOp() {
        this.settings.activity.replaceFragment(ControlFragmentsFactory.getDateFragment(this.settings.properties));
    }
}
