/*
 * Builds a fixed help screen as a vertical RecyclerView whose rows are RecyclerViewItemWithId
 * subclasses: headings, plain text, images and one video thumbnail. Each item supplies a layout
 * constant, which the adapter uses both as the view type and as the layout to inflate, and each
 * item then binds itself into the matching holder. A tap on the video row's play bar goes from
 * VideoViewHolder to the adapter. The adapter turns the position into an item id and hands it to
 * the fragment's listener. A horizontal image strip item with its own ListAdapter is also declared
 * here.
 */
package `in`.obbelio.customwidget.new_ui.fragments.help

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.RecyclerviewItemHorizontalListBinding
import `in`.obbelio.customwidget.databinding.RecyclerviewItemHorizontalListItemBinding
import `in`.obbelio.customwidget.new_ui.fragments.ToolbarFragment
import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithId
import `in`.obbelio.customwidget.uccw_skins_helper.UccwFileUtils

/**
 * The layout comes from the constant passed to ToolbarFragment, and all list content is built in
 * onViewCreated, so it is rebuilt each time the view is recreated.
 */
class HelpFragment : ToolbarFragment(2131492990) {

    override fun configureToolbar() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain R.id.recycler_view, because the layout manager is assigned to
        // the result of this lookup without a null check.
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The path is turned into a string once and shown as-is in the text row under the fonts
        // heading.
        val fontsDir = UccwFileUtils.fontsDir().toString()

        // The fragment instance, and with it this list, can outlive its view, for example on the
        // back stack. Clearing first keeps a second onViewCreated from appending every row again.
        items.clear()

        items.add(HeadingItem(13, getString(R.string.quick_start_guide)))
        // Id 14 is the only id the click listener below reacts to, so this video row is the only
        // actionable row.
        items.add(VideoItem(14, 2131231250))

        items.add(HeadingItem(0, getString(R.string.fonts_location)))
        items.add(TextItem(1, fontsDir))
        items.add(ImageItem(2, 2131230913))

        // Empty headings act as spacers between sections
        items.add(HeadingItem(-1, ""))
        items.add(HeadingItem(-1, ""))

        items.add(HeadingItem(3, getString(R.string.weather_icon_set)))
        items.add(TextItem(4, getString(R.string.weather_icons_help_text)))
        items.add(ImageItem(5, 2131231299))
        items.add(ImageItem(7, 2131231300))
        items.add(TextItem(6, getString(R.string.night_weather_icons)))
        items.add(ImageItem(8, 2131231301))

        items.add(HeadingItem(-1, ""))
        items.add(HeadingItem(-1, ""))

        items.add(HeadingItem(9, getString(R.string.image_digits_folder)))
        items.add(TextItem(10, getString(R.string.weather_icons_help_text)))
        items.add(ImageItem(11, 2131231180))
        items.add(TextItem(12, "Source:\nhttps://gallery.yopriceville.com/Free-Clipart-Pictures/Decorative-Numbers/"))

        // The adapter keeps a reference to this same list rather than a copy, so later changes to
        // items would only show after a notify call.
        adapter =
            HelpFragmentAdapter(
                items,
                object : HelpFragmentAdapter.Listener {
                    override fun onItemClick(itemId: Int) {
                        Log.d(TAG, "HelpFragment: onItemClick itemId: $itemId")
                        // Only the video row does anything on click; taps forwarded with any other
                        // id are just logged.
                        if (itemId == 14) {
                            CoreAndroidUtils.openUrl(requireContext(), "https://www.youtube.com/watch?v=8zQWiiMbC1k")
                        }
                    }
                }
            )
        recyclerView.adapter = adapter
    }

    private var adapter: HelpFragmentAdapter? = null

    private var items: MutableList<RecyclerViewItemWithId> = mutableListOf()

    /**
     * Adapter for a fixed list of mixed items; it has no diffing and relies on each item's
     * layoutRes to choose both the holder and the binding.
     */
    private class HelpFragmentAdapter(
        private val items: List<RecyclerViewItemWithId>,
        private val listener: Listener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        // The layout constant doubles as the view type. onCreateViewHolder can therefore inflate
        // viewType directly, and each distinct layout gets its own recycling pool.
        override fun getItemViewType(position: Int) = items[position].layoutRes

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding is delegated to the item, which casts the holder to the class it expects.
            // The cast holds because onCreateViewHolder picks the holder from the same constant.
            items[position].bind(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            // Heading and text layouts share TextViewHolder because both only need R.id.textView;
            // any unknown type also falls back to it.
            return when (viewType) {
                TextItem.TYPE -> TextViewHolder(view)
                HeadingItem.TYPE -> TextViewHolder(view)
                ImageItem.TYPE -> ImageViewHolder(view)
                // The video holder reports a position, which is mapped here to that row's id. For
                // example, the video sits at index 1, so position 1 yields id 14 for the
                // fragment's listener.
                VideoItem.TYPE -> VideoViewHolder(view, object : VideoViewHolder.Listener {
                    override fun onVideoClick(pos: Int) {
                        listener.onItemClick(items[pos].id)
                    }
                })
                else -> TextViewHolder(view)
            }
        }

        interface Listener {
            fun onItemClick(itemId: Int)
        }
    }

    /**
     * Open so that VideoViewHolder inherits imageView, which lets ImageItem.bind also serve video
     * rows.
     */
    private open class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)
    }

    /**
     * The click listener is attached once, when the holder is created, and only to the play bar
     * view, not the whole row. Whatever f() returns at click time is passed on as the position.
     */
    private class VideoViewHolder(view: View, listener: Listener) : ImageViewHolder(view) {
        init {
            view.findViewById<View>(R.id.video_play_bar).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener.onVideoClick(f())
                }
            })
        }

        interface Listener {
            fun onVideoClick(pos: Int)
        }
    }

    private class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView)
    }

    /**
     * Open so that VideoItem can reuse this bind. Picasso loads the drawable into the holder's
     * image view, and the null callback means no success or error notification is requested.
     */
    private open class ImageItem(
        id: Int,
        @DrawableRes private var imageResId: Int
    ) : RecyclerViewItemWithId(id) {

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ImageViewHolder

            Picasso
                .get()
                .load(imageResId)
                .into(holder.imageView, null)
        }

        override val layoutRes = TYPE

        /**
         * Image rows always claim the full span they are offered.
         */
        override fun getSpanSize(maxSpan: Int) = maxSpan

        companion object {
            const val TYPE = 2131493131
        }
    }

    /**
     * Only the layout differs from ImageItem. That layout must contain both R.id.imageView and
     * R.id.video_play_bar, since VideoViewHolder looks up both.
     */
    private class VideoItem(
        id: Int,
        @DrawableRes imgResId: Int
    ) : ImageItem(id, imgResId) {

        override val layoutRes = TYPE

        companion object {
            const val TYPE = 2131493159
        }


    }

    /**
     * With id -1 and empty text, this item serves as the spacer row between sections.
     */
    private class HeadingItem(
        id: Int,
        private var text: String
    ) : RecyclerViewItemWithId(id) {

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            holder as TextViewHolder
            holder.textView.text = text
        }

        override val layoutRes = TYPE

        override fun getSpanSize(maxSpan: Int) = maxSpan

        companion object {
            const val TYPE = 2131493125
        }
    }

    /**
     * Binds exactly like HeadingItem; only the layout constant differs, which gives body text its
     * own styling and view type.
     */
    private class TextItem(
        id: Int,
        private var text: String
    ) : RecyclerViewItemWithId(id) {

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            holder as TextViewHolder
            holder.textView.text = text
        }

        override val layoutRes = TYPE

        override fun getSpanSize(maxSpan: Int) = maxSpan

        companion object {
            const val TYPE = 2131493147
        }
    }

    /**
     * Each value in items is a drawable id that HorizontalListItemAdapter loads into one cell.
     * Each bind installs a fresh horizontal layout manager, a divider and an adapter.
     */
    private class HorizontalListItem(
        itemId: Int,
        val items: List<Int>
    ) : RecyclerViewItemWithId(itemId) {

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            holder as HorizontalListViewHolder
            val recyclerView = holder.binding.recyclerView
            recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        (layoutManager as LinearLayoutManager).orientation
                    )
                )
                adapter = HorizontalListItemAdapter().apply {
                    submitList(items)
                }
            }
        }

        override val layoutRes = TYPE

        companion object {
            const val TYPE = 2131493127
        }
    }

    private class HorizontalListViewHolder(val binding: RecyclerviewItemHorizontalListBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class HorizontalListItemViewHolder(val binding: RecyclerviewItemHorizontalListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Item type is Any, but every value is cast to Int both in binding and in diffing, so a
     * non-Int item would throw ClassCastException.
     */
    private class HorizontalListItemAdapter(

    ) : ListAdapter<Any, RecyclerView.ViewHolder>(
        DIFF_CALLBACK()
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return HorizontalListItemViewHolder(
                RecyclerviewItemHorizontalListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as HorizontalListItemViewHolder
            Picasso
                .get()
                .load(getItem(position) as Int)
                .into(holder.binding.image, null)
        }

        /**
         * Identity and content are the same check: two entries with the same drawable id count as
         * one unchanged item.
         */
        private class DIFF_CALLBACK : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem as Int == newItem as Int
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem as Int == newItem as Int
            }

        }
    }

    companion object {
        private const val TAG = "uccw3.0"
    }
}
