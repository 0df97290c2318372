/*
 * Keeps per-widget records keyed by app widget id: the skin shown on each widget and its stored
 * width and height. Each kind of record lives in its own map. The constructor loads each map from
 * its own JSON file in private storage, and the matching put overload rewrites that file in full.
 * getMeta creates and stores a zero-size entry on first access, trimTo drops ids that are no
 * longer given, and updatePackageInfo restores a skin that came from a given package and deletes
 * its data directory.
 */
package in.obbelio.customwidget.util;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import in.obbelio.customwidget.uccw.UccwFileUtils;
import in.obbelio.customwidget.uccw.UccwSkinInfo;
import in.obbelio.customwidget.uccw.new_model.ProguardObfuscationSafe;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

public class AppWidgetsOnHomescreen
	{

		private Context mContext;

		public static final String APPWIDGETS_SKIN_INFOS_FILE = "appwidgets_skin_infos_file";
		private HashMap<Integer, UccwSkinInfo> mInfoMap;

		public static final String APPWIDGETS_META_FILE = "appwidgets_meta_file";
		private HashMap<Integer, AppWidgetOnHomescreenMeta> mMetaMap;

		public AppWidgetsOnHomescreen( Context context )
		{
			mContext = context;
			// Anonymous TypeReference subclasses keep the generic key and value types so Jackson
			// can rebuild the maps. A null result falls back to an empty map, so put and get start
			// from a usable map.
			mInfoMap = FileUtils.inflateJsonFromPrivateFile( mContext , new TypeReference<HashMap<Integer, UccwSkinInfo>>()
				{
				} , APPWIDGETS_SKIN_INFOS_FILE );
			if ( mInfoMap == null )
				mInfoMap = new HashMap<Integer, UccwSkinInfo>();

			mMetaMap = FileUtils.inflateJsonFromPrivateFile( mContext,
					new TypeReference<HashMap<Integer, AppWidgetOnHomescreenMeta>>()
				{
				} , APPWIDGETS_META_FILE );
			if ( mMetaMap == null )
				mMetaMap = new HashMap<Integer, AppWidgetsOnHomescreen.AppWidgetOnHomescreenMeta>();

		}

		/**
		 * Each put rewrites the whole skin-info file, so the cost grows with the number of widgets
		 * stored.
		 */
		public void put( int appWidgetId, UccwSkinInfo skinInfo )
		{
			mInfoMap.put( appWidgetId , skinInfo );
			FileUtils.saveJsonInPrivateFile( mContext, APPWIDGETS_SKIN_INFOS_FILE, mInfoMap );

		}

		public void put( int appWidgetId, AppWidgetOnHomescreenMeta meta )
		{
			mMetaMap.put( appWidgetId , meta );
			FileUtils.saveJsonInPrivateFile( mContext, APPWIDGETS_META_FILE, mMetaMap );

		}

		public UccwSkinInfo getSkinInfo( int appWidgetId )
		{
			return mInfoMap.get( appWidgetId );
		}

		public AppWidgetOnHomescreenMeta getMeta( int appWidgetId )
		{
			AppWidgetOnHomescreenMeta meta = mMetaMap.get( appWidgetId );
			if ( meta == null )
			{
				// A missing entry is stored as 0 by 0 and written to disk; isUpdateRequired
				// reports true for it until real sizes are put.
				meta = new AppWidgetOnHomescreenMeta( 0, 0 );
				put( appWidgetId, meta );
			}
			return meta;
		}

		/**
		 * Keeps only entries whose id appears in appWidgetIds: for example, ids {3, 5} with stored
		 * keys 3 and 4 leave only 3. Removal goes through the iterator to avoid a
		 * ConcurrentModificationException. Only the in-memory maps change here.
		 */
		public void trimTo( int[] appWidgetIds )
		{
			for ( Iterator<Map.Entry<Integer, UccwSkinInfo>> iterator = mInfoMap
					.entrySet().iterator(); iterator.hasNext(); )
			{
				Map.Entry<Integer, UccwSkinInfo> entry = iterator.next();
				if ( !ArrayUtils.contains( appWidgetIds , entry.getKey() ) )
					iterator.remove();
			}
			for ( Iterator<Map.Entry<Integer, AppWidgetOnHomescreenMeta>> iterator = mMetaMap
					.entrySet().iterator(); iterator.hasNext(); )
			{
				Map.Entry<Integer, AppWidgetOnHomescreenMeta> entry = iterator
						.next();
				if ( !ArrayUtils.contains( appWidgetIds , entry.getKey() ) )
					iterator.remove();
			}
		}

		/**
		 * Uses the first skin info whose APK package name equals pkgName, restores that skin
		 * through UccwFileUtils, then deletes its APK data directory; a null name or no match does
		 * nothing.
		 */
		public void updatePackageInfo( String pkgName )
		{
			UccwSkinInfo skinInfo = null;
			if ( pkgName != null )
			{
				for ( UccwSkinInfo info : mInfoMap.values() )
				{
					if ( pkgName.equals( info.getPackageNameOfApkSkin() ) )
					{
						skinInfo = info;
						break;
					}
				}
			}
			if ( skinInfo != null )
			{
				UccwFileUtils.restoreApkSkin( mContext, skinInfo );
				FileUtils.deleteDirectory( UccwFileUtils
						.getApkSkinDataDirectory( mContext,
								skinInfo.getPackageNameOfApkSkin() ) );
			}
		}

		/**
		 * Only the skin-info map is exposed under this JSON name; the meta map has no JSON
		 * property here.
		 */
		@JsonProperty( "skin_info_map" )
		public Map<Integer, UccwSkinInfo> getInfoMap()
		{
			return mInfoMap;
		}

		@JsonProperty( "skin_info_map" )
		public void setInfoMap( HashMap<Integer, UccwSkinInfo> map )
		{
			mInfoMap = map;
		}

		@Override
		public String toString()
		{
			return "AppWidgetsOnHomescreen{" +
					"mContext=" + mContext +
					", mInfoMap=" + mInfoMap +
					", mMetaMap=" + mMetaMap +
					'}';
		}

		public static class AppWidgetOnHomescreenMeta implements
				ProguardObfuscationSafe
		{

			private int mWidth, mHeight;

			public AppWidgetOnHomescreenMeta( int width, int height )
			{
				this.mWidth = width;
				this.mHeight = height;
			}

			/**
			 * The no-argument constructor lets Jackson create instances before it calls the
			 * setters.
			 */
			public AppWidgetOnHomescreenMeta()
			{
			}

			@JsonProperty( "width" )
			public int getWidth()
			{
				return mWidth;
			}

			@JsonProperty( "width" )
			public void setWidth( int width )
			{
				this.mWidth = width;
			}

			@JsonProperty( "height" )
			public int getHeight()
			{
				return mHeight;
			}

			@JsonProperty( "height" )
			public void setHeight( int height )
			{
				this.mHeight = height;
			}

			@Override
			public String toString()
			{
				return "AppWidgetOnHomescreenMeta{" +
				"mWidth=" + mWidth +
						", mHeight=" + mHeight +
						'}';
			}

			/**
			 * True when either dimension is zero or negative, as with the default entry that
			 * getMeta creates.
			 */
			public boolean isUpdateRequired()
			{
				return getWidth() <= 0 || getHeight() <= 0;
			}
		}

	}
