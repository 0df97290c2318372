package in.obbelio.customwidget.uccw_model.new_model.objects;

/**
 * Empty holder class whose only member is an empty nested interface, Type.
 */
public class UccwObjectSelectorItem {


    public interface Type {

    }
}
