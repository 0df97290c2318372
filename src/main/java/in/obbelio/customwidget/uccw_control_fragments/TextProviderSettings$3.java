/*
 * List operation that, when run, replaces the editor's fragment with the one getGmailFragment
 * builds from the shared text properties.
 */
package in.obbelio.customwidget.uccw_control_fragments;

final class TextProviderSettings$3 implements ListItem$Operation
{
    final TextProviderSettings settings;
    
    TextProviderSettings$3(final TextProviderSettings settings) {
        super();
        this.settings = settings;
    }
    
    @Override
    public final void doOp() {
        this.settings.activity.replaceFragment(ControlFragmentsFactory.getGmailFragment(this.settings.properties));
    }
}
