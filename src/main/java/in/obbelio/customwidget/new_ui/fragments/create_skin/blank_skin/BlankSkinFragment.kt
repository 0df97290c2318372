/*
 * Lets the user set up a new blank skin on a grid. Two number pickers set the grid's rows and
 * columns, tapping a cell sets the widget size, and a text field supplies the skin name. Every
 * input writes into the BlankSkinViewModel's gridInfo, then calls updateDimensions followed by
 * updateGridCells. The fragment redraws from the view model's LiveData: cells go to the adapter, a
 * size summary to a label, and name errors to the text field.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_skin.blank_skin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.shawnlin.numberpicker.NumberPicker
import `in`.sytatra.core_module.viewbinding_utils.viewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentBlankSkinBinding
import `in`.obbelio.customwidget.new_ui.KeyboardEventListener
import `in`.obbelio.customwidget.new_ui.fragments.ToolbarFragment
import `in`.obbelio.customwidget.new_ui.fragments.create_skin.SkinNameUtils
import `in`.obbelio.customwidget.new_ui.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.new_ui.viewmodels.MainActivityViewModel

class BlankSkinFragment : ToolbarFragment(R.layout.fragment_blank_skin), BlankSkinAdapter.Listener{

    private val binding by viewBinding(FragmentBlankSkinBinding::bind)
    private val activityViewModel by activityViewModels<MainActivityViewModel>()
    private val viewModel by viewModels<BlankSkinViewModel>()

    private val adapter = BlankSkinAdapter(this)

    override fun onInitToolbar() {
    }

    /**
     * pos is the zero-based adapter position of the tapped cell, counted row by row.
     */
    override fun onItemClick(pos: Int) {
        val vm = viewModel
        // Find the row and column of the clicked cell to use as the widget size
        for (i in 1..vm.gridInfo.rows){
            // For row i this is how far the cell lies past the end of that row. The first i where
            // it is zero or negative is the cell's row, and columns plus it is the 1-based column.
            // With 4 columns and pos 5, i=1 gives 2 and i=2 gives -2, so the widget becomes 2 rows
            // by 2 columns.
            val posInCurrentRow = pos + 1 - vm.gridInfo.columns * i
            // If pos lies beyond rows times columns, no row matches and the previous widget size
            // is kept.
            if (posInCurrentRow <= 0) {
                vm.gridInfo.widgetRows = i
                vm.gridInfo.widgetColumns = vm.gridInfo.columns + posInCurrentRow
                break
            }
        }
        vm.updateDimensions()
        vm.updateGridCells()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // The callback receives whether the soft keyboard is open; the number pickers are hidden
        // while it is.
        KeyboardEventListener(requireActivity() as AppCompatActivity){ isKeyboardOpen->
            if (isKeyboardOpen){
                binding.columns.visibility = View.GONE
                binding.rows.visibility = View.GONE
            } else {
                binding.columns.visibility = View.VISIBLE
                binding.rows.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize grid dimensions
        binding.gridContainer.doOnLayout {
            // The container's width and height are only known after layout, so the size is stored
            // here first, and only then are dimensions and cells computed.
            viewModel.screenDimens = ScreenDimens(
                    binding.gridContainer.width,
                    binding.gridContainer.height)
            viewModel.updateDimensions()
            viewModel.updateGridCells()
        }

        binding.editTextName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit. A null or empty message means the name is acceptable.
                val msg = SkinNameUtils.describeNameError(requireContext(), s.toString())
                viewModel.messageLiveData.value = msg
            }
        })

        // The watcher is already attached, so setting this prefilled name also runs it.
        binding.editTextName.setText(QuerySkinsHelper.nextAvailableSkinName("Skin"))

        // messageLiveData holds this value before its observer is attached below, and LiveData
        // delivers the latest value on observe.
        var msg = SkinNameUtils.describeNameError(requireContext(), binding.editTextName.text.toString())
        viewModel.messageLiveData.value = msg

        binding.gridView.apply {
            // 27720 divides evenly by every whole number from 1 to 12, so a span of 27720 /
            // columns per cell fills each row exactly for any column count the pickers allow. With
            // 5 columns, each cell takes 5544 spans.
            layoutManager = GridLayoutManager(requireContext(), 27720)
                    .apply {
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
                            override fun getSpanSize(position: Int): Int {
                                return 27720 / viewModel.gridInfo.columns
                            }
                        }
                    }
        }

        binding.gridView.adapter = adapter

        binding.rows.apply {
            // Rows and columns both range from 4 to 12. Each change stores the new value, then
            // recomputes dimensions and cells in the same order as on layout.
            setMinValue(4)
            setMaxValue(12)
            setOnValueChangedListener { _, _, newVal ->
                viewModel.apply {
                    gridInfo.rows = newVal
                    updateDimensions()
                    updateGridCells()
                }
            }
        }
        binding.columns.apply {
            setMinValue(4)
            setMaxValue(12)
            setOnValueChangedListener { _, _, newVal ->
                viewModel.apply {
                    gridInfo.columns = newVal
                    updateDimensions()
                    updateGridCells()
                }
            }
        }

        binding.createSkinBtn.setOnClickListener {
            val context = requireActivity()
            val skinName = binding.editTextName.text.toString()
            // On success, the navigation pops back to jsonSkinsFragment, keeping it on the stack.
            // The new skin is then added to the activity-scoped view model.
            viewModel.createSkin(skinName, context){ skinInfo ->
                findNavController().popBackStack(R.id.jsonSkinsFragment, false)
                activityViewModel.addSkin(skinInfo)
            }
        }

        viewModel.gridInfoLiveData.observe(viewLifecycleOwner){ gridInfo->
            val widgetSize = getString(R.string.widget_size)
            val gridSize = getString(R.string.grid_size)
            // Both sizes are shown as columns x rows.
            binding.textView.text = "$widgetSize: ${gridInfo.widgetColumns} x ${gridInfo.widgetRows}, $gridSize: ${gridInfo.columns} x ${gridInfo.rows}"
        }

        viewModel.gridItemsLiveData.observe(viewLifecycleOwner){ gridItems->
            adapter.submitList(gridItems)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner){
            binding.editTextName.error = it
            // The create button is usable only while the name has no error message.
            binding.createSkinBtn.isEnabled = it.isNullOrEmpty()
        }

        viewModel.loadingLiveData.observe(viewLifecycleOwner){
            binding.progressBar.visibility =
                if(it) View.VISIBLE else View.GONE
        }
    }
}
