/*
 * Builds a fixed help screen. onViewCreated fills a list of heading, text, image and video items
 * and hands it to HelpFragmentAdapter, which shows them in one vertical RecyclerView. Each item
 * class supplies its own layout resource, and the adapter uses that resource id as the view type,
 * so onCreateViewHolder inflates it directly and picks a matching holder. Binding goes back to the
 * item, which casts the holder to the type it expects, so each item's layout and holder class must
 * stay paired. A tap on the video row travels from VideoViewHolder through the adapter to the
 * fragment's listener as an item id.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.squareup.picasso.Picasso
import `in`.sytatra.core_module.CoreAndroidUtils
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.RecyclerviewItemHorizontalListBinding
import `in`.obbelio.customwidget.databinding.RecyclerviewItemHorizontalListItemBinding
import `in`.obbelio.customwidget.recycler_view.RecyclerViewItemWithId
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment

class HelpFragment : ToolbarFragment(R.layout.fragment_help) {

    private var items = mutableListOf<RecyclerViewItemWithId>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The fragment instance, and this list with it, can outlive its view, so clearing first
        // stops a recreated view from getting every item appended a second time.
        items.clear()

        // Display order is the order of the add calls; the numbers are ids, not positions, which
        // is why id 7 appears before id 6 further down.
        items.add(HeadingItem(13, getString(R.string.quick_start_guide)))
        items.add(VideoItem(
            14, R.drawable.quickstart

        ))

        items.add(HeadingItem(0, getString(R.string.fonts_location)))
        items.add(ImageItem(2, R.drawable.ic_folder))

        // Headings with NO_TITLE and empty text act as blank spacers; sharing one id is harmless
        // because this adapter never compares ids.
        items.add(HeadingItem(NO_TITLE, ""))
        items.add(HeadingItem(NO_TITLE, ""))
        items.add(HeadingItem(3, getString(R.string.weather_icon_set)))
        items.add(TextItem(4, getString(R.string.weather_icons_help_text)))
        items.add(
            ImageItem(
                5,
                R.drawable.weather_big
            )
        )
        items.add(
            ImageItem(7, R.drawable.weather_night_big)
        )
        items.add(TextItem(6, getString(R.string.night_weather_icons)))
        items.add(ImageItem(8, R.drawable.weather_horizontal))

        items.add(HeadingItem(NO_TITLE, ""))
        items.add(HeadingItem(NO_TITLE, ""))

        items.add(HeadingItem(9, getString(R.string.image_digits_folder)))
        items.add(TextItem(10, getString(R.string.weather_icons_help_text)))
        items.add(ImageItem(11, R.drawable.weather_numbers))
        items.add(TextItem(12, "Source:\nhttps://gallery.yopriceville.com/Free-Clipart-Pictures/Decorative-Numbers/"))

        // The adapter keeps the same items list it is given. Only the video row reports clicks,
        // and the listener acts only on 14, the number the video item is built with.
        recyclerView.adapter = HelpFragmentAdapter(
            items,
            object : HelpFragmentAdapter.Listener {
                override fun onItemClick(itemId: Int) {
                    Log.d("uccw3.0", "HelpFragment: onItemClick itemId: $itemId")
                    if (itemId == 14){
                        CoreAndroidUtils.openUrl(requireContext(), "https://www.youtube.com/watch?v=8zQWiiMbC1k")
                    }

                }
            }
        )
    }

    class HelpFragmentAdapter(
        private val items: List<RecyclerViewItemWithId>,
        private val listener: Listener
    ): RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount() = items.size

        /**
         * The view type is the item's layout resource id: a HeadingItem, for example, yields
         * R.layout.recyclerview_item_heading, which onCreateViewHolder then inflates unchanged.
         */
        override fun getItemViewType(position: Int) = items[position].layoutId

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The item binds itself and casts holder to the class it needs, so the holder chosen
            // below must match that item's layout.
            items[position].bindViewHolder(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return when(viewType){

                R.layout.recyclerview_item_image -> {
                    ImageViewHolder(view)
                }

                // Headings and text share TextViewHolder, so both layouts must contain
                // R.id.textView.
                R.layout.recyclerview_item_text, R.layout.recyclerview_item_heading -> {
                    TextViewHolder(view)
                }

                R.layout.recyclerview_item_video -> {
                    // position is the holder's adapter position at tap time; it indexes the same
                    // items list to find the tapped item's id.
                    VideoViewHolder(view, object : VideoViewHolder.Listener{
                        override fun onVideoClick(position: Int) {
                            listener.onItemClick(items[position].itemId)
                        }
                    })
                }


                else -> TextViewHolder(view)
            }
        }

        interface Listener{
            fun onItemClick(itemId: Int)
        }
    }

    class TextViewHolder(
        view: View//itemView
    ): RecyclerView.ViewHolder(view){

        var textView: TextView = view.findViewById(R.id.textView)
    }

    /**
     * Open so that VideoViewHolder can extend it, which keeps ImageItem's cast working when the
     * item is a VideoItem.
     */
    open class ImageViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view){

        var imageView: ImageView = view.findViewById(R.id.imageView)
    }


    /**
     * Its layout needs both R.id.imageView, looked up by the parent class, and
     * R.id.recyclerview_item_button, which receives the click.
     */
    class VideoViewHolder(
        view: View,
        listener: Listener
    ): ImageViewHolder(view){

        interface Listener{
            fun onVideoClick(position: Int)
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }

        /**
         * The click handler is attached once per holder, not on each bind, and it reads
         * adapterPosition at tap time, so a recycled holder reports the row it currently shows.
         */
        init {
            view.findViewById<View>(R.id.recyclerview_item_button)
                .setOnClickListener { listener.onVideoClick(adapterPosition) }
        }
    }

    class HeadingItem(
        type: Int,
        var text: String
    ): RecyclerViewItemWithId(type){

        override fun getLayoutId() = R.layout.recyclerview_item_heading

        override fun bindViewHolder(holder: ViewHolder, position: Int) {
            with(holder as TextViewHolder) {
                textView.text = text
            }
        }
    }

    class TextItem(
        type: Int,
        var text: String
    ): RecyclerViewItemWithId(type){

        override fun getLayoutId() = R.layout.recyclerview_item_text
        override fun bindViewHolder(holder: ViewHolder, position: Int) {
            with(holder as TextViewHolder) {
                textView.text = text
            }
        }
    }

    class HorizontalListItem(
        type: Int,
        val list: List<Int>
    ): RecyclerViewItemWithId(type){

        override fun getLayoutId() = R.layout.recyclerview_item_horizontal_list
        override fun bindViewHolder(holder: ViewHolder, position: Int) {
            with(holder as HorizontalListViewHolder) {


                // On each bind, the nested RecyclerView gets a new horizontal layout manager, a
                // divider drawn along that same orientation, and a new adapter filled with list.
                with(binding.secondRecyclerView) {

                    val mLayoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )

                    layoutManager = mLayoutManager

                    addItemDecoration(
                        DividerItemDecoration(
                            context,
                            (layoutManager as LinearLayoutManager).orientation
                        )
                    )

                    adapter = HorizontalListItemAdapter().apply {
                        submitList(list)
                    }
                }
            }

        }
    }

    class HorizontalListViewHolder(
        val binding: RecyclerviewItemHorizontalListBinding
    ): RecyclerView.ViewHolder(binding.root)

    class HorizontalListItemViewHolder(
        val binding: RecyclerviewItemHorizontalListItemBinding
    ): RecyclerView.ViewHolder(binding.root)

    /**
     * Each element is a drawable resource id, which Picasso loads into one image cell of the
     * horizontal row.
     */
    class HorizontalListItemAdapter() : ListAdapter<Int, HorizontalListItemViewHolder>(DIFF_CALLBACK()) {


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): HorizontalListItemViewHolder {
            val binding = RecyclerviewItemHorizontalListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return HorizontalListItemViewHolder(binding)
        }


        override fun onBindViewHolder(holder: HorizontalListItemViewHolder, position: Int) {
            with(holder) {
                Picasso.get().load(getItem(position)).into(binding.secondImageView, null)
            }
        }

        /**
         * An Int is both its own identity and its own content, so two equal ids count as the same
         * unchanged item.
         */
        class DIFF_CALLBACK : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(
                oldItem: Int,
                newItem: Int
            ) = oldItem == newItem


            override fun areContentsTheSame(
                oldItem: Int,
                newItem: Int
            ) = oldItem == newItem
        }
    }

    open class ImageItem(
        type: Int,
        var res: Int
    ): RecyclerViewItemWithId(type){

        override fun getLayoutId() = R.layout.recyclerview_item_image
        override fun bindViewHolder(holder: ViewHolder, position: Int) {
            with(holder as ImageViewHolder) {
                // res is loaded as a drawable resource id; passing null means no load callback.
                Picasso.get().load(res).into(imageView, null)
            }
        }
    }

    /**
     * It reuses ImageItem's image binding; only the different layout leads the adapter to build a
     * VideoViewHolder, and that holder is what makes the row clickable.
     */
    class VideoItem(
        itemId: Int,
        imageResId: Int

    ) : ImageItem(itemId, imageResId){

        override fun getLayoutId() = R.layout.recyclerview_item_video
    }

    companion object {
        // Item id of the blank spacer headings
        const val NO_TITLE = -1
    }
}
