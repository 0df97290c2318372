/*
 * Base for skin elements: it holds an element's properties, its draw behaviour and its owning
 * skin, and links the draw behaviour back to itself on construction. Subclasses override the path
 * hooks to rewrite resource addresses inside their properties. The base versions do nothing,
 * return false, or return an empty list, so an element without file resources needs no overrides.
 * Elements compare by drawing order.
 */
package in.obbelio.customwidget.uccw.new_model.objects;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.databind.JsonMappingException;

import in.obbelio.customwidget.MyApplication;
import in.obbelio.customwidget.uccw.new_model.UccwSkin;
import in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour;
import in.obbelio.customwidget.uccw.new_model.properties.TextObjectProperties;
import in.obbelio.customwidget.uccw.new_model.properties.UccwObjectProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class UccwObject<P extends UccwObjectProperties, D extends DrawBehaviour>
        implements Comparable<UccwObject>  {

    private P properties;

    private D drawBehaviour;

    private UccwSkin skin;

    /**
     * This value is only stored and returned; nothing in this class computes it.
     */
    private int memoryUsage;

    public UccwObject(UccwSkin skin, P properties, D drawBehaviour) {
        this.skin = skin;
        this.properties = properties;
        this.drawBehaviour = drawBehaviour;
        // This call runs before any subclass constructor body, so the draw behaviour receives this
        // object early. A null drawBehaviour throws here.
        drawBehaviour.setUccwObject(this);
    }

    public UccwSkin getUccwSkin() {
        return skin;
    }

    public void setUccwSkin(UccwSkin skin) {
        this.skin = skin;
    }

    public void invalidate(Canvas canvas){
        // Drawing is delegated entirely to the draw behaviour, which receives the canvas
        // unchanged.
        getDrawBehaviour().draw(canvas);
    }

    public P getProperties() {
        return properties;
    }

    public D getDrawBehaviour() {
        return drawBehaviour;
    }

    @Override
    public int compareTo(@NonNull UccwObject other) {
        int otherId = other.getProperties().getDrawingOrder();
        // The sort is ascending by drawing order. For example, orders 3 and 5 give 3 - 5 = -2, so
        // the order-3 element sorts first.
        return getProperties().getDrawingOrder() - otherId;
    }


    public abstract void makeCorrectionsInProperties();

    public int getMemoryUsage() {
        return memoryUsage;
    }

    public void setMemoryUsage(int memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public List<String> getResourceAddresses(){
        // This is the default for elements without files. Subclasses append this list after their
        // own entries.
        return new ArrayList<>(0);
    }

    /**
     * This method should change only the first part of path (i.e. the dir)
     * and leave rest of the path same
     * @param destDir
     */
    public void changeResourcePathsTo(String destDir) {}

    public void addPrefixToResourcePath(String prePath) {}

    public boolean hasProperty(int id) {
        return false;
    }

    public void prepareForExport(){
        P properties = getProperties();
        // Only TextObjectProperties are affected, and only when the provider id is 51. Every other
        // element passes through unchanged.
        if (properties instanceof TextObjectProperties){
            TextObjectProperties textObjectProperties = (TextObjectProperties) properties;
            // provider id 51: text read from a custom file
            if (textObjectProperties.getTextProviderInfo().getId() == 51){
                textObjectProperties.setText("");
            }
        }
    }

    @Nullable
    public String asJsonString(){
        try {
            // Only the properties are serialised, not the skin or the draw behaviour. Any
            // IOException, including Jackson's generation and mapping errors, ends in a null
            // return, so callers must check for null.
            return MyApplication.getJacksonWriterWithPrettyPrint().writeValueAsString(getProperties());
        } catch (JsonGenerationException | JsonMappingException e) {

        } catch (IOException e) {
        }
        return null;
    }
}
