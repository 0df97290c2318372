/*
 * Draws a compound object by applying its position and angle to the canvas and then having each
 * child's draw behaviour draw in that space, so children are placed relative to their parent.
 * After drawing, the compound's memory usage is set to the sum of its children's. The two cache
 * helpers repeat the same transform-and-recurse pattern, each gated by comparing a given object's
 * drawing order with this compound's.
 */
package in.obbelio.customwidget.uccw.new_model.draw_behaviour;

import android.graphics.Canvas;

import in.obbelio.customwidget.uccw.new_model.objects.CompoundObject;
import in.obbelio.customwidget.uccw.new_model.objects.UccwObject;
import in.obbelio.customwidget.uccw.new_model.properties.CompoundObjectProperties;

public class CompoundObjectDrawBehaviour extends DrawBehaviour<CompoundObject> {

    @Override
    public void draw(Canvas canvas) {
        CompoundObject compoundObject = getUccwObject();
        CompoundObjectProperties compoundObjectProperties = compoundObject.getProperties();
        // The save/restore pair limits the transform to the children; without restore, anything
        // drawn afterwards would inherit this offset and rotation.
        canvas.save();
        CanvasTransformUtils.transform(canvas,
                compoundObjectProperties.getPosition(),
                compoundObjectProperties.getAngle());
        for(UccwObject uccwObject : compoundObject.getChildren()){
            uccwObject.getDrawBehaviour().draw(canvas);
        }
        canvas.restore();
        // Runs after the loop so it reads the children's usage once their own draw calls have
        // finished.
        setMemoryUsage(compoundObject);
    }

    /**
     * Children reporting 100 and 250 give 350; with no children the total is 0.
     */
    protected void setMemoryUsage(CompoundObject compoundObject){
        int memoryUsage = 0;
        for(UccwObject uccwObject : compoundObject.getChildren()){
            memoryUsage += uccwObject.getMemoryUsage();
        }
        getUccwObject().setMemoryUsage(memoryUsage);
    }

    protected void drawCache1Helper(Canvas canvas, UccwObject mUccwObject) {
        int mDrawOrder = mUccwObject.getProperties().getDrawingOrder();
        // Recurses only when the given object's order is higher, e.g. 5 against this compound's 3;
        // equal orders skip the subtree.
        if(mDrawOrder > getUccwObject().getProperties().getDrawingOrder()) {
            CompoundObject compoundObject =
                    getUccwObject();
            CompoundObjectProperties compoundObjectProperties =
                    compoundObject.getProperties();
            canvas.save();
            CanvasTransformUtils.transform(canvas,
                    compoundObjectProperties.getPosition(),
                    compoundObjectProperties.getAngle());
            for(UccwObject uccwObject : compoundObject.getChildren()){
                uccwObject.getDrawBehaviour().drawCache1(canvas, mUccwObject);
            }
            canvas.restore();
        }
    }

    protected void drawCache2Helper(Canvas canvas, UccwObject mUccwObject) {
        int mDrawOrder = mUccwObject.getProperties().getDrawingOrder();
        // The reverse test of drawCache1Helper: only a lower order recurses, so equal orders are
        // again skipped.
        if(mDrawOrder < getUccwObject().getProperties().getDrawingOrder()) {
            CompoundObject compoundObject =
                    getUccwObject();
            CompoundObjectProperties compoundObjectProperties =
                    compoundObject.getProperties();
            canvas.save();
            CanvasTransformUtils.transform(canvas,
                    compoundObjectProperties.getPosition(),
                    compoundObjectProperties.getAngle());
            for(UccwObject uccwObject : compoundObject.getChildren()){
                uccwObject.getDrawBehaviour().drawCache2(canvas, mUccwObject);
            }
            canvas.restore();
        }
    }
}
