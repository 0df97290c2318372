/*
 * Bound service whose binder comes from a Messenger over IncomingHandler, so clients reach it by
 * messages. createConfigFileUri finds the widget for an app widget id and has UzipCreater build a
 * uzip named from that id, with a UzipCreatedCallback. It then returns a file Uri for the temp
 * uzip address of that name in the output folder.
 */
package in.obbelio.customwidget.android_activity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Messenger;

import in.obbelio.customwidget.object.OldWidget;
import in.obbelio.customwidget.widget_editor_helpers.UzipCreater;
import in.obbelio.utility.UccwFileUtils;
import in.obbelio.utility.UccwUtils;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

import unnamed.IncomingHandler;
import unnamed.UzipCreatedCallback;

public class GetAppWidgetConfigService extends Service{

	final Messenger messenger = new Messenger(new IncomingHandler(this));

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	public static Uri createConfigFileUri(GetAppWidgetConfigService service, int appWidgetId) {

		// For appWidgetId 7 the name is uccw_appwidget_config_7; getBaseName leaves this
		// extension-less name unchanged.
		String skinName = "uccw_appwidget_config_" + appWidgetId;

		OldWidget oldWidget = UccwUtils.getWidgetFromAppWidgetId(service, appWidgetId);

		UzipCreater uzipCreater = new UzipCreater(service, oldWidget, FilenameUtils.getBaseName(skinName),
				oldWidget.getWidgetInfo().isExternalSkin(), true, new UzipCreatedCallback(service));

		uzipCreater.performCreateUzip();

		// The Uri is derived from skinName alone, not from anything returned by performCreateUzip.
		return Uri.fromFile(new File(UccwFileUtils.getTempUzipFileAddressInOutputFolder(skinName)));
	}

}
