/*
 * Shows one tab's subset of skin entries as cards in a staggered grid. The host list activity
 * loads the full list and pushes it to every registered listener. When attached, this fragment
 * registers as one of those listeners. Each time data arrives, filterSkinInfos copies the entries
 * that match the skinType from the fragment's arguments into the adapter's own list. Card taps go
 * back to the activity. Option taps open a popup whose copy and delete items also call back into
 * the activity.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import in.obbelio.customwidget.uccw.UccwSkinInfo;

import java.util.List;

public class SkinInfosFragment extends Fragment implements SkinInfosListActivity.SkinInfoMetaListener
{
    /**
     * Argument key for the tab kind. Only LOCAL and APK filter anything, so ALL or any other value
     * shows every entry.
     */
    public static final String SKIN_TYPE_ID = "param1";
    public static final int ALL = 0;
    public static final int LOCAL = 1;
    public static final int APK = 2;

    SkinInfosAdapter adapter;
    SkinInfosListActivity activity;
    private int skinType;

    public SkinInfosFragment()
    {
        // Required empty public constructor
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must be a SkinInfosListActivity, or this cast throws. Registering here means
        // the activity can deliver data before onViewCreated has run.
        this.activity = (SkinInfosListActivity) activity;
        this.activity.addSkinInfoMetaListener(this);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // The listener is removed before the reference is cleared, so the activity stops calling
        // onDataReady on a detached fragment.
        activity.removeSkinInfoMetaListener(this);
        activity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The arguments bundle must exist. If the key is absent, getInt yields 0, which equals
        // ALL.
        skinType = getArguments().getInt(SKIN_TYPE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_two_three_column_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The column count comes from a resource, so it can differ by screen configuration.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getResources()
                .getInteger(R.integer
                .card_gridlist_span_count), StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SkinInfosAdapter(getActivity());
        // Seeds the adapter from the list the activity already holds, since a load may finish
        // before the view exists. No notify is needed because the adapter is not yet set on the
        // RecyclerView.
        filterSkinInfos(activity.getSkinInfoMetas());
        adapter.setCardClickListener(new SkinInfosAdapter.OnSkinInfoClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                // The position is resolved to a skin at click time, so it follows the adapter's
                // current filtered list.
                activity.cardClicked(v, adapter.getSkinInfo(position));
            }
        });

        adapter.setCardOptionsClickListener(new SkinInfosAdapter.OnSkinInfoClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {
                cardOptionsClicked(v, adapter.getSkinInfo(position));
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataReady(List<SkinInfoMeta> skinInfoMetas)
    {
        filterSkinInfos(skinInfoMetas);
        // Repaints the whole grid, because filterSkinInfos rebuilds the list rather than making
        // per-item changes.
        adapter.notifyDataSetChanged();
    }

    private void filterSkinInfos(List<SkinInfoMeta> skinInfoMetas1)
    {
        // Clears the adapter's own list so it holds only this filter result. The source list
        // belongs to the activity and is only read here.
        adapter.getList().clear();
        final List<SkinInfoMeta> skinInfoMetas = adapter.getList();
        if (skinType == LOCAL)
        {
            for (SkinInfoMeta skinInfoMeta : skinInfoMetas1)
            {
                if (skinInfoMeta.getUccwSkinInfo().isLocalSkin())
                {
                    skinInfoMetas.add(skinInfoMeta);
                }
            }
        }
        else if (skinType == APK)
        {
            for (SkinInfoMeta skinInfoMeta : skinInfoMetas1)
            {
                // The APK tab takes both APK skin kinds.
                if (skinInfoMeta.getUccwSkinInfo().isApkSkin()
                        || skinInfoMeta.getUccwSkinInfo().isApk3Skin())
                {
                    skinInfoMetas.add(skinInfoMeta);
                }
            }
        }
        else
        {
            // Any skinType other than LOCAL or APK copies every entry unfiltered.
            skinInfoMetas.addAll(skinInfoMetas1);
        }

    }

    public void cardOptionsClicked(View v, final UccwSkinInfo uccwSkinInfo)
    {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_skin, popup.getMenu());
        // The copy item is hidden for non-local skins, matching the check in the activity's
        // copySkin.
        if (!uccwSkinInfo.isLocalSkin())
            popup.getMenu().findItem(R.id.copy).setVisible(false);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                if (item.getItemId() == R.id.copy)
                {
                    activity.copySkin(uccwSkinInfo);
                }
                else if (item.getItemId() == R.id.delete)
                {
                    activity.deleteSkin(uccwSkinInfo);
                }
                // Every item is reported as handled, including ids that match neither branch.
                return true;
            }
        });
        popup.show();//showing popup menu
    }
}
