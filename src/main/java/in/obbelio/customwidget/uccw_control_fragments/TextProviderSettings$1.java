/*
 * List operation that, when run, replaces the editor's fragment with the time fragment built from
 * the shared text properties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

final class TextProviderSettings$1 implements ListItem$Operation
{
    final TextProviderSettings settings;
    
    TextProviderSettings$1(final TextProviderSettings settings) {
        super();
        this.settings = settings;
    }
    
    @Override
    public final void doOp() {
        this.settings.activity.replaceFragment(ControlFragmentsFactory.getTimeFragment(this.settings.properties));
    }
}
