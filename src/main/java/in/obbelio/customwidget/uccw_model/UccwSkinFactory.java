/*
 * Builds an in-memory placeholder skin 500 wide and 300 high, with a black background at alpha 150
 * and two white text objects. The first text object shows the load_create string resource and the
 * second shows the caller's text.
 */
package in.obbelio.customwidget.uccw_model;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.obbelio.customwidget.R;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkin;
import in.obbelio.customwidget.uccw_model.new_model.UccwSkinMetaData;
import in.obbelio.customwidget.uccw_model.new_model.helper.Position;
import in.obbelio.customwidget.uccw_model.new_model.helper.TextAlignment;
import in.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory;
import in.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties;
import in.obbelio.customwidget.uccw_model.new_model.properties.TextObjectProperties;

public class UccwSkinFactory {
    @Nullable
    public static UccwSkin createPreviewSkin(@NonNull Context context, @Nullable UccwSkinInfo skinInfo, String restartExplorer) {

        if(skinInfo == null)
            skinInfo = UccwSkinInfo.error();

        UccwSkin skin = new UccwSkin(context, skinInfo);
        UccwSkinMetaData metaData = skin.metaData;
        metaData.setWidth(500);
        metaData.setHeight(300);

        BackgroundProperties backgroundProperties =skin.background.properties;
        backgroundProperties.setMode(BackgroundProperties.COLOR_MODE);
        // The background is stored as the decimal string of the Color.BLACK int, which is
        // "-16777216".
        backgroundProperties.setBackground(String.valueOf(Color.BLACK));
        backgroundProperties.setAlpha(150);
        backgroundProperties.setIsFillHomescreenWidget(true);

        TextObjectProperties textObjectProperties;
        Position position;

        textObjectProperties = new TextObjectProperties();
        position = new Position();
        // An x of 250 is half of the 500 width set above.
        position.setX(250);
        // A y of 130 and the second line's y of 170 sit 20 either side of 150, half of the 300
        // height.
        position.setY(130);
        textObjectProperties.setPosition(position);
        textObjectProperties.setColor(Color.WHITE);
        textObjectProperties.setText(context.getString(R.string.load_create));
        TextAlignment textAlignment = new TextAlignment();
        textAlignment.setAlign(1);
        textObjectProperties.setTextAlignment(textAlignment);
        skin.objects.add(UccwObjectFactory.createTextObject(skin, textObjectProperties));

        textObjectProperties = new TextObjectProperties();
        position = new Position();
        position.setX(250);
        position.setY(170);
        textObjectProperties.setPosition(position);
        textObjectProperties.setColor(Color.WHITE);
        textObjectProperties.setText(restartExplorer);
        // Reuses the TextAlignment instance built for the first line instead of creating a second
        // one.
        textObjectProperties.setTextAlignment(textAlignment);
        skin.objects.add(UccwObjectFactory.createTextObject(skin, textObjectProperties));

        return skin;
    }
}
