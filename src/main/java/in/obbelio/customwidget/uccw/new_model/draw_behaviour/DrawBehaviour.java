/*
 * Base class for per-object renderers: a subclass implements draw, and drawCache1 and drawCache2
 * compare this object's drawing order with the active object's, painting it only when its order is
 * lower or only when it is higher. An object whose order equals the active one's is painted by
 * neither. setUccwObject has to be called before any draw method, since each one reads the stored
 * object.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;
import android.support.annotation.NonNull;

import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;

public abstract class DrawBehaviour<P extends UccwObject> {

    /**
     * The object that every draw call reads its properties from; null until setUccwObject runs.
     */
    private P uccwObject;

    public P getUccwObject() {
        return uccwObject;
    }


    public void setUccwObject(P uccwObject) {
        this.uccwObject = uccwObject;
    }

    public void drawCache1(Canvas canvas, @NonNull UccwObject activeObject){
        if(uccwObject.getProperties().getDrawingOrder() < activeObject.getProperties().getDrawingOrder()){
            new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour.drawCache1").append(uccwObject.getProperties().getName());
            draw(canvas);
        }
    }

    public void drawCache2(Canvas canvas, @NonNull UccwObject activeObject){
        new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour.drawCache2").append(uccwObject.getProperties().getName()).append(", active object draw order: ").append(activeObject.getProperties().getDrawingOrder());
        if(uccwObject.getProperties().getDrawingOrder() > activeObject.getProperties().getDrawingOrder()){
            new StringBuilder("in.obbelio.customwidget.uccw.new_model.draw_behaviour.DrawBehaviour.drawCache2 ").append(uccwObject.getProperties().getName());
            draw(canvas);
        }
    }

    public abstract void draw(Canvas canvas);

}
