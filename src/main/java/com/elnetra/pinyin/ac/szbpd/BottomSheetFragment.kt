/*
 * Shows the grade options as a full-width list docked at the bottom of the screen. The caller
 * fills options and onOptionSelected before showing the sheet. onViewCreated hands the list to
 * OptionsAdapter. Its rows show each label and pass clicks to ItemClickListener together with the
 * adapter and the option. onItemSelected runs the callback and then closes the sheet.
 */
package com.elnetra.pinyin.ac.szbpd

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.bean.GradeConfigItem
import com.elnetra.pinyin.ac.kbdd.ItemClickListener
import com.elnetra.pinyin.databinding.FragmentBottomSheetBinding
import com.elnetra.pinyin.databinding.ItemSzbpdSeleceGradeItemBinding
import com.elnetra.pinyin.screens.ViewActionListener

/**
 * Bottom sheet listing the grades; picking one hands it to onOptionSelected and closes the sheet.
 */
class BottomSheetFragment : DialogFragment() {
    lateinit var binding: FragmentBottomSheetBinding
    /**
     * Read once in onViewCreated; assigning a new list after that does not change the rows already
     * shown.
     */
    var options: List<GradeConfigItem> = emptyList()
    /**
     * When this is null, picking an option only closes the sheet.
     */
    var onOptionSelected: ((GradeConfigItem) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The transparent window lets the layout draw its own background; this step is skipped
        // when dialog is null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.run { width = resources.displayMetrics.widthPixels }
        binding.recyclerView.adapter = OptionsAdapter(options)
        binding.closeText.setOnClickListener(ViewActionListener(3, this))
    }

    /**
     * An inner class, so onItemSelected can reach the fragment's callback and dismiss.
     */
    inner class OptionsAdapter(private val items: List<GradeConfigItem>) :
        RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

        fun onItemSelected(option: GradeConfigItem) {
            // The callback runs before dismiss, while the sheet is still shown.
            onOptionSelected?.invoke(option)
            dismiss()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemSzbpdSeleceGradeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val option = items[position]
            holder.binding.titleText.text = option.label
            holder.itemView.setOnClickListener(ItemClickListener(1, this, option))
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(val binding: ItemSzbpdSeleceGradeItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
