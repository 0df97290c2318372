/*
 * Lets the user name a blank skin, choose a grid size and create the skin. Once the constraint
 * layout has a real size, the fragment passes it to BlankSkinViewModel and asks it to recompute
 * the grid dimensions and cells. Number pickers, cell taps and name edits feed changes into the
 * same view model, and its four LiveData streams are observed back through BlankSkinObserver
 * instances, told apart by an index. Creating the skin returns to the home screen and posts the
 * new skin to the activity-scoped view model for editing.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_skin.blank_skin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentBlankSkinBinding
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo
import `in`.obbelio.customwidget.ui_new.KeyboardEventListener
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment
import `in`.obbelio.customwidget.ui_new.fragments.create_skin.SkinNameUtils
import `in`.obbelio.customwidget.ui_new.fragments.installed_skins.QuerySkinsHelper
import `in`.obbelio.customwidget.ui_new.viewmodels.MainActivityViewModel

class BlankSkinFragment : ToolbarFragment(R.layout.fragment_blank_skin), BlankSkinAdapter.Listener {

    val binding by fragmentViewBinding(FragmentBlankSkinBinding::bind)
    /**
     * Shared with the host activity, so the created skin reaches whichever screen observes
     * skinToEdit.
     */
    private val activityViewModel by activityViewModels<MainActivityViewModel>()
    val viewModel by viewModels<BlankSkinViewModel>()
    /**
     * Built with this fragment as its listener, so taps on grid cells arrive in onCellClick.
     */
    val adapter = BlankSkinAdapter(this)

    /**
     * Turns a zero-based flat cell index into a widget size, treating the tapped cell as the
     * bottom-right corner. With 5 columns and index 7, item is 8. Row 1 gives 8-5=3, which is
     * above 0. Row 2 gives 8-10=-2, so widgetColumns=8-5=3 and widgetRows=2. If no row matches,
     * the widget size stays unchanged, but the grid is still recomputed.
     */
    override fun onCellClick(index: Int) {
        with(viewModel) {
            val item = index + 1
            for (row in 1..gridInfo.rows) {
                if (item - (row * gridInfo.columns) <= 0) {
                    gridInfo.widgetColumns = item - ((row - 1) * gridInfo.columns)
                    gridInfo.widgetRows = row
                    break
                }
            }
            updateGridDimensions()
            updateGridCells()
        }
    }

    override fun onResume() {
        super.onResume()
        // A new listener is registered on every resume. Both pickers are hidden while the soft
        // keyboard is open and shown again when it closes.
        KeyboardEventListener(requireActivity() as AppCompatActivity) { keyBoardOpen ->
            if (keyBoardOpen) {
                binding.numberPicker1.visibility = View.GONE
                binding.numberPicker2.visibility = View.GONE
            } else {
                binding.numberPicker1.visibility = View.VISIBLE
                binding.numberPicker2.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contraintLayout = binding.constraintLayout

        // Width and height are only meaningful after layout. If the view is not laid out yet, the
        // size is read on the first layout pass instead.
        if (ViewCompat.isLaidOut(contraintLayout) && !contraintLayout.isLayoutRequested) {
            viewModel.apply {
                screenDimens = ScreenDimens(
                    width = binding.constraintLayout.width,
                    height = binding.constraintLayout.height
                )
                updateGridDimensions()
                updateGridCells()
            }
        } else {
            contraintLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself, so the screen size is captured once and later
                    // layout changes do not resize the grid.
                    view.removeOnLayoutChangeListener(this)

                    viewModel.apply {
                        screenDimens = ScreenDimens(
                            width = binding.constraintLayout.width,
                            height = binding.constraintLayout.height
                        )
                        updateGridDimensions()
                        updateGridCells()
                    }
                }
            })
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit rebuilds the label for the current name, so the shown message tracks the
            // text as it is typed.
            override fun afterTextChanged(s: Editable?) {
                viewModel.errorMessageLive.postValue(
                    SkinNameUtils.buildNameLabel(
                        requireContext(),
                        s.toString()
                    )
                )
            }
        })
        // Seeds the field with a free name derived from "Skin" and posts the label for it straight
        // away.
        val defaultSkinName = QuerySkinsHelper.findAvailableSkinName("Skin")
        binding.editText.setText(defaultSkinName)
        viewModel.errorMessageLive.postValue(
            SkinNameUtils.buildNameLabel(
                requireContext(), binding.editText.text
                    .toString()
            )
        )

        binding.recyclerView.apply {
            // 27720 is divisible by every column count from 4 to 12
            layoutManager =
                GridLayoutManager(requireContext(), 27720).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Each cell spans an equal share of the fixed span count. With 7 columns,
                        // a cell takes 27720/7=3960 spans, so exactly 7 cells fill a row.
                        override fun getSpanSize(position: Int): Int =
                            27720 / viewModel.gridInfo.columns
                    }
                }
            binding.recyclerView.adapter = this@BlankSkinFragment.adapter
        }

        binding.numberPicker2.apply {
            // This 4 to 12 range keeps every possible column count a divisor of the span count.
            minValue = 4
            maxValue = 12
            // The index passed to BlankSkinValueListener tells the two pickers apart.
            setOnValueChangedListener(BlankSkinValueListener(this@BlankSkinFragment, 0))
        }

        binding.numberPicker1.apply {
            minValue = 4
            maxValue = 12
            setOnValueChangedListener(BlankSkinValueListener(this@BlankSkinFragment, 1))
        }

        binding.button.setOnClickListener {
            // Uses the typed name and the host activity. On success, the callback pops back to
            // homeFragment, keeping it on the stack, then hands the new skin to the activity view
            // model.
            viewModel.createSkin(
                binding.editText.text.toString(),
                requireActivity()
            ) { skinInfo: UccwSkinInfo ->
                findNavController().popBackStack(
                    R.id.homeFragment,
                    false
                )
                activityViewModel.skinToEdit.postValue(skinInfo)
            }
        }

        viewModel.apply {
            // Tied to the view lifecycle, so the observers stop when the view is destroyed, even
            // if the fragment instance lives on.
            gridInfoLive.observe(viewLifecycleOwner, BlankSkinObserver(this@BlankSkinFragment, 0))
            gridItemsLive.observe(viewLifecycleOwner, BlankSkinObserver(this@BlankSkinFragment, 1))
            errorMessageLive.observe(viewLifecycleOwner, BlankSkinObserver(this@BlankSkinFragment, 2))
            loadingLive.observe(viewLifecycleOwner, BlankSkinObserver(this@BlankSkinFragment, 3))
        }
    }

    companion object

}
