/*
 * Builds a tree of widget objects: the constructor turns each entry of the properties' child list
 * into an object through UccwObjectFactory, keeping list order. Corrections and resource path
 * edits are passed down to every child. getProperties rebuilds the child list from the children's
 * current properties, so what it returns reflects changes made to the children after construction.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.CompoundObjectDrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.CompoundObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;

import java.util.ArrayList;
import java.util.List;

public class CompoundObject extends
        UccwObject<CompoundObjectProperties, CompoundObjectDrawBehaviour> {

    private List<UccwObject> children;

    public CompoundObject(UccwSkin uccwSkin, CompoundObjectProperties properties,
                          CompoundObjectDrawBehaviour drawBehaviour) {
        super(uccwSkin, properties, drawBehaviour);
        // The list is presized to the number of child entries, and each child is built with this
        // object's skin.
        children = new ArrayList<UccwObject>(properties.getObjectPropertiesList().size());
        for(UccwObjectProperties childProperties : properties.getObjectPropertiesList()){
            children.add(UccwObjectFactory.getUccwObject(getUccwSkin(), childProperties));
        }
    }

    /**
     * Recursively calls makeCorrectionsInProperties() of children objects
     */
    @Override
    public void makeCorrectionsInProperties() {
        for(UccwObject uccwObject : children){
            uccwObject.makeCorrectionsInProperties();
        }
    }

    @Override
    public void changeResourcePathsTo(String path) {
        for(UccwObject uccwObject : children){
            uccwObject.changeResourcePathsTo(path);
        }
    }

    @Override
    public void addPrefixToResourcePath(String prefix) {
        for(UccwObject uccwObject : children){
            uccwObject.addPrefixToResourcePath(prefix);
        }
    }

    @Override
    public List<String> getResourceAddresses() {
        List<String> addresses = new ArrayList<String>();
        for(UccwObject uccwObject : children){
            addresses.addAll(uccwObject.getResourceAddresses());
        }
        // Children's addresses come first, followed by the compound's own from the superclass.
        addresses.addAll(super.getResourceAddresses());
        return addresses;
    }

    /**
     * Returns the field itself, not a copy; the editor fragment passes it to the edit-objects
     * screen, so any change made through that list alters this object's children.
     */
    public List<UccwObject> getChildren() {
        return children;
    }

    @Override
    public CompoundObjectProperties getProperties() {
        CompoundObjectProperties compoundObjectPropertiesCopy = super.getProperties();
        List<UccwObjectProperties> objectPropertiesList =
                new ArrayList<UccwObjectProperties>(children.size());
        for(UccwObject object : children){
            objectPropertiesList.add(object.getProperties());
        }
        // Replaces whatever list the properties held with one built from the live children.
        compoundObjectPropertiesCopy.setObjectPropertiesList(objectPropertiesList);
        return compoundObjectPropertiesCopy;
    }
}
